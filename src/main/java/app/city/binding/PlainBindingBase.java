/*
 * Passes its constructor arguments straight to ViewDataBinding and adds nothing, serving as the
 * variable-free base that EmptyFrameBinding extends.
 */
package app.city.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBindingBase extends ViewDataBinding {
    protected PlainBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
