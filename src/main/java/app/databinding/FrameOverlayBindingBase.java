/*
 * Abstract data-binding base that keeps the FrameLayout passed by a subclass constructor in a
 * public final field, after the base ViewDataBinding constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameOverlayBindingBase extends ViewDataBinding {

    public final FrameLayout frameLayout;

    protected FrameOverlayBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

}
