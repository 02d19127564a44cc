/*
 * Abstract data-binding base holding a caption and a text string for subclasses; the constructor
 * forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class BaseTextBinding extends androidx.databinding.ViewDataBinding {

    protected String caption;
    protected String text;

    protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
