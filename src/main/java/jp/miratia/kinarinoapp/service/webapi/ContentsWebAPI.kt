/*
 * Exposes a Retrofit proxy, built once per instance, for two paged lists. The caller supplies the
 * full endpoint path through @Url, and page is appended as a query parameter.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.contents.ContentsRecentDTO
import jp.miratia.dto.serialization.SerializationsDTO
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class ContentsWebAPI {
  interface Request {
    @GET
    fun recent(@Url path: String, @Query("page") page: Int): Observable<ContentsRecentDTO>

    @GET
    fun serializations(@Url path: String, @Query("page") page: Int): Observable<SerializationsDTO>
  }

  val request: Request

  init {
    request = WebAPIClient.retrofit.create(Request::class.java)
  }
}
