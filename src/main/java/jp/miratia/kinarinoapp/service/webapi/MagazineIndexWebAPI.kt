package jp.miratia.kinarinoapp.service.webapi

import R6.n_2
import jp.miratia.dto.magazine.MagazineIndexDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class MagazineIndexWebAPI {
  interface Request {
    @GET("magazine_groups/{id}.json")
    fun magazineIndex(@Path("id") id: Int, @Query("preview_key") previewKey: String?): n_2<MagazineIndexDTO>
  }

  fun createRequest(): Request {
    return WebAPIClient.retrofit.create(Request::class.java)
  }
}
