/*
 * Describes a titled group of SKUs with an optional image and sale and selling labels, and derives
 * display values from those labels.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.sku.extensions.toSellingStateBackgroundId

data class MallSkuGroupDTO(
    @Json(name = "image_url") val imageUrl: String?,
    val title: String,
    @Json(name = "item_skus") val itemSkus: List<MallSkuDTO>,
    @Json(name = "sale_state") val saleState: String? = null,
    @Json(name = "selling_state") val sellingState: String? = null,
    @Json(name = "selling_state_color_theme") val sellingStateColorTheme: String? = null

) : Serializable {

    /**
     * True only when saleState is neither null nor empty, so null gives false.
     */
    val existSaleState: Boolean
        get() = !saleState.isNullOrEmpty()

    val existSellingState: Boolean
        get() = !sellingState.isNullOrEmpty()

    /**
     * Maps the color theme, which may be null, to an Int id through toSellingStateBackgroundId.
     */
    val sellingStateBackgroundId: Int
        get() = sellingStateColorTheme.toSellingStateBackgroundId()
}
