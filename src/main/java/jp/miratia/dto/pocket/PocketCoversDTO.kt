/*
 * A page of pocket cover images for infinite scrolling, where each cover names its source resource
 * by type and id.
 */
package jp.miratia.dto.pocket

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class PocketCoversDTO(
        @Json(name = "is_last_page") override val isLastPage: Boolean,
        val covers: List<CoverDTO>,
        val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {
    /**
     * Recomputed from covers on each read; true once one cover exists.
     */
    override val hasContents: Boolean
        get() = covers.isNotEmpty()

    /**
     * Type and id together identify the resource behind the image.
     */
    data class CoverDTO(
            @Json(name = "cover_resource_type") val coverResourceType: String,
            @Json(name = "cover_resource_id") val coverResourceId: Int,
            @Json(name = "cover_image_url") val coverImageUrl: String
    ) : Serializable
}
