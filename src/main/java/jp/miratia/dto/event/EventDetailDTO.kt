/*
 * Holds one event's detail payload for Moshi, whose @Json annotations bind snake_case keys to the
 * camelCase properties. The event summary, calendar entry, ordered body blocks, optional map,
 * links and presses sit together with an isLastPage flag.
 */
package jp.miratia.dto.event

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.DecoratableFontWeightTextDTO
import jp.miratia.dto.core.LinkWithImageListItemDTO
import jp.miratia.dto.press.PressListItemDTO

data class EventDetailDTO(
    val event: EventListItemDTO,
    @Json(name = "share_text") val shareText: String,
    val calendar: Calendar,
    @Json(name = "body_parts") val bodyParts: List<BodyPart>,
    @Json(name = "owner_comment") val ownerComment: List<DecoratableFontWeightTextDTO>,
    @Json(name = "detail_info") val detailInfo: List<DecoratableFontWeightTextDTO>,
    val map: Map?,
    val links: List<LinkWithImageListItemDTO>,
    val presses: List<PressListItemDTO>,
    @Json(name = "catalyst_parameters") val catalystParameters: kotlin.collections.Map<String, Any>,
    @Json(name = "is_last_page") val isLastPage: Boolean,
) {
    /**
     * A body block is one of three cases: a sized image, decorated text runs, or Undefined, which
     * carries no data.
     */
    sealed class BodyPart {
        data class BodyImage(
            @Json(name = "image_url") val imageUrl: String,
            @Json(name = "image_width") val imageWidth: Float,
            @Json(name = "image_height") val imageHeight: Float,
        ) : BodyPart()

        data class BodyText(
            val texts: List<DecoratableFontWeightTextDTO>,
        ) : BodyPart()

        /**
         * Being an object, every Undefined is the same single instance.
         */
        object Undefined : BodyPart()
    }

    /**
     * This nested Map shadows kotlin.collections.Map inside EventDetailDTO, so catalystParameters
     * names the collection type in full.
     */
    data class Map(
        val latitude: Double,
        val longitude: Double,
        val zoom: Int,
        val url: String,
        @Json(name = "app_custom_url") val appCustomUrl: String,
    ) : Serializable

    data class Calendar(
        val title: String,
        @Json(name = "start_datetime") val startDatetime: Int,
        @Json(name = "end_datetime") val endDatetime: Int,
        val place: String,
    )
}
