/*
 * Abstract base for a layout with one switch: it exposes the SwitchCompat as a public final field
 * and holds a stock text and a switch input condition for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchInputBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.SwitchCompat switchView;
    // variables
    protected String stockText;
    protected jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition.SwitchInput switchInput;

    protected SwitchInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat switchView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here, so the switch reference cannot change for the binding's lifetime.
        this.switchView = switchView;
    }

}
