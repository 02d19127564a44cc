/*
 * Body part kinds form a sealed hierarchy, so a when over a CommonBodyParts value can cover every
 * subtype without an else branch.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

sealed class CommonBodyParts {
    data class Caption(
        val size: Size,
        val caption: String
    ) : CommonBodyParts() {
        enum class Size {
            Normal,
            Small
        }
    }

    /**
     * Unlike Button, a Link may carry no catalyst action.
     */
    data class Link(
        val title: String,
        val url: String,
        val catalyst: CatalystTrackActionDTO?
    ) : CommonBodyParts()

    /**
     * Width and height are floats read from snake_case keys, and only sourceUrl and catalyst may
     * be null.
     */
    data class Image(
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "image_width") val imageWidth: Float,
        @Json(name = "image_height") val imageHeight: Float,
        @Json(name = "source_url") val sourceUrl: String?,
        val source: String,
        val comment: String,
        val catalyst: CatalystTrackActionDTO?
    ) : CommonBodyParts()
}
