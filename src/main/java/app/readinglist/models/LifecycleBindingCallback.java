package app.readinglist.models;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import jp.miratia.kinarinoapp.ReadingsRichSmallElementModel;

/**
 * Both bind paths, the full setDataBindingVariables and the payload setDataBindingVariables, give the binding the lifecycle owner passed to the constructor.
 */
public final class LifecycleBindingCallback extends ReadingsRichSmallElementModel {

    private final LifecycleOwner lifecycleOwner;

    public LifecycleBindingCallback(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        super.setDataBindingVariables(viewDataBinding);
        // A null binding only skips setting the owner, because super.setDataBindingVariables has already run by this
        // point.
        if (viewDataBinding != null) {
            viewDataBinding.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, List list) {
        super.setDataBindingVariables(viewDataBinding, list);
        if (viewDataBinding != null) {
            viewDataBinding.setLifecycleOwner(lifecycleOwner);
        }
    }
}
