/*
 * Holds one page of topic entries for infinite scrolling, reusing TopicDetailDTO's footer topic
 * type for each entry.
 */
package jp.miratia.dto.topic

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class TopicsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val topics: List<TopicDetailDTO.FooterContent.TopicWithTrackActionDTO>,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {
    /**
     * An empty topics list makes the page count as empty, whatever isLastPage says.
     */
    override val hasContents: Boolean
        get() = topics.isNotEmpty()
}
