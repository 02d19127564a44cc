/*
 * Describes a named gift group and its list of Gift2 items. Each Gift2 is either read from JSON
 * through Moshi, with snake_case keys mapped to its icon and image URLs, or rebuilt from a URI's
 * query parameters by its secondary constructor.
 */
package jp.miratia.dto.core

import android.net.Uri
import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.extension.decodeQueryParam

data class Gift1(
    val gift2s: List<Gift2>,
    val id: Int,
    val name: String,
) {
    data class Gift2(
        val id: Int,
        @Json(name = "icon_url") val iconUrl: String,
        val name: String,
        val caption: String,
        val description: String,
        @Json(name = "image_url") val imageUrl: String,
        val notice: String,
    ) : Serializable {
        /**
         * Fills each field from the query parameter of the same key; an id that does not parse as
         * an Int, such as id=abc, becomes 0.
         */
        constructor(
            url: Uri,
        ) : this(
            id = url.decodeQueryParam("id").toIntOrNull() ?: 0,
            iconUrl = url.decodeQueryParam("icon_url"),
            name = url.decodeQueryParam("name"),
            caption = url.decodeQueryParam("caption"),
            description = url.decodeQueryParam("description"),
            imageUrl = url.decodeQueryParam("image_url"),
            notice = url.decodeQueryParam("notice"),
        )
    }
}
