/*
 * Declares the two bindable values that a subclass binds into its views, a TodayCallbacks handler
 * and a TodayHalfWidthLargeViewState item; the fields are protected so that the subclass's setters
 * and binding pass can reach them.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.mall.TodayHalfWidthLargeViewState;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

/**
 * Base of TodayItemBinding5: the views and variables it binds.
 */
public abstract class TodayBaseBinding extends ViewDataBinding {
    @Bindable
    protected TodayCallbacks mHandler;

    @Bindable
    protected TodayHalfWidthLargeViewState mItem;

    protected TodayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
