package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FrameTextBinding6: the views and variables it binds.
 */
public abstract class TextBinding5 extends ViewDataBinding {
    @Bindable
    protected String mTitle;

    protected TextBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
