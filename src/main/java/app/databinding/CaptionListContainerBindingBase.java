/*
 * Abstract data-binding base for a layout with one FrameLayout; it keeps a label string for
 * subclasses to bind and exposes the FrameLayout, which subclasses locate and pass to its
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CaptionListContainerBindingBase extends ViewDataBinding {
    // fields for binding
    protected java.lang.String mLabel;

    // views for binding
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    protected CaptionListContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

}
