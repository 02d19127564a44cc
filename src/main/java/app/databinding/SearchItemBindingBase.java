/*
 * Abstract data binding base that keeps a controller, a suggestion listener and a title for
 * subclasses to bind; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.content.Controller;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;

public abstract class SearchItemBindingBase extends ViewDataBinding {
    protected Controller controller;
    protected SuggestItemListener searchItem;
    protected String title;

    protected SearchItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
