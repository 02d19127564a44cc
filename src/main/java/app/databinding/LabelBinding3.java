/*
 * Abstract data-binding base with no views of its own, holding only a protected label string for
 * subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding3 extends ViewDataBinding {

    protected String label;

    protected LabelBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
