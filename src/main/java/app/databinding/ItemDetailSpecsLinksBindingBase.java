/*
 * Abstract binding base holding a subtitle, a raw List of items and an ItemDetailView listener as
 * protected variables; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public abstract class ItemDetailSpecsLinksBindingBase extends ViewDataBinding {

    // variables
     protected String subtitle;
     protected List items;
     protected ItemDetailView detailListener;

    protected ItemDetailSpecsLinksBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
