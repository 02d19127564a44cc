/*
 * Abstract base binding that exposes a single TextView as a final public field, which a subclass
 * supplies once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding9 extends ViewDataBinding {

    protected TitleTextBinding9(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public final TextView textView;

}
