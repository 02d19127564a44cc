/*
 * Holds the views of a toolbar layout whose root is a RelativeLayout. inflate creates the layout
 * and hands it to bind, which finds the container frame and the toolbar by id. bind fails with a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ToolbarBinding2 implements ViewBinding {
    public final FrameLayout frameContainer;
    private final RelativeLayout rootView;
    public final Toolbar toolbar;

    private ToolbarBinding2(RelativeLayout rootView, FrameLayout frameContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding2 bind(View rootView) {
        // id tracks the id being looked up, so the exception names the first view that is missing.
        int id = R.id.fragmentContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        // The toolbar is searched only once the frame was found, so with both missing the message
        // names the frame's id.
        if (frameContainer != null) {
            id = R.id.toolbar_2;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_2);
            if (toolbar != null) {
                return new ToolbarBinding2((RelativeLayout) rootView, frameContainer, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ToolbarBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so a given parent only supplies layout parameters.
        // Attachment happens through addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
