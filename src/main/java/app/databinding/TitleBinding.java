/*
 * Abstract base that only stores a title string for subclasses and passes its constructor
 * arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    // variables
    protected String title;

    protected TitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
