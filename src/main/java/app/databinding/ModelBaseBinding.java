/*
 * Abstract data binding base that keeps a section body caption view state for subclasses; its
 * constructor only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.content.SectionBodyCaptionViewState;

public abstract class ModelBaseBinding extends ViewDataBinding {
    protected SectionBodyCaptionViewState viewState;

    protected ModelBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
