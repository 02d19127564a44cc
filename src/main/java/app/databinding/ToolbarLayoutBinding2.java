package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

/**
 * View binding whose root must be a FrameLayout holding a title, a subtitle and a toolbar. Any
 * other root type makes bind throw ClassCastException.
 */
public final class ToolbarLayoutBinding2 implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView subtitleText;

    public final Toolbar toolbar;

    public final TextView titleText;

    private ToolbarLayoutBinding2(FrameLayout paramFrameLayout, TextView paramTextView1, TextView paramTextView2, Toolbar paramToolbar) {
        this.rootView = paramFrameLayout;
        this.titleText = paramTextView1;
        this.subtitleText = paramTextView2;
        this.toolbar = paramToolbar;
    }

    public static ToolbarLayoutBinding2 bind(View paramView) {
        // i holds the ID of the view being looked up, for the error message.
        int i = R.id.param_text_view1;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(paramView, R.id.param_text_view1);
        if (textView1 != null) {
            i = R.id.param_text_view2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(paramView, R.id.param_text_view2);
            if (textView2 != null) {
                i = R.id.toolbar_2;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(paramView, R.id.toolbar_2);
                if (toolbar != null)
                    return new ToolbarLayoutBinding2((FrameLayout)paramView, textView1, textView2, toolbar);
            }
        }
        // Reached when any lookup fails. The message names the first missing view, since i is
        // updated before each lookup.
        String str = paramView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static ToolbarLayoutBinding2 inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    /**
     * When attaching, the parent must be non-null. The view is added by hand, so the binding
     * always wraps the inflated root.
     */
    public static ToolbarLayoutBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        View view = paramLayoutInflater.inflate(R.layout.toolbar_layout2, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
