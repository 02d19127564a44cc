package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.content.Controller;
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener;

public abstract class SearchItemBindingBase extends ViewDataBinding {
    protected Controller controller;
    protected SuggestItemListener searchItem;
    protected String title;

    protected SearchItemBindingBase(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
