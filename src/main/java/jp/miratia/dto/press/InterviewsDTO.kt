/*
 * One Moshi-parsed page of interviews for infinite scrolling.
 */
package jp.miratia.dto.press

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class InterviewsDTO(
		@Json(name = "is_last_page")
		override val isLastPage: Boolean,
		val interviews: List<InterviewDTO>
) : InfiniteScrollingDTO {
	/**
	 * Derived from the list, so it is false for a page with no interviews.
	 */
	override val hasContents: Boolean
		get() = interviews.isNotEmpty()
}
