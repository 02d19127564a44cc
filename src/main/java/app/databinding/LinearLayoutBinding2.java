/*
 * View binding for the linear_layout resource, whose root is a LinearLayout and which exposes no
 * child views. inflate creates the view and hands it to bind, which wraps it, and getRoot returns
 * that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.miratia.kinarinoapp.R;

public final class LinearLayoutBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    private LinearLayoutBinding2(@NonNull final LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static app.databinding.LinearLayoutBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is passed false so it can still use the parent's layout parameters without
        // attaching; addView then attaches the view, so parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.linear_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static app.databinding.LinearLayoutBinding2 bind(@NonNull final View rootView) {
        if(rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast throws ClassCastException if the view is not a LinearLayout.
            return new app.databinding.LinearLayoutBinding2((LinearLayout)rootView);
        }
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
