package repository

import jp.miratia.dto.cinema.CinemaDetailDTO
import jp.miratia.dto.core.ResultWrapper
import jp.miratia.repository.cinema.CinemaWebAPI
import jp.miratia.repository.core.RetrofitHolder
import jp.miratia.repository.core.call

/**
 * One page of a cinema's detail: the writer, and its back numbers page by page.
 */
class CinemaRepository(
    private val api: CinemaWebAPI.Request = RetrofitHolder.retrofit.create(CinemaWebAPI.Request::class.java)
) {
    suspend fun fetchCinemaDetail(cinemaId: Int, page: Int): ResultWrapper<CinemaDetailDTO> = api.get(cinemaId, page).call()
}
