/*
 * Abstract binding base that keeps a CommonLinkDTO and a LinkDetail as protected variables for
 * subclasses and passes its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import link.LinkDetail;
import jp.miratia.dto.cart.CommonLinkDTO;

public abstract class LinkItemBindingBase extends ViewDataBinding {

    // variables
     protected CommonLinkDTO link;
     protected LinkDetail item;

    protected LinkItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
