/*
 * Abstract data-binding base that holds one view state field for subclasses to fill and read; it
 * only passes construction on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.content.SectionBodyCaptionViewState;

public abstract class BaseHolderBinding extends ViewDataBinding {
    protected SectionBodyCaptionViewState viewState;

    protected BaseHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
