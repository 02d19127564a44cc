/*
 * Models one page of recent contents from the web API, with Moshi mapping snake_case JSON names
 * onto the properties. Each entry is one of a closed set of content kinds, each holding its
 * elements DTO and an optional section heading. The page reports to the infinite scrolling
 * interface whether it is the last page and whether it has entries.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.contents

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.today.UserAttributesDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineElementsDTO

data class ContentsRecentDTO(
    val contents: List<Content>,
    @Json(name = "user_attributes")
    val userAttributes: UserAttributesDTO,
    val catalyst: CatalystTrackStateDTO?,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
) : InfiniteScrollingDTO {

    /**
     * Being sealed, a `when` over Content must cover Press, Magazine, YoutubeContent and
     * Undefined.
     */
    sealed class Content {
        abstract val section: Section?

        /**
         * Press
         */
        data class Press(
            val type: String,
            val content: PressElementsDTO,
            override val section: Section?,
        ) : Content()

        /**
         * MGZN
         */
        data class Magazine(
            val type: String,
            val content: MagazineElementsDTO,
            override val section: Section?,
        ) : Content()

        /**
         * YouTubeコンテンツ
         */
        data class YoutubeContent(
            val type: String,
            val content: YoutubeContentElementsDTO,
            override val section: Section?,
        ) : Content()


        /**
         * 未定義
         */
        object Undefined : Content() {
            // Undefined carries no content, so its section is fixed at null.
            override val section: Section? = null
        }

        data class Section(
            val title: String,
            @Json(name = "label_text")
            val labelText: String?,
        )
    }

    /**
     * An empty list gives false even when isLastPage is false.
     */
    override val hasContents: Boolean
        get() = contents.isNotEmpty()
}
