/*
 * Abstract data-binding base for a press layout, holding a header view state and a press delegate
 * in protected fields for a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;

public abstract class PressBinding3 extends ViewDataBinding {

    protected PressHeaderViewState mPressHeader;

    protected PressDelegate mPressItem;

    protected PressBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
