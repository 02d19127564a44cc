/*
 * Fetches app settings and posts access info through a Retrofit proxy built once per instance. The
 * two fetch methods only forward.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.dto.settings.SettingsDTO
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

class SettingsWebAPI {
    interface Request {
        @GET("settings.json")
        fun settings(): Observable<SettingsDTO>

        /**
         * The caller passes the complete Authorization header value, which is sent as given.
         * Nothing here adds a scheme prefix.
         */
        @POST("access_info.json")
        fun accessInfo(@Header("Authorization") header: String): Observable<AccessInfoDTO>
    }

    private val request = WebAPIClient.retrofit.create(Request::class.java)

    fun fetchAccessInfo(header: String) = request.accessInfo(header)

    fun fetchSettings() = request.settings()
}
