/*
 * Abstract data-binding base that receives its Spinner from the subclass constructor and exposes
 * it as a final public field. Nothing else is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBindingBase extends ViewDataBinding {

    protected SpinnerBindingBase(Object bindingComponent, View root, int localFieldCount, Spinner spinner) {
        super(bindingComponent, root, localFieldCount
        );
        this.spinner = spinner;
    }

    public final Spinner spinner;
}
