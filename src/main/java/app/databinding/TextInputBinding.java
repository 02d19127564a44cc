/*
 * Abstract binding for a layout with an int index and two String variables, set through abstract
 * setters into protected fields and read back through the getters; the static bind overloads
 * attach an existing view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public abstract class TextInputBinding extends ViewDataBinding {
    protected int mIndex;

    protected String mFirstText;

    protected String mSecondText;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setIndex(int index);

    public abstract void setFirstText(String firstText);

    public abstract void setSecondText(String secondText);

    public static TextInputBinding bind(View view) {
        // The overload below receives the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument call resolves to ViewDataBinding's static bind with the
     * coupon_promotion_modal_header layout id, and its result is cast to this type.
     */
    public static TextInputBinding bind(View view
        , Object bindingComponent) {
        return (TextInputBinding)bind(bindingComponent, view, R.layout.coupon_promotion_modal_header);
    }

    public int getIndex() {
        return mIndex;
    }

    @Nullable
    public String getFirstText() {
        return mFirstText;
    }

    @Nullable
    public String getSecondText() {
        return mSecondText;
    }
}
