/*
 * Abstract base binding that exposes one label TextView and keeps a nullable number and a nullable
 * text for subclasses. Subclasses must implement setNumber and setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NumberTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @Nullable
    protected Integer number                                                                      ;

    @Nullable
    protected String text;

    public abstract void setNumber(@Nullable Integer Number);

    protected NumberTextBinding(Object _bindingComponent, View root, int localFieldCount, TextView label) {
        super(_bindingComponent, root, localFieldCount);
        this.label = label;
    }

    public abstract void setText(@Nullable String Text);
}
