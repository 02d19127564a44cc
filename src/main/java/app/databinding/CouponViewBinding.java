/*
 * View binding for a coupon layout. bind looks up seven required children under a LinearLayout
 * root by resource id and wraps them in a holder with final fields. The lookups run in a fixed
 * order and stop at the first missing view, whose resource name is then put into a
 * NullPointerException. getRoot returns the root that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import jp.miratia.kinarinoapp.R;

public final class CouponViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so instances come only from bind and only after every view has been found non-null.
     */
    private CouponViewBinding(@NonNull LinearLayout rootView,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull ImageView iconView,
                              @NonNull TextView valueText,
                              @NonNull ImageView badgeIcon,
                              @NonNull TextView priceText,
                              @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.badgeIcon = badgeIcon;
        this.priceText = priceText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponViewBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up, so when a lookup fails the code at
        // the end reports that exact id.
        int id = R.id.title_text_3;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title_text_3);
        if (titleText != null) {
            id = R.id.subtitle_text_2;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitle_text_2);
            if (subtitleText != null) {
                id = R.id.icon_view_4;
                ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon_view_4);
                if (iconView != null) {
                    id = R.id.value_text;
                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text);
                    if (valueText != null) {
                        id = R.id.badge_icon;
                        ImageView badgeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.badge_icon);
                        if (badgeIcon != null) {
                            id = R.id.price_text_2;
                            TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.price_text_2);
                            if (priceText != null) {
                                id = R.id.date_view;
                                TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.date_view);
                                if (footerText != null) {
                                    // The root is cast without a check; a root that is not a
                                    // LinearLayout throws ClassCastException here.
                                    return new CouponViewBinding((LinearLayout) rootView, titleText,
                                            subtitleText, iconView, valueText, badgeIcon, priceText,
                                            footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the subtitle is missing, id
        // was set to R.id.subtitle_text_2 before its lookup, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
