/*
 * Abstract binding that exposes the layout's SwitchCompat as a public final field and keeps
 * protected slots for a text string and an item-search switch input, which subclasses fill through
 * their own setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchSearchBinding extends ViewDataBinding {
    public final SwitchCompat switchCompat;
    protected String mText;
    protected ItemSearchCondition.SwitchInput mSwitchInput;

    protected SwitchSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchCompat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchCompat = switchCompat;
    }
}
