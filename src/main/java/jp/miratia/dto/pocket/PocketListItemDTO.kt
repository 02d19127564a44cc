/*
 * A pocket summary whose derived members count its contents and build a toast message.
 */
package jp.miratia.dto.pocket

import com.squareup.moshi.Json

import java.io.Serializable

data class PocketListItemDTO(
        val id: Int,
        val name: String,
        @Json(name = "readings_count") val readingsCount: Int,
        @Json(name = "items_count") val itemsCount: Int,
        @Json(name = "cover_image_url") val coverImageUrl: String
) : Serializable {

    /**
     * Sum of both counts; for example, 2 readings and 3 items give 5.
     */
    val contentsCount: Int
        get() = readingsCount + itemsCount

    /**
     * Embeds the name in a fixed Japanese message.
     */
    val toastTitle: String
        get() = "「${this.name}」に追加しました。"

    /**
     * False only when the summed count is zero or less.
     */
    fun isContentsExist() = contentsCount > 0
}
