/*
 * Abstract base that stores a header store and a Boolean enabled flag for subclasses and declares
 * an abstract setter for each.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.newarchitecture.press.PressHeaderStore;

public abstract class PressHeaderBinding extends ViewDataBinding {

    // variables
    protected PressHeaderStore headerStore;

    protected Boolean enabledFlag;

    protected PressHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEnabledFlag(Boolean flag);

    public abstract void setHeaderStore(PressHeaderStore store);
}
