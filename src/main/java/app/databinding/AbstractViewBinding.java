/*
 * Common base for data bindings: it only forwards component, root view and observable-field count
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractViewBinding extends ViewDataBinding {

    protected AbstractViewBinding(Object component, View main, int id
    ) {
        super(component, main, id);
    }

}
