/*
 * View binding over a FrameLayout root with one required TextView, looked up by id text_view_4.
 * There is no inflate helper, so callers pass an already inflated root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import jp.miratia.kinarinoapp.R;

public final class SingleTextBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final TextView textView;

    private SingleTextBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SingleTextBinding bind(View rootView) {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_4);
        // bind stops at the first problem: a missing TextView throws NullPointerException with the
        // resource name, and a root that is not a FrameLayout throws ClassCastException at the
        // cast below.
        if (textView == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_view_4)));
        }

        return new SingleTextBinding((FrameLayout) rootView, textView);
    }
}
