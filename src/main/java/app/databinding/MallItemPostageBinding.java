/*
 * Abstract data binding base holding a postage entry and an ItemDetailView reference; it defines
 * no views or setters and leaves those to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDetailDTO;

public abstract class MallItemPostageBinding extends ViewDataBinding {

    // variables
    protected MallItemDetailDTO.SectionContent.StoreDistributor.Content.Postage postage;
    protected jp.miratia.kinarinoapp.view.item.detail.ItemDetailView storeView;

    protected MallItemPostageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
