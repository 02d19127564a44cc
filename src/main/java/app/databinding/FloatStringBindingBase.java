/*
 * Abstract data-binding base that declares a bindable Float and a bindable String for subclasses
 * to hold and bind. Its only behavior is passing its constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FloatStringBindingBase extends ViewDataBinding {

    protected FloatStringBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // variables
    @Bindable
    protected java.lang.Float floatValue;
    @Bindable
    protected java.lang.String text;
}
