/*
 * Abstract data-binding base that declares three bindable variables for a more-button layout, the
 * button model, a label string and an OutfitListener, and holds no view references of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.outfit.OutfitListener;

public abstract class MoreButtonBinding5 extends ViewDataBinding {
    @Bindable
    protected MoreButton moreButton;
    @Bindable
    protected String label;
    @Bindable
    protected OutfitListener listener;

    protected MoreButtonBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
