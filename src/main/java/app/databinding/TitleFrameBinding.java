/*
 * Abstract data-binding base that exposes one FrameLayout and a protected text field. Subclasses
 * implement setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TitleFrameBinding extends ViewDataBinding {
    public final FrameLayout frame;
    protected String text;

    protected TitleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

    public abstract void setTitle(String title);
}
