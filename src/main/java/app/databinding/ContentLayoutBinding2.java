/*
 * View binding for the content_layout2 layout: inflate creates the view tree and hands it to bind,
 * which finds each required child by id, wraps the included child in a SearchInputBinding, and
 * returns a holder of those references. No data flows through it afterwards; callers reach the
 * views through the public final fields and getRoot. A missing child fails the whole bind rather
 * than leaving a null field, so the looked-up views of a returned instance are never null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import jp.miratia.kinarinoapp.R;

public final class ContentLayoutBinding2 implements androidx.viewbinding.ViewBinding {

    public final AppBarLayout appBar;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final LinearLayout contentLayout;
    public final ImageView thumbView;
    public final SearchInputBinding includedBinding;
    private final LinearLayout rootLayout;
    public final RelativeLayout footerLayout;

    /**
     * Private so instances come only from bind, after every lookup has succeeded.
     */
    private ContentLayoutBinding2(LinearLayout root, AppBarLayout appBar, TextView titleView, ImageView iconView, TextView subtitleView, LinearLayout contentLayout, ImageView thumbView, SearchInputBinding includedBinding, RelativeLayout footerLayout) {
        this.rootLayout = root;
        this.appBar = appBar;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.thumbView = thumbView;
        this.includedBinding = includedBinding;
        this.footerLayout = footerLayout;
    }

    public static ContentLayoutBinding2 bind(View rootView) {
        // Holds the id currently being looked up; when a lookup fails, the break leaves this set
        // to the failing id, which the error message below reports.
        int id;
        // Labeled block: any break jumps past the return to the throw, so reaching the return
        // means all eight lookups found a view.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.thumb_view;
            ImageView thumbView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thumbView == null) {
                break missingId;
            }

            id = R.id.included_binding;
            // Fetched as a plain View because it is the root of an included layout, which is then
            // bound by SearchInputBinding rather than cast.
            View includedBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            SearchInputBinding bindingIncludedBinding = SearchInputBinding.bind(includedBinding);

            id = R.id.footer_layout;
            RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ContentLayoutBinding2((LinearLayout) rootView, appBar, titleView, iconView,
                    subtitleView, contentLayout, thumbView, bindingIncludedBinding, footerLayout);
        }
        // Converts the numeric id to its resource name, so if only thumb_view were absent the
        // exception would name that entry instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root's layout params are not generated from any container.
     */
    public static ContentLayoutBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view manually below; passing parent still
        // lets the inflater build the root's layout params for that container.
        View root = inflater.inflate(R.layout.content_layout2, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a required child is missing the exception is
            // thrown after the view has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
