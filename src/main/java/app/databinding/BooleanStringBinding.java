/*
 * Abstract binding for a layout with one Boolean and one String variable, which subclasses store
 * in the protected fields through the two abstract setters; the static inflate overloads attach an
 * existing view rather than inflating a new one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public abstract class BooleanStringBinding extends ViewDataBinding {
    protected Boolean mBooleanValue;

    protected String mStringValue;

    protected BooleanStringBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setBooleanValue(Boolean booleanValue);

    public abstract void setStringValue(String stringValue);

    public static BooleanStringBinding inflate(View view) {
        // This overload binds with the default component.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument call resolves to ViewDataBinding's static bind(Object, View, int) with
     * the user_name_with_pr_icon layout id, and the result is cast to this type.
     */
    public static BooleanStringBinding inflate(View view
        , Object bindingComponent) {
        return (BooleanStringBinding)bind(bindingComponent, view, R.layout.user_name_with_pr_icon);
    }
}
