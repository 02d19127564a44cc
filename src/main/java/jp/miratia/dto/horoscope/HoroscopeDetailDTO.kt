/*
 * Moshi models for a horoscope detail response that carries today's content and an optional
 * tomorrow's content, each holding a horoscope, a press list and a catalyst state.
 */
package jp.miratia.dto.horoscope

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressListItemDTO

/**
 * Only tomorrowContent may be null, yet both notice messages are required strings even when
 * tomorrow has no content.
 */
data class HoroscopeDetailDTO(
    @Json(name = "today_content") val todayContent: Content,
    @Json(name = "today_notice_message") val todayNoticeMessage: String,
    @Json(name = "tomorrow_content") val tomorrowContent: Content?,
    @Json(name = "tomorrow_notice_message") val tomorrowNoticeMessage: String,
) {
    data class Content(
        val horoscope: HoroscopeDTO?,
        @Json(name = "presses_title") val pressesTitle: String?,
        val presses: List<PressListItemDTO>,
        val catalyst: CatalystTrackStateDTO?,
    )

    /**
     * Nested type that shadows the package-level HoroscopeDTO inside this class, so
     * Content.horoscope refers to this one.
     */
    data class HoroscopeDTO(
        val constellation: String,
        val date: String,
        val fortune: String,
        @Json(name = "image_url") val imageUrl: String,
        val title: String,
        val description: String,
        val keyword: String,
    ) {
        /**
         * Computed on each read with no backing field, so a keyword of "star" yields "ラッキーキーワード:
         * star".
         */
        val displayKeyword: String
            get() = "ラッキーキーワード: $keyword"
    }
}
