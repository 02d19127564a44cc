/*
 * Wraps an inflated LinearLayout whose child text_view2 is found once by bind and exposed as a
 * public field. If that child is absent, bind throws NullPointerException naming the resource, and
 * a root that is not a LinearLayout fails the cast.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.miratia.kinarinoapp.R;

public final class TextLayoutBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textView;

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    private TextLayoutBinding(LinearLayout linearLayout, TextView textView2) {
        this.root = linearLayout;
        this.textView = textView2;
    }

    public static TextLayoutBinding bind(View view) {
        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2);
        if (textView2 != null) {
            return new TextLayoutBinding((LinearLayout) view, textView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_view2)));
    }
}
