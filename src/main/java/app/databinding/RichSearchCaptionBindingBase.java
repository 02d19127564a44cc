/*
 * Abstract data-binding base that declares a single bindable String for subclasses to hold and
 * bind. It only passes construction arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RichSearchCaptionBindingBase extends ViewDataBinding {

    protected RichSearchCaptionBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // variables
    @Bindable
    protected java.lang.String text;
}
