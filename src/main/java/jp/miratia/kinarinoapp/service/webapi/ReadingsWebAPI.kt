/*
 * Declares three paged GET endpoints for readings. In each, the caller supplies the path through
 * @Url, and Retrofit adds page plus an open map of extra parameters to the query string. The three
 * differ only in the response type they decode into. Callers use the public request proxy
 * directly.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.press.RichPremiumTieUpsDTO
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.dto.readings.ReadingsRichDTO
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

class ReadingsWebAPI {
    interface Request {
        @GET
        fun readingsRich(
            @Url path: String,
            @Query("page") page: Int,
            @QueryMap parameters: Map<String, @JvmSuppressWildcards Any>
        ): Observable<ReadingsRichDTO>

        @GET
        fun readings(
            @Url path: String,
            @Query("page") page: Int,
            @QueryMap parameters: Map<String, @JvmSuppressWildcards Any>
        ): Observable<ReadingsDTO>

        @GET
        fun readingsRichPremiumTieUp(
            @Url path: String,
            @Query("page") page: Int,
            @QueryMap parameters: Map<String, @JvmSuppressWildcards Any>
        ): Observable<RichPremiumTieUpsDTO>
    }

    val request: Request = WebAPIClient.retrofit.create(Request::class.java)
}
