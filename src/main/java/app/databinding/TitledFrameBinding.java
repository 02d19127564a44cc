/*
 * Abstract data-binding base exposing one FrameLayout view and a protected title string; the
 * constructor forwards to ViewDataBinding and stores the frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TitledFrameBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    protected String title;

    protected TitledFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
