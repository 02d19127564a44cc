/*
 * Models a topic detail page parsed with Moshi: the topic itself, a list of footer contents of
 * several kinds, and the last-page flag that infinite scrolling uses to stop loading.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.topic

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO

data class TopicDetailDTO(
    val topic: TopicDTO,
    @Json(name = "footer_contents") val footerContents: List<FooterContent>,
    @Json(name = "is_last_page") override val isLastPage: Boolean
): InfiniteScrollingDTO {

    /**
     * フッターに表示するコンテンツの情報
     */
    sealed class FooterContent {

        /**
         * タイトル
         */
        data class Section(val title: String) : FooterContent()

        /**
         * モール商品の情報
         */
        data class Item(val mallItemDTO: MallItemDTO) : FooterContent()

        /**
         * 関連するお題の情報
         */
        data class TopicWithAnalyticsParametersDTO(@Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>, val content: TopicDTO) : FooterContent()

        /**
         * 処理できない型の場合
         */
        object Undefined : FooterContent()
    }

    /**
     * Only footerContents is checked, so a page with a topic but no footer entries reports no
     * contents, while Undefined entries still count, making a list of only unrecognised items
     * non-empty.
     */
    override val hasContents: Boolean
        get() = footerContents.isNotEmpty()
}
