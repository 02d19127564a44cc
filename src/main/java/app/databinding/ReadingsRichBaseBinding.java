/*
 * Abstract data-binding base holding two view references and two bindable variables, actionHandler
 * and viewModel, for a subclass to set and bind. The subclass constructor passes the views in, and
 * both variables stay null until set.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ui.readings.ReadingActionHandler;
import app.ui.readings.ReadingsRichSmallStore;

/**
 * Base of ReadingsRichBinding: the views and variables it binds.
 */
public abstract class ReadingsRichBaseBinding extends ViewDataBinding {
    public final View rootView;
    /**
     * Holds the binding of an included layout, typed as BaseModelBinding, not a plain view.
     */
    public final BaseModelBinding icon;

    @Bindable
    protected ReadingActionHandler actionHandler;

    @Bindable
    protected ReadingsRichSmallStore viewModel;

    protected ReadingsRichBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, BaseModelBinding icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.icon = icon;
    }
}
