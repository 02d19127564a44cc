/*
 * Abstract data-binding base for an icon layout: exposes the root view and an included
 * BaseModelBinding as public final fields, and declares two bindable variables, an action handler
 * and a small-store view model, for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.readings.ReadingActionHandler;
import app.ui.readings.ReadingsRichSmallStore;

public abstract class IconBinding extends ViewDataBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final BaseModelBinding icon;
    @Bindable
    protected ReadingActionHandler actionHandler;
    @Bindable
    protected ReadingsRichSmallStore viewModel;

    /**
     * Forwards the component, root and local field count to ViewDataBinding and keeps the two
     * child references it is given.
     */
    protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, BaseModelBinding icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.icon = icon;
    }
}
