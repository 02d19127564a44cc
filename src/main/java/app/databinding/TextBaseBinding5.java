/*
 * Abstract data-binding base that adds only a bindable text string for subclasses to set and
 * apply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding5 extends ViewDataBinding {

    @Bindable
    protected String text;

    protected TextBaseBinding5(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
