/*
 * Abstract base for a data binding that exposes one non-null TextView, handed in by the subclass
 * constructor, next to the arguments it forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextLayoutBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView text;
    protected SingleTextLayoutBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
