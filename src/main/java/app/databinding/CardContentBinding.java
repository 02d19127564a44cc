/*
 * Binds the card layout's views from an already inflated RelativeLayout root into final fields, so
 * callers reach each view without repeated lookups. The static bind method looks up ten child
 * views by resource id in a fixed order, and builds the binding only when every one is found.
 * Otherwise it throws, naming the first id it could not find. Instances hold no mutable state, and
 * getRoot returns the same root that bind was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.miratia.kinarinoapp.R;

public final class CardContentBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    public final ImageView icon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView itemCountText;

    @NonNull
    public final TextView itemReadingsCountText;

    /**
     * Private, so instances come only from bind, which has already checked each looked-up view for
     * null.
     */
    private CardContentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View divider,
            @NonNull LinearLayout contentLayout,
            @NonNull ConstraintLayout constraintLayout,
            ImageView icon,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView footerView,
            @NonNull ImageView imageView,
            @NonNull TextView itemCountText,
            @NonNull TextView itemReadingsCountText) {
        this.rootView = rootView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.constraintLayout = constraintLayout;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.itemCountText = itemCountText;
        this.itemReadingsCountText = itemReadingsCountText;
    }

    @NonNull
    public static CardContentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the exception then names.
        int id;
        // The lookups below run in turn, and the first null result breaks out of this block before
        // the constructor call. For example, if title_view is absent, id equals R.id.title_view at
        // the break and the later lookups never run.
        missingId:
        {
            id = R.id.divider;
            View divider =  androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // The cast throws ClassCastException if the view found for this id has another type;
            // that failure is separate from the null check.
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.footer_view;
            TextView footerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.item_count_text;
            TextView itemCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemCountText == null) {
                break missingId;
            }

            id = R.id.item_readings_count_text;
            TextView itemReadingsCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemReadingsCountText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast requires the layout's root to be
            // a RelativeLayout.
            return new CardContentBinding((RelativeLayout) rootView, divider, contentLayout,
                constraintLayout, icon, titleView, subtitleView, footerView, imageView, itemCountText,
                itemReadingsCountText);
        }
        // Converts the failing numeric id into its resource name, so the message names the id as
        // written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never receives a binding with a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
