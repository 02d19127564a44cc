/*
 * Holds one bindable PocketListItemListener for the item. No views are declared here, so the
 * subclass owns all of them.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener;

/**
 * Base of CalteFenItemBinding: the views and variables it binds.
 */
public abstract class CalteFenItemBaseBinding extends ViewDataBinding {
    @Bindable
    protected PocketListItemListener handler;

    protected CalteFenItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
