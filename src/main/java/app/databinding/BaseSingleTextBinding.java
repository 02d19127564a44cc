/*
 * Abstract data-binding base holding one text string for subclasses; the constructor forwards to
 * ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

public abstract class BaseSingleTextBinding extends androidx.databinding.ViewDataBinding {

    protected String text;

    protected BaseSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
