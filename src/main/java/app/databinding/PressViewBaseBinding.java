/*
 * Abstract binding base that keeps a PressInterviewProfileViewState for subclasses to bind and
 * otherwise defers entirely to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.viewstate.press.PressInterviewProfileViewState;

public abstract class PressViewBaseBinding extends ViewDataBinding {

    protected PressInterviewProfileViewState viewState;

    protected PressViewBaseBinding(
            Object bindingComponent, View root,
            int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

}
