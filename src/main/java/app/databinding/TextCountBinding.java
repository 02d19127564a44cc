/*
 * Abstract binding base with protected text and count fields. Subclasses implement the abstract
 * setLabel and setCount.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextCountBinding extends ViewDataBinding {
    protected String mText;
    protected int mCount;

    protected TextCountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(String label);

    public abstract void setCount(int count);

}
