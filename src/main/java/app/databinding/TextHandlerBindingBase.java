/*
 * Abstract data-binding base that declares a bindable String and requires subclasses to provide
 * its setter. Construction arguments go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextHandlerBindingBase extends ViewDataBinding {

    protected TextHandlerBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // variables
    @Bindable
    protected java.lang.String text;

    /**
     * Subclasses implement this to store the text and schedule their own rebind.
     */
    public abstract void setText(@Nullable java.lang.String text);
}
