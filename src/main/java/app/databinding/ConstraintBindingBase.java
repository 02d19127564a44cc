/*
 * Holds the root ConstraintLayout of the press header, plus two inputs: the header's view state
 * and a PressDelegate presenter.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;

/**
 * Base of BookmarkItemBinding: the views and variables it binds.
 */
public abstract class ConstraintBindingBase extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @Bindable
    protected PressHeaderViewState item;

    @Bindable
    protected PressDelegate presenter;

    /**
     * constraintLayout is final and is set only here, from the subclass's mapped views.
     */
    protected ConstraintBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
    }
}
