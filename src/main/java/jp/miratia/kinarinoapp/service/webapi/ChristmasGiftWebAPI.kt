/*
 * Exposes a Retrofit proxy, built once per instance, for the paged Christmas gift list. Each
 * filter entry is added as an extra query parameter.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.gift.ChristmasGiftDTO
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

class ChristmasGiftWebAPI {
  interface Request {
    @GET("mall/christmas_gifts.json")
    fun top(@Query("page") page: Int, @QueryMap filter: Map<String, @JvmSuppressWildcards Any>): Observable<ChristmasGiftDTO>
  }

  val request: Request

  init {
    request = WebAPIClient.retrofit.create(Request::class.java)
  }
}
