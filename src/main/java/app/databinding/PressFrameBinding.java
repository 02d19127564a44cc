/*
 * Abstract base binding that exposes two frames and a footer layout supplied by subclasses, and
 * keeps a press delegate and an item view state as variables. Subclasses implement both setters,
 * and only the view state has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.item.state.ItemInfoViewState;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class PressFrameBinding extends ViewDataBinding {
    protected PressDelegate pressState;
    protected ItemInfoViewState viewState;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout footerLayout;

    protected PressFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout topFrame
        , FrameLayout bottomFrame
        , LinearLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.footerLayout = footerLayout;
    }
    public abstract void setPressState(PressDelegate pressState);

    /**
     * Returns the field as stored; only the subclass setters assign it.
     */
    public ItemInfoViewState getViewState() {
        return viewState;
    }
    public abstract void setViewState(ItemInfoViewState viewState);
}
