/*
 * Abstract data-binding base that keeps a frame layout view passed in by a subclass constructor,
 * plus a title value for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected String title;

    protected FrameBaseBinding(Object component, View view, int nViews, FrameLayout nFrameLayout) {
        super(component, view, nViews);
        frameLayout = nFrameLayout;
    }
}
