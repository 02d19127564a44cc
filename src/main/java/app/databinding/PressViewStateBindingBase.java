/*
 * Abstract base for a data binding that keeps a nullable press body text view state for subclasses
 * and forwards its constructor arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PressViewStateBindingBase extends ViewDataBinding {

    // values
    @Nullable
    protected jp.miratia.kinarinoapp.viewstate.press.PressBodyTextViewState mViewState;
    protected PressViewStateBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
