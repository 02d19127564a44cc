/*
 * Abstract data-binding base declaring three bindable variables, a suggestion dto, a text string
 * and a listener, for a subclass to set and bind. It holds no view references and passes the
 * constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;

/**
 * Base of ItemSearchSuggestBinding2: the views and variables it binds.
 */
public abstract class SuggestItemBindingBase extends ViewDataBinding {
    @Bindable
    protected ItemSearchSuggestItemDTO dto;

    @Bindable
    protected java.lang.String text;

    @Bindable
    protected SuggestItemListener presenter;

    protected SuggestItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
