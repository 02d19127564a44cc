/*
 * Abstract data binding base that keeps the layout's root FrameLayout in a public final field,
 * which the subclass constructor supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding5 extends ViewDataBinding {
    public final FrameLayout rootFrame;

    protected FrameLayoutBinding5(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame2;
    }
}
