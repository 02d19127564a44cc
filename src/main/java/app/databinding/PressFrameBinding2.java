/*
 * Abstract data-binding base for a press body image frame: keeps the FrameLayout container as a
 * public final field and declares a view-state variable and a PressDelegate variable for a
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressBodyImageViewState;

public abstract class PressFrameBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @Bindable
    protected PressBodyImageViewState pressViewState;
    @Bindable
    protected PressDelegate pressViewModel;

    protected PressFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
