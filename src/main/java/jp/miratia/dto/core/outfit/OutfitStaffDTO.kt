/*
 * Holds a staff member's details for an outfit; height and sizes may be null.
 */
package jp.miratia.dto.core.outfit

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO

data class OutfitStaffDTO(
    val name: String,
    val image: ImageDTO,
    @Json(name = "store_name")
    val storeName: String,
    val height: String?,
    val sizes: String?,
) : Serializable {
    /**
     * Adds the height in full-width parentheses, so name A with height 160cm gives A（160cm）; a
     * null height leaves only the name.
     */
    val nameWithHeight: String
        get() = if (height == null) name else "$name（$height）"
}
