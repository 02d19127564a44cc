/*
 * Abstract base that declares a bindable presenter view state and a bindable boxed Boolean flag,
 * so the flag can be null. Their setters are left to subclasses, and the class holds no views.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of PressRichPremiumTieUpBinding: the views and variables it binds.
 */
public abstract class PressBindingBase extends ViewDataBinding {
    @Bindable
    protected jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState mPresenter;

    @Bindable
    protected Boolean mFlag;

    protected PressBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState Presenter);

    public abstract void setFlag(Boolean Flag);
}
