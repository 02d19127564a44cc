/*
 * Abstract data-binding base that declares the items list and the TextLinkDelegate for a generated
 * subclass to bind, with no binding logic of its own.
 */
package app.databinding;

import android.view.View;

import java.util.List;

import androidx.databinding.ViewDataBinding;

import app.link.TextLinkDelegate;

public abstract class ItemListBinding extends ViewDataBinding {
    protected List items;

    protected TextLinkDelegate listViewModel;

    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
