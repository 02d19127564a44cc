/*
 * Looks up the views of a coupon status layout by id and holds them as typed fields. bind checks
 * each required child in a fixed order and fails with a NullPointerException naming the first
 * missing id. The root itself must be a LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class CouponStatusBinding implements ViewBinding {
    public final AppCompatButton actionButton;
    public final LinearLayout containerView;
    public final FrameLayout layoutA;
    public final FrameLayout layoutB;
    public final FrameLayout layoutC;
    /**
     * getRoot returns this field. containerView refers to the same root object, cast the same way.
     */
    private final LinearLayout rootView;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;

    /**
     * Private, so instances come only from bind, which has already checked every looked-up view
     * for null.
     */
    private CouponStatusBinding(LinearLayout rootView, FrameLayout layoutA, TextView textA, FrameLayout layoutB, TextView textB, FrameLayout layoutC, TextView textC, AppCompatButton actionButton, LinearLayout containerView) {
        this.rootView = rootView;
        this.layoutA = layoutA;
        this.textA = textA;
        this.layoutB = layoutB;
        this.textB = textB;
        this.layoutC = layoutC;
        this.textC = textC;
        this.actionButton = actionButton;
        this.containerView = containerView;
    }

    public static CouponStatusBinding bind(View rootView) {
        // id tracks the id being looked up, so the exception names the first view that is missing.
        int id = R.id.layout_a;
        FrameLayout layoutA = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_a);
        // Nesting makes each later lookup run only after every earlier one succeeded. For example,
        // if text_b is missing, layout_c and the rest are never searched.
        if (layoutA != null) {
            id = R.id.text_a;
            TextView textA = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_a);
            if (textA != null) {
                id = R.id.layout_b;
                FrameLayout layoutB = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_b);
                if (layoutB != null) {
                    id = R.id.text_b;
                    TextView textB = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_b);
                    if (textB != null) {
                        id = R.id.layout_c;
                        FrameLayout layoutC = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_c);
                        if (layoutC != null) {
                            id = R.id.text_c;
                            TextView textC = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_c);
                            if (textC != null) {
                                id = R.id.action_button_2;
                                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.action_button_2);
                                if (actionButton != null) {
                                    // No lookup is needed for containerView because it is the root
                                    // itself. Both casts throw ClassCastException if the root is
                                    // not a LinearLayout.
                                    LinearLayout containerView = (LinearLayout) rootView;
                                    return new CouponStatusBinding((LinearLayout) rootView, layoutA, textA, layoutB, textB, layoutC, textC, actionButton, containerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. getResourceName turns the remembered id into its
        // resource name for the message, for example the text_a entry when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
