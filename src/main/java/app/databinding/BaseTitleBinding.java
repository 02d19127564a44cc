/*
 * Abstract data-binding base that holds a title string for subclasses and passes construction
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    protected String title;

    protected BaseTitleBinding(
            Object bindingComponent, View root,
            int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

}
