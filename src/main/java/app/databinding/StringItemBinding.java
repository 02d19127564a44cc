/*
 * Abstract data binding base holding one nullable string for a subclass to bind through the
 * abstract setValue; the constructor only forwards its arguments.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StringItemBinding extends ViewDataBinding {
    @Nullable
    protected java.lang.String value;

    protected StringItemBinding(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
    ) {
        super(extraChoice, root, localFieldCount);
    }

    public abstract void setValue(@Nullable java.lang.String value);
}
