/*
 * Abstract data-binding base that only holds a name string for subclasses; the constructor
 * forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class BaseNameBinding extends androidx.databinding.ViewDataBinding {

    protected String name;

    protected BaseNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
