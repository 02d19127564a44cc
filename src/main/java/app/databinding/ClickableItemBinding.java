/*
 * Abstract data-binding base carrying a view ID and a click listener as protected fields that only
 * subclasses assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableItemBinding extends ViewDataBinding {

    protected ClickableItemBinding(Object boundComponent, View root, int localFieldCount) {
        super(boundComponent, root, localFieldCount);
    }

    protected int viewId;
    protected View.OnClickListener clickListener;
}
