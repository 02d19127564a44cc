/*
 * Abstract data-binding base that holds a Christmas gift header for subclasses to bind; the
 * constructor only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.gift.ChristmasGiftDTO;

public abstract class ChristmasGiftHeaderBinding extends ViewDataBinding {

    protected ChristmasGiftDTO.Header header;

    protected ChristmasGiftHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

}
