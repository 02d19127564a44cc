/*
 * Abstract base that declares one bindable image tag view state with an abstract setter, leaving
 * the views and the setter body to subclasses.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.item.state.ImageTagViewState;

/**
 * Base of ChipBinding: the views and variables it binds.
 */
public abstract class ProgressBinding extends ViewDataBinding {
    @Bindable
    protected ImageTagViewState progress;

    protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProgress(ImageTagViewState progress);
}
