/*
 * Abstract data-binding base exposing a frame view and an action text view, both set once by the
 * constructor. It also holds nullable subtitle, more button, navigation event and Today callbacks
 * fields for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.navigation2.NavigationEvent;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class TodayItemBindingBase extends ViewDataBinding {
    /**
     * Public and final, so callers reach these views directly; nothing here checks them for null.
     */
    public final FrameLayout frame;
    @Nullable
    protected String subtitle;
    @Nullable
    protected MoreButton moreButton;
    @Nullable
    protected NavigationEvent catalyst;
    @Nullable
    protected TodayCallbacks todayListener;
    public final TextView actionText;


    protected TodayItemBindingBase(Object bindingComponent , View root , int localFieldCount , TextView actionText , FrameLayout frame ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;

        this.actionText = actionText;

    }
}
