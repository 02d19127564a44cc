/*
 * Abstract data-binding base with no views of its own, holding only a protected boxed Float for
 * subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NumberBinding extends ViewDataBinding {

    protected Float number;

    protected NumberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
