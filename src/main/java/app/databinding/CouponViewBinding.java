package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain view holder for a coupon layout with seven child views. It has no variables and no rebind
 * cycle.
 */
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
        // id is updated before each lookup, so when a lookup fails it still names the view that
        // was missing.
        int id = 2131361937;
        // The lookups run in a fixed order, and the first null one stops the chain.
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361937);
        if (titleText != null) {
            id = 2131361945;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361945);
            if (subtitleText != null) {
                id = 2131362079;
                ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362079);
                if (iconView != null) {
                    id = 2131362080;
                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362080);
                    if (valueText != null) {
                        id = 2131362324;
                        ImageView badgeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362324);
                        if (badgeIcon != null) {
                            id = 2131362485;
                            TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362485);
                            if (priceText != null) {
                                id = 2131362941;
                                TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362941);
                                if (footerText != null) {
                                    // Assumes the root is a LinearLayout; any other root type
                                    // throws ClassCastException here.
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
        // Turns the numeric id into its resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required child fails with an exception rather than returning a half-filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
