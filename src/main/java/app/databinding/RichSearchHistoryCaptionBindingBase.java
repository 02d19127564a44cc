/*
 * Abstract data-binding base that only holds a text string for subclasses to bind; it declares no
 * views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RichSearchHistoryCaptionBindingBase extends ViewDataBinding {
    // fields for binding
    protected java.lang.String mText;

    protected RichSearchHistoryCaptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
