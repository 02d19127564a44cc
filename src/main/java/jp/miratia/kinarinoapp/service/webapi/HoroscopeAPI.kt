/*
 * Fetches horoscope detail with query parameters taken from the filter map. fetchHoroscope builds
 * a new Retrofit proxy on every call, and the leading slash resolves the path from the host root.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.horoscope.HoroscopeDetailDTO
import retrofit2.http.GET
import retrofit2.http.QueryMap

class HoroscopeAPI {
  interface Request {
    @GET("/horoscope.json")
    fun get(@QueryMap filter: Map<String, @JvmSuppressWildcards Any>): Observable<HoroscopeDetailDTO>
  }

  fun fetchHoroscope(filter:Map<String, Any>): Observable<HoroscopeDetailDTO> {
    val request  : Request = WebAPIClient.retrofit.create(Request::class.java)
    return request.get(filter)
  }
}
