/*
 * Abstract data-binding base that only adds a protected text field for subclasses to fill and
 * bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoHitsViewBindingBase extends ViewDataBinding {

    protected String text;

    protected NoHitsViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
