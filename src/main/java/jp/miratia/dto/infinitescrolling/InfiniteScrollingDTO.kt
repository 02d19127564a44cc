package jp.miratia.dto.infinitescrolling

/**
 * hasContents and isLastPage are independent, so an empty page need not be last.
 */
interface InfiniteScrollingDTO {

    val hasContents: Boolean

    val isLastPage: Boolean

}
