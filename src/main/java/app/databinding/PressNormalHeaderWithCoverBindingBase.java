/*
 * Abstract base for a data binding that holds a nullable press delegate handler and a press header
 * view state for subclasses to bind, adding nothing beyond forwarding its constructor arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PressNormalHeaderWithCoverBindingBase extends ViewDataBinding {

    // values
    @Nullable
    protected jp.miratia.kinarinoapp.view.press.PressDelegate mPressHandler;
    @Nullable
    protected jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState mViewState;
    protected PressNormalHeaderWithCoverBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
