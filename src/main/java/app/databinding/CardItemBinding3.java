/*
 * Binds an already-inflated layout whose root is a CardView to typed references for its child
 * views and one included sub-layout. The static bind(View) looks up each required child by
 * resource id in a fixed order. It builds the binding only when all eight lookups succeed, and the
 * first missing view ends the call with a NullPointerException naming that id. The included view
 * is wrapped in its own SimpleIconTextBinding before the remaining lookups run. There is no
 * inflate method here, so callers inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CardItemBinding3 implements ViewBinding {

    /**
     * This is the same object as the public root field, since bind() passes one CardView for both;
     * getRoot() returns it typed as CardView.
     */
    @NonNull
    private final CardView cardView;

    // parts
    @NonNull
    public final SimpleIconTextBinding includedBinding;

    // views
    @NonNull
    public final CardView root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView footerView;

    /**
     * Stores references without checks; every argument is non-null because bind() tests each
     * lookup before it reaches this constructor.
     */
    private CardItemBinding3(@NonNull CardView cardView,
            @NonNull CardView root,
            @NonNull SimpleIconTextBinding included,
            @NonNull ImageView imageView,
            @NonNull TextView titleView,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageView badgeView,
            @NonNull View dividerView,
            @NonNull TextView subtitleView,
            @NonNull TextView footerView) {
        this.cardView = cardView;
        this.includedBinding = included;
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.badgeView = badgeView;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardView;
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View v) {
        // The cast requires the caller to pass the layout root itself; any other view type throws
        // ClassCastException before any lookup runs.
        CardView root = (CardView) v;

        // included
        int id = R.id.view_7f0a0109;
        // id is updated before each lookup, so when one returns null the error after the nested
        // checks names exactly that view. For example, if badge_view is absent, id still holds
        // R.id.badge_view when control falls through.
        View included = ViewBindings.findChildViewById(v, R.id.view_7f0a0109);
        if (included != null) {
            // The included subtree gets its own binding, which runs its own required-view checks
            // on that subtree.
            SimpleIconTextBinding includedBinding = SimpleIconTextBinding.bind(included);

            // views
            id = R.id.icon_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, R.id.icon_view);
            if (imageView != null) {
                id = R.id.m_title_3;
                TextView titleView = (TextView) ViewBindings.findChildViewById(v, R.id.m_title_3);
                if (titleView != null) {
                    id = R.id.content_layout;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(v, R.id.content_layout);
                    if (contentLayout != null) {
                        id = R.id.badge_view;
                        ImageView badgeView = (ImageView) ViewBindings.findChildViewById(v, R.id.badge_view);
                        if (badgeView != null) {
                            id = R.id.spacer;
                            // Looked up as a plain View, so any view type with this id is accepted
                            // without a cast.
                            View dividerView = ViewBindings.findChildViewById(v, R.id.spacer);
                            if (dividerView != null) {
                                id = R.id.date_view;
                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, R.id.date_view);
                                if (subtitleView != null) {
                                    id = R.id.footer_view;
                                    TextView footerView = (TextView) ViewBindings.findChildViewById(v, R.id.footer_view);
                                    if (footerView != null) {
                                        // root is passed twice: once for the private field
                                        // returned by getRoot() and once for the public root
                                        // field.
                                        return new CardItemBinding3(root, root, includedBinding, imageView,
                                                titleView, contentLayout, badgeView, dividerView, subtitleView,
                                                footerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last recorded id
        // into a readable name for the exception message.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
