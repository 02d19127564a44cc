package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Only declares the sku, listener and view model (the SKU loading state) fields. A subclass binds them.
 */
public abstract class SkuItemBinding extends ViewDataBinding {
    protected SkuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // variables
    protected jp.miratia.dto.sku.MallSkuDTO mSku;
    protected jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener mListener;
    protected app.skulist.viewstate.SkusLoadingViewState mViewModel;
}
