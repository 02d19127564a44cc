/*
 * Base for bindings that show a single bindable string; subclasses store it in `text` and apply it
 * during their binding pass.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class TextBindingBase extends ViewDataBinding {
    @Bindable
    protected String text;

    protected TextBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
