/*
 * Exposes the serialization detail and a paged list of its presses through one Retrofit proxy
 * created when the class is instantiated.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.serialization.SerializationDetailDTO
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class SerializationWebAPI {
    interface Request {
        @GET("serializations/{id}.json")
        fun get(@Path("id") id: Int): Observable<SerializationDetailDTO>

        /**
         * page is sent as a query parameter on every call, and callers change it to load each page
         * of presses.
         */
        @GET("serializations/{id}/presses.json")
        fun presses(
            @Path("id") id: Int,
            @Query("page") page: Int
        ): Observable<SerializationInfiniteScrollingDTO>
    }

    val request: Request = WebAPIClient.retrofit.create(Request::class.java)
}
