/*
 * Abstract binding that exposes the layout's FrameLayout as a public final field, handed in by the
 * subclass constructor alongside the standard binding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding4 extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected FrameLayoutBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
