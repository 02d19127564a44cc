/*
 * Abstract base holding the press listener and the press view state for a concrete subclass to
 * bind; the constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PressBinding extends ViewDataBinding {

    // variables
    protected jp.miratia.kinarinoapp.view.press.PressListener pressListener;
    protected jp.miratia.kinarinoapp.viewstate.press.PressSliderItemsListElementViewState pressState;

    protected PressBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
