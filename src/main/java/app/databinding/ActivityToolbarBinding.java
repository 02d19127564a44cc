/*
 * Wraps the activity_toolbar layout in typed references to its root RelativeLayout, app bar,
 * fragment container and toolbar. Both inflate overloads inflate the layout and hand the resulting
 * view to bind. bind looks up each required child by ID and builds the object. A missing child
 * stops binding with a NullPointerException that names the missing resource ID. getRoot returns
 * the RelativeLayout so a caller can use it as its content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import jp.miratia.kinarinoapp.R;

public final class ActivityToolbarBinding implements androidx.viewbinding.ViewBinding
{
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final Toolbar toolbar;
    
    /**
     * Private, so instances only come from bind, after every child lookup has succeeded.
     */
    private ActivityToolbarBinding(@NonNull final RelativeLayout root, @NonNull final AppBarLayout appBar, @NonNull final FrameLayout container, @NonNull final Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.toolbar = toolbar;
    }
    
    @NonNull
    public static ActivityToolbarBinding bind(@NonNull final View view) {
        // Children are checked in a fixed order: app bar, then container, then toolbar. When
        // several are missing, only the first missing one is reported.
        final AppBarLayout appBarLayout = (AppBarLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            final FrameLayout frameLayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragmentContainer);
            if (frameLayout != null) {
                final Toolbar toolbar = (Toolbar)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar_2);
                if (toolbar != null) {
                    // The cast assumes the view passed in is the layout's root RelativeLayout. Any
                    // other view type raises ClassCastException here.
                    return new ActivityToolbarBinding((RelativeLayout)view, appBarLayout, frameLayout, toolbar);
                }
                final String resourceName = view.getResources().getResourceName(R.id.toolbar_2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            else {
                final String resourceName = view.getResources().getResourceName(R.id.fragmentContainer);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        else {
            final String resourceName = view.getResources().getResourceName(R.id.app_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
    
    @NonNull
    public static ActivityToolbarBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, so the XML root's layout params are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ActivityToolbarBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Always inflated with attachToRoot false, so bind receives the layout's own root rather
        // than the parent. Attaching is done separately below when requested.
        final View inflate = layoutInflater.inflate(R.layout.activity_toolbar, viewGroup, false);
        if (b) {
            // When b is true the caller must pass a non-null viewGroup, otherwise this call
            // throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
