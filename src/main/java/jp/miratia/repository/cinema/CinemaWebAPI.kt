/*
 * Retrofit endpoint that fetches one cinema's detail and returns it as a Deferred response.
 */
package jp.miratia.repository.cinema

import jp.miratia.dto.cinema.CinemaDetailDTO
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CinemaWebAPI {
    interface Request {
        /**
         * Id 5 with page 2 requests cinemas/5.json?page=2.
         */
        @GET("cinemas/{id}.json")
        fun get(@Path("id") id: Int, @Query("page") page: Int): Deferred<Response<CinemaDetailDTO>>
    }
}
