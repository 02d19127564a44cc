/*
 * Wraps an already inflated coupon card view: bind finds the card contents, two text views and a
 * divider among its children, binds the contents with ShapeableImageCardBinding, and keeps all of
 * them in public fields. The lookups run in a fixed order and stop at the first one that fails,
 * which raises an exception naming that child's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CouponCardBinding implements ViewBinding {
    public final ShapeableImageCardBinding couponCard;
    public final View divider;
    private final CardView rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    private CouponCardBinding(CardView cardView, ShapeableImageCardBinding couponCardContentsBinding, TextView textView, TextView textView2, View view) {
        this.rootView = cardView;
        this.couponCard = couponCardContentsBinding;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view;
    }

    public static CouponCardBinding bind(View view) {
        // id always holds the id currently being looked up, so the exception names the first child
        // that is missing.
        int id = R.id.coupon_card_view;
        View couponCardView = ViewBindings.findChildViewById(view, R.id.coupon_card_view);
        if (couponCardView != null) {
            // The contents are bound before the remaining lookups, so a failure inside
            // ShapeableImageCardBinding.bind surfaces ahead of a missing text or divider view.
            ShapeableImageCardBinding couponCardContents = ShapeableImageCardBinding.bind(couponCardView);
            id = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
            if (textView != null) {
                id = R.id.param_text_view2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.param_text_view2);
                if (textView2 != null) {
                    id = R.id.view;
                    View dividerView = ViewBindings.findChildViewById(view, R.id.view);
                    if (dividerView != null) {
                        // The cast requires the given view itself to be a CardView. Any other root
                        // throws ClassCastException instead of the missing-view exception.
                        return new CouponCardBinding((CardView) view, couponCardContents, textView, textView2, dividerView);
                    }
                }
            }
        }
        // Reached when any lookup returned null, and reported as a NullPointerException whose
        // message is built from the resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
