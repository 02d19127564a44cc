/*
 * Abstract data binding base whose only addition is a nullable Float variable field for subclasses
 * to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FloatValueBinding2 extends ViewDataBinding {
    protected Float floatValue;

    protected FloatValueBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
