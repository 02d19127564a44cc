package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for an item row. Every listed view is required, including the included coupon view.
 */
public final class ConstraintItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final CouponViewBinding detailBinding;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView dateView;

    private ConstraintItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull ImageView iconView,
            @NonNull ConstraintLayout container,
            @NonNull TextView priceView,
            @NonNull CouponViewBinding included,
            @NonNull TextView statusView,
            @NonNull TextView dateView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.container = container;
        this.priceView = priceView;
        this.detailBinding = included;
        this.statusView = statusView;
        this.dateView = dateView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated detached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ConstraintItemBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflated unattached. It is attached by a separate addView only when requested.
        View view = inflater.inflate(2131558645, root, false);
        // A true attachToRoot needs a non-null root, since addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ConstraintItemBinding bind(@NonNull View v) {
        // views
        int id = 2131361953;
        TextView titleView = (TextView) ViewBindings.findChildViewById(v, 2131361953);
        if (titleView != null) {
            id = 2131362037;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, 2131362037);
            if (subtitleView != null) {
                id = 2131362330;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(v, 2131362330);
                if (iconView != null) {
                    id = 2131362334;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(v, 2131362334);
                    if (container != null) {
                        id = 2131362477;
                        TextView priceView = (TextView) ViewBindings.findChildViewById(v, 2131362477);
                        if (priceView != null) {
                            // included
                            id = 2131362569;
                            View included = ViewBindings.findChildViewById(v, 2131362569);
                            if (included != null) {
                                // Bound as soon as it is found, but a missing later view still
                                // makes the whole call throw.
                                CouponViewBinding detailBinding = CouponViewBinding.bind(included);
                                id = 2131362637;
                                TextView statusView = (TextView) ViewBindings.findChildViewById(v, 2131362637);
                                if (statusView != null) {
                                    id = 2131362941;
                                    TextView dateView = (TextView) ViewBindings.findChildViewById(v, 2131362941);
                                    if (dateView != null) {
                                        return new ConstraintItemBinding(
                                                (LinearLayout) v, titleView, subtitleView, iconView, container,
                                                priceView, detailBinding, statusView, dateView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names that id's resource.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
