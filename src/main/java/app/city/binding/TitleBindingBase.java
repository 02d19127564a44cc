package app.city.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the title TitleBinding's setter writes and executeBindings() reads.
 */
public abstract class TitleBindingBase extends ViewDataBinding {
    protected String title;

    protected TitleBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
