/*
 * A Serializable page of events for infinite scrolling, built like EventsListDTO.
 */
package jp.miratia.dto.event

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class FutureEventsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val events: List<EventListItemDTO>
): InfiniteScrollingDTO, Serializable {
    /**
     * True only when events holds at least one item.
     */
    override val hasContents: Boolean
        get() = events.isNotEmpty()
}
