/*
 * Wraps one page of magazines and its last-page flag for infinite-scrolling pagination.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.magazine

import com.squareup.moshi.Json

import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class MagazinesDTO(

    @Json(name = "is_last_page") override val isLastPage: Boolean,

    val magazines: List<MagazineDTO>

) : InfiniteScrollingDTO {

    /**
     * An empty page reports no contents even when isLastPage is false.
     */
    override val hasContents: Boolean
        get() = magazines.isNotEmpty()
}
