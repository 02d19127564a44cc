/*
 * Abstract data-binding base for a mall item layout, holding the item DTO and a favorite listener
 * in protected fields for a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemWithTrackActionDTO;
import jp.miratia.kinarinoapp.view.pickupitems.MallItemFavoriteListener;

public abstract class MallItemBinding7 extends ViewDataBinding {

    protected MallItemWithTrackActionDTO mMallItem;

    protected MallItemFavoriteListener mListener;

    protected MallItemBinding7(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
