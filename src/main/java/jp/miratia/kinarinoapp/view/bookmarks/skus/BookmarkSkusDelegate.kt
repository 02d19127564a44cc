package jp.miratia.kinarinoapp.view.bookmarks.skus

import jp.miratia.dto.sku.MallSkuDTO

/**
 * What a SKU row reports to its list: a tap on the row, and a tap on its cart or restock button.
 */
interface BookmarkSkusDelegate {
    fun onItemClick(sku: MallSkuDTO)

    fun onSkuButtonClick(sku: MallSkuDTO)
}
