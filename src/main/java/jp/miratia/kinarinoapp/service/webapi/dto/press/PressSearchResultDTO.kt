/*
 * Holds one page of search results as ordered sections of press lists or mall items, plus an
 * is_last_page flag for infinite scrolling. The hasContents check looks only at press sections, so
 * item sections never make a result count as having contents.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO

data class PressSearchResultDTO(
    val sections: List<Section>,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO
) : InfiniteScrollingDTO {

    override val hasContents: Boolean
        get() {
            val sectionPress = this.sections.filterIsInstance(Section.SectionPress::class.java)

            if (sectionPress.isEmpty()) {
                return false
            }

            // Example: one empty SectionPress plus a non-empty SectionItem gives false, while any
            // SectionPress with at least one entry gives true.
            return sectionPress.any { it.contents.isNotEmpty() }
        }

    sealed class Section {
        /**
         * Undefined has no fields and is skipped by the filter in hasContents.
         */
        object Undefined : Section()

        data class SectionPress(
            val title: String,
            val contents: List<PressListItemDTO>
        ) : Section()

        data class SectionItem(
            val title: String,
            val contents: List<MallItemDTO>,
            @Json(name = "display_more_button")
            val displayMoreButton: Boolean
        ) : Section()
    }
}
