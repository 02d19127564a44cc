/*
 * Abstract data-binding base for a layout that binds one gift precautions value, kept in a
 * protected field for a concrete subclass to read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.gift.MallItemsGiftDTO;

public abstract class GiftPrecautionsBinding extends ViewDataBinding {

    protected MallItemsGiftDTO.Precautions mPrecautions;

    protected GiftPrecautionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
