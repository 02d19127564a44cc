/*
 * Abstract base holding one text variable for subclasses to bind. It declares no setter.
 */
package app.databinding;

import android.view.View;

public abstract class SingleTextBinding3 extends androidx.databinding.ViewDataBinding {

    protected String text;

    protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
