/*
 * Abstract data binding base that keeps a label string for subclasses and otherwise only passes
 * constructor arguments up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBindingBase extends ViewDataBinding {
    protected String label;

    protected LabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
