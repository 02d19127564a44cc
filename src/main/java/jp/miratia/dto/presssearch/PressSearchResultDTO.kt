/*
 * Models one page of search results, with Moshi mapping the snake_case JSON keys through @Json. It
 * holds a list of sections, a last-page flag and tracking state. A section is a sealed type:
 * Undefined, an item section of MallItemDTO entries with a more-button flag, or a content section.
 * A content section holds its own sealed Content variants (Press, Magazine, YoutubeContent,
 * Undefined), and each non-Undefined variant carries a type string and a release date. The class
 * meets InfiniteScrollingDTO through isLastPage and hasContents.
 */
package jp.miratia.dto.presssearch

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO

/**
 * PRESSの検索結果のDTO
 */
data class PressSearchResultDTO(

    /** セクション */
    val sections: List<Section>,

    /** 最後のページか */
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,

    /** トラッキング情報 */
    val catalyst: CatalystTrackStateDTO

) : InfiniteScrollingDTO {

    /**
     * セクション
     */
    sealed class Section {

        /** 未定義 */
        object Undefined : Section()

        /** アイテム */
        data class SectionItem(
            /** セクションタイトル */
            val title: String,

            /** コンテンツ */
            val contents: List<MallItemDTO>,

            /** もっと見るボタンを表示するか */
            @Json(name = "display_more_button")
            val displayMoreButton: Boolean
        ) : Section()

        /** コンテンツ */
        data class SectionContent(
            /** セクションタイトル */
            val title: String,

            /** コンテンツ */
            val contents: List<Content>
        ) : Section() {

            /**
             * コンテンツ
             */
            sealed class Content {

                /** 未定義 */
                object Undefined : Content()

                /** プレス */
                data class Press(
                    /** コンテンツタイプ */
                    val type: String,

                    /** リリース日 */
                    @Json(name = "released_date")
                    val releasedDate: String,

                    /** コンテンツ */
                    val content: PressListItemDTO
                ) : Content()

                /** マガジン */
                data class Magazine(
                    /** コンテンツタイプ */
                    val type: String,

                    /** リリース日 */
                    @Json(name = "released_date")
                    val releasedDate: String,

                    /** コンテンツ */
                    val content: MagazineListItemDTO
                ) : Content()

                /** 動画 */
                data class YoutubeContent(
                    /** コンテンツタイプ */
                    val type: String,

                    /** リリース日 */
                    @Json(name = "released_date")
                    val releasedDate: String,

                    /** コンテンツ */
                    val content: YoutubeContentListItemDTO
                ) : Content()

            }

        }

    }

    /**
     * True only when some SectionContent has a non-empty contents list. Item sections never count,
     * so a page holding only mall items reports no contents.
     */
    override val hasContents: Boolean
        get() {
            // The as? cast yields null for SectionItem and Undefined, and mapNotNull drops those
            // nulls.
            val contents = sections.mapNotNull { it as? Section.SectionContent }
            // This gives the same false that any would give on an empty list, but returns before
            // scanning.
            if (contents.isEmpty()) return false
            // For example, sections [SectionItem(5 items), SectionContent(0), SectionContent(2)]
            // gives true, while [SectionItem(5 items), SectionContent(0)] gives false.
            return contents.any { it.contents.isNotEmpty() }
        }

}
