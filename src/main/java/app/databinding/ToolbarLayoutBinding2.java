/*
 * View binding for a toolbar layout that holds the FrameLayout root, a Toolbar and two text views.
 * bind finds the three children by id and throws if any of them is absent. The inflate overloads
 * inflate the layout and delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ToolbarLayoutBinding2 implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView subtitleText;

    public final Toolbar toolbar;

    public final TextView titleText;

    private ToolbarLayoutBinding2(FrameLayout rootView, TextView titleText, TextView subtitleText, Toolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public static ToolbarLayoutBinding2 bind(View rootView) {
        // id holds the ID of the view being looked up, for the error message.
        int id = R.id.param_text_view1;
        // The first lookup, param_text_view1, becomes titleText, and the second, param_text_view2,
        // becomes subtitleText.
        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.param_text_view1);
        if (textView1 != null) {
            id = R.id.param_text_view2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.param_text_view2);
            if (textView2 != null) {
                id = R.id.toolbar_2;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_2);
                // The root is cast to FrameLayout, so binding a view of another type throws
                // ClassCastException.
                if (toolbar != null)
                    return new ToolbarLayoutBinding2((FrameLayout)rootView, textView1, textView2, toolbar);
            }
        }
        // Reached when any lookup fails. The message names the first missing view, since id is
        // updated before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ToolbarLayoutBinding2 inflate(LayoutInflater inflater) {
        // No parent is given, so the view is inflated without parent layout parameters and left
        // detached.
        return inflate(inflater, null, false);
    }

    public static ToolbarLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so only the addView below attaches it; a given parent still
        // supplies layout parameters. When attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.toolbar_layout2, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
