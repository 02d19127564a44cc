package jp.miratia.kinarinoapp.service.webapi

import R6.n_2
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.dto.settings.SettingsDTO
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

class SettingsWebAPI {
    interface Request {
        @GET("settings.json")
        fun settings(): n_2<SettingsDTO>

        /**
         * header is sent verbatim as the Authorization value, and nothing is prefixed here.
         */
        @POST("access_info.json")
        fun accessInfo(@Header("Authorization") header: String): n_2<AccessInfoDTO>
    }

    private val request = WebAPIClient.retrofit.create(Request::class.java)

    fun fetchAccessInfo(header: String) = request.accessInfo(header)

    fun fetchSettings() = request.settings()
}
