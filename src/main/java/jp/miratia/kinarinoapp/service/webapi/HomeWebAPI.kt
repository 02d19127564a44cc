/*
 * Exposes a Retrofit proxy for the home feed. Each history id becomes a repeated
 * history_item_ids[] parameter, and a null exerciseOpened is left out of the query.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.today.TodayDTO
import retrofit2.http.GET
import retrofit2.http.Query

class HomeWebAPI {
  interface Request {
    @GET("home.json")
    fun home(@Query("history_item_ids[]") historyItemIds: List<@JvmSuppressWildcards Int>, @Query("exercise_opened") exerciseOpened: String?): Observable<TodayDTO>
  }

  val request: Request

  init {
    request = WebAPIClient.retrofit.create(Request::class.java)
  }
}
