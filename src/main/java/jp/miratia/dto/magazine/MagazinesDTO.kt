/*
 * Holds one page of magazines for infinite scrolling: isLastPage comes from JSON, while
 * hasContents is derived and is false for an empty list.
 */
package jp.miratia.dto.magazine

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class MagazinesDTO(
	@Json(name = "is_last_page") override val isLastPage: Boolean,
	val magazines: List<MagazineDTO>,
	val catalyst: CatalystTrackStateDTO?,
) : InfiniteScrollingDTO {
	override val hasContents: Boolean
		get() = magazines.isNotEmpty()
}
