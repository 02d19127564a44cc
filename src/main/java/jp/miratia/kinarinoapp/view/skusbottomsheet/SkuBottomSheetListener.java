/*
 * Events from the SKU bottom sheet: adding or selecting a SKU, cancelling the cart, and dismissal.
 */
package jp.miratia.kinarinoapp.view.skusbottomsheet;

import jp.miratia.dto.sku.MallSkuDTO;

public interface SkuBottomSheetListener {

    void onSkuAdd(MallSkuDTO sku);
    void onSkuSelected(MallSkuDTO sku);
    void onCartCancel();

    void onDismiss();

}
