/*
 * Gives typed access to the inflate_triple_layout root and its topLayout and bottomLayout
 * children. The inflate methods create the view and then delegate to bind, which looks up both
 * children and throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class TripleLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout bottomLayout;
    private final LinearLayout rootLayout;
    public final LinearLayout topLayout;

    private TripleLayoutBinding(LinearLayout root, LinearLayout top, LinearLayout bottom) {
        rootLayout = root;
        topLayout = top;
        bottomLayout = bottom;
    }

    public static TripleLayoutBinding bind(View view) {
        // Top is checked before bottom, so when both are missing only topLayout is named in the
        // error.
        LinearLayout top = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topLayout);
        if (top != null) {
            LinearLayout bottom = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomLayout);
            if (bottom != null) {
                return new TripleLayoutBinding((LinearLayout)view, top, bottom);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottomLayout)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.topLayout)));
    }

    public static TripleLayoutBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the root is inflated without parent layout params.
        return TripleLayoutBinding.inflateWithParent(layoutInflater, null, false);
    }

    public static TripleLayoutBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches to the parent itself; when attachToParent is true the view is
        // added below, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.inflate_triple_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return TripleLayoutBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
