/*
 * One infinite-scrolling page of events, not Serializable.
 */
package jp.miratia.dto.event

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class EventsListDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val events: List<EventListItemDTO>
): InfiniteScrollingDTO {
    /**
     * An empty events list means no contents, whatever isLastPage says.
     */
    override val hasContents: Boolean
        get() = events.isNotEmpty()
}
