/*
 * Inflates or binds a list-item layout whose root is a LinearLayout and exposes its child views,
 * plus one included sub-layout, as typed public fields. inflate() delegates to inflateAttached()
 * with no parent. inflateAttached() inflates the layout, optionally adds it to the parent, then
 * hands it to bind(). bind() looks up each required child by id in a fixed order and constructs
 * the binding only if all eight are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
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
import jp.miratia.kinarinoapp.R;

public final class ConstraintItemBinding implements ViewBinding {

    /**
     * The layout root returned by getRoot(); it is the view passed to bind(), cast to
     * LinearLayout.
     */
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
    /**
     * Bound from the view with id R.id.caption, not from an id matching the field name.
     */
    @NonNull
    public final TextView priceView;
    /**
     * Binding for the subtree with id R.id.included, created inside bind() before the last two
     * lookups.
     */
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
        // With a null parent the inflated view gets no layout params from a parent and is never
        // attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ConstraintItemBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with attachToRoot false and then adds the view by hand, so the returned
        // binding's root is the inflated item rather than the parent. The parent is still passed
        // so the item receives layout params from it.
        View view = inflater.inflate(R.layout.constraint_item, root, false);
        // Attaching needs a non-null root, because addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ConstraintItemBinding bind(@NonNull View v) {
        // views
        int id = R.id.title_view_2;
        // id tracks the view being looked up, so the exception after the nested checks can name
        // the one that was missing.
        TextView titleView = (TextView) ViewBindings.findChildViewById(v, R.id.title_view_2);
        if (titleView != null) {
            id = R.id.subtitle_view;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, R.id.subtitle_view);
            if (subtitleView != null) {
                id = R.id.icon_view;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(v, R.id.icon_view);
                if (iconView != null) {
                    id = R.id.container_3;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(v, R.id.container_3);
                    if (container != null) {
                        id = R.id.caption;
                        TextView priceView = (TextView) ViewBindings.findChildViewById(v, R.id.caption);
                        if (priceView != null) {
                            // included
                            id = R.id.included;
                            View included = ViewBindings.findChildViewById(v, R.id.included);
                            if (included != null) {
                                // The included view is bound as soon as it is found; its own
                                // bind() checks that subtree before the status and date lookups
                                // continue.
                                CouponViewBinding detailBinding = CouponViewBinding.bind(included);
                                id = R.id.status_view;
                                TextView statusView = (TextView) ViewBindings.findChildViewById(v, R.id.status_view);
                                if (statusView != null) {
                                    id = R.id.date_view;
                                    TextView dateView = (TextView) ViewBindings.findChildViewById(v, R.id.date_view);
                                    if (dateView != null) {
                                        // The root cast requires v to be the LinearLayout at the
                                        // top of the layout.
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
        // Reached only when a lookup returned null. For example, if status_view is missing, id is
        // R.id.status_view here and its resource name goes into the message.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
