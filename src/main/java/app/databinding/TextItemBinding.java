/*
 * Wraps a LinearLayout root and its t_item_title text view found in an already inflated view,
 * failing at bind time if the title is absent.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextItemBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;
    public final TextView titleView;

    private TextItemBinding(LinearLayout linearLayout, TextView textView) {
        rootLayout = linearLayout;
        titleView = textView;
    }

    public static TextItemBinding bind(View view) {
        // The text view is looked up among the children; the root itself is cast to LinearLayout,
        // so binding any other root type fails with a ClassCastException.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.t_item_title);
        if (textView != null) {
            return new TextItemBinding((LinearLayout) view, textView);
        }
        // The message names the missing resource so a broken layout is reported at bind time
        // rather than on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.t_item_title)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
