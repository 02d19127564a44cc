/*
 * Pairs one SKU with whether it is bookmarked; equality and copy come from the data class.
 */
package jp.miratia.dto.sku

data class MallSkuBookmarkDTO(
    val mallSkuDTO: MallSkuDTO,
    val isBookmarked: Boolean
)
