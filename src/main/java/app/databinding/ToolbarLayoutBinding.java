/*
 * Creates a view binding for a toolbar layout, either by inflating it or by wrapping an existing
 * view, and exposes its frame layout and toolbar. inflate and inflateWithGroup both end in bind.
 * bind looks up the two child views by id and throws as soon as either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class ToolbarLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithGroup(inflater, null, false);
    }

    @NonNull
    public static ToolbarLayoutBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToGroup) {
        // Inflates without attaching, so root supplies layout parameters while the flag alone
        // decides attachment. root must be non-null when attachToGroup is true.
        View view = inflater.inflate(R.layout.toolbar_layout, root, false);
        if (attachToGroup) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id searched, so when a lookup returns null and the block is left, the
        // error message names exactly that missing view.
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.toolbar_2;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or the cast throws.
            return new ToolbarLayoutBinding((LinearLayout) rootView, frameLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
