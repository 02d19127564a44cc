package jp.miratia.component.cinema.domain

import jp.miratia.dto.cinema.CinemaDetailDTO

internal abstract class CinemaAction {
    object Loading : CinemaAction()

    data class Loaded(val detail: CinemaDetailDTO, val isLastPage: Boolean, val page: Int) : CinemaAction()

    /**
     * request is the (cinemaId, page) pair of the fetch that failed.
     */
    data class Failed(val request: Pair<Int, Int>) : CinemaAction()
}
