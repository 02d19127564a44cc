package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a LinearLayout root that holds three frame and text pairs and an action button.
 * Every child is required.
 */
public final class CouponStatusBinding implements ViewBinding {
    public final AppCompatButton actionButton;
    public final LinearLayout containerView;
    public final FrameLayout layoutA;
    public final FrameLayout layoutB;
    public final FrameLayout layoutC;
    private final LinearLayout rootView;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;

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
        // i tracks the id being looked up, so the exception names the first view that is missing.
        int i = 2131361923;
        FrameLayout layoutA = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361923);
        if (layoutA != null) {
            i = 2131361924;
            TextView textA = (TextView) ViewBindings.findChildViewById(rootView, 2131361924);
            if (textA != null) {
                i = 2131361925;
                FrameLayout layoutB = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361925);
                if (layoutB != null) {
                    i = 2131361926;
                    TextView textB = (TextView) ViewBindings.findChildViewById(rootView, 2131361926);
                    if (textB != null) {
                        i = 2131361927;
                        FrameLayout layoutC = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361927);
                        if (layoutC != null) {
                            i = 2131361928;
                            TextView textC = (TextView) ViewBindings.findChildViewById(rootView, 2131361928);
                            if (textC != null) {
                                i = 2131362783;
                                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362783);
                                if (actionButton != null) {
                                    // containerView is the root itself cast to LinearLayout, so
                                    // both fields refer to the same object.
                                    LinearLayout containerView = (LinearLayout) rootView;
                                    return new CouponStatusBinding((LinearLayout) rootView, layoutA, textA, layoutB, textB, layoutC, textC, actionButton, containerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of that
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
