package jp.miratia.kinarinoapp.view.bookmarks.skus

import jp.miratia.dto.sku.MallSkuDTO

/**
 * Receives a tap on a SKU row's bookmark button.
 */
interface SkuBookmarkButtonDelegate {
    fun onBookmarkClick(sku: MallSkuDTO)
}
