/*
 * Holds one page of topics, each with analytics parameters, reusing the footer entry type from
 * TopicDetailDTO, plus the last-page flag.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.topic

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class TopicsDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val topics: List<TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO>
) : InfiniteScrollingDTO {

    override val hasContents: Boolean
        get() = topics.isNotEmpty()
}
