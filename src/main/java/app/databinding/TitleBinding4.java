package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of TextItemBinding8: the views and variables it binds.
 */
public abstract class TitleBinding4 extends ViewDataBinding {
    @Bindable
    protected String mText;

    protected TitleBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
