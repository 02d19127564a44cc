package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the two texts for subclasses to bind. frameLayout is fixed at construction.
 */
public abstract class TwoLineFrameBinding extends ViewDataBinding {
    protected String primaryText;
    protected String secondaryText;
    public final FrameLayout frameLayout;

    protected TwoLineFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
