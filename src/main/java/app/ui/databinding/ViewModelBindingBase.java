/*
 * Base for bindings driven by a ListItemModel, which subclasses store in `viewModel` through the
 * abstract setter and read during their binding pass.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ListItemModel;

@SuppressWarnings("unused")
public abstract class ViewModelBindingBase extends ViewDataBinding {
    @Bindable
    protected ListItemModel viewModel;

    protected ViewModelBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations are expected to store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ListItemModel viewModel);
}
