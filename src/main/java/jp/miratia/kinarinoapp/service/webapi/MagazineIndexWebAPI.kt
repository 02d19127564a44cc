/*
 * Declares the endpoint for a magazine group's index by id. A null previewKey drops the
 * preview_key parameter, and createRequest returns a new proxy on each call.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.magazine.MagazineIndexDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class MagazineIndexWebAPI {
  interface Request {
    @GET("magazine_groups/{id}.json")
    fun magazineIndex(@Path("id") id: Int, @Query("preview_key") previewKey: String?): Observable<MagazineIndexDTO>
  }

  fun createRequest(): Request {
    return WebAPIClient.retrofit.create(Request::class.java)
  }
}
