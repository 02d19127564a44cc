/*
 * Abstract data-binding base holding a press-body view state and a press delegate for subclasses
 * to bind; the constructor just forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import jp.miratia.kinarinoapp.viewstate.press.PressBodyTabelogViewState;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class BasePressBinding extends androidx.databinding.ViewDataBinding {

    protected PressBodyTabelogViewState viewState;

    protected PressDelegate pressListener;

    protected BasePressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
