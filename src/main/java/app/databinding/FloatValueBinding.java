/*
 * Abstract binding holding a single nullable Float variable, which concrete subclasses store in
 * the protected field through setFloatValue.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FloatValueBinding extends ViewDataBinding {
    protected Float mFloatValue;

    protected FloatValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setFloatValue(Float floatValue);
}
