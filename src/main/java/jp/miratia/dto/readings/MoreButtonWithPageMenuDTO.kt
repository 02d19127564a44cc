package jp.miratia.dto.readings

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * 人流コンテンツで共通のMoreButton
 */
data class MoreButtonWithPageMenuDTO(
		val text: String,
		@Json(name = "page_menu")
		val pageMenu: ReadingPageMenuDTO,
		val catalyst: CatalystTrackActionDTO
)
