/*
 * One infinite-scrolling page of events, with an optional titled pickup group.
 */
package jp.miratia.dto.event

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class EventsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val pickup: PickupContent?,
    val events: List<EventListItemDTO>
): InfiniteScrollingDTO, Serializable {
    /**
     * Only the main events list counts here, so a page whose only events are pickup events reports
     * no contents.
     */
    override val hasContents: Boolean
        get() = events.isNotEmpty()

    data class PickupContent(
        val title: String,
        val events: List<EventListItemDTO>
    ): Serializable
}
