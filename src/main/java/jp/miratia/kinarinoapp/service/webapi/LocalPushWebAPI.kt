/*
 * Provides a suspend Retrofit endpoint for the reading local push; it returns the DTO directly and
 * throws on failure.
 */
package jp.miratia.kinarinoapp.service.webapi

import jp.miratia.dto.pushnotification.LocalPushDTO
import retrofit2.http.GET

class LocalPushWebAPI {
  interface Request {
    @GET("local_pushes/reading.json")
    suspend fun getReadingAsync(): LocalPushDTO
  }

  fun createRequest(): Request =
    WebAPIClient.retrofit.create(Request::class.java)
}
