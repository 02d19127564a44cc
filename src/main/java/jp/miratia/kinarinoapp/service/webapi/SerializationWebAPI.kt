package jp.miratia.kinarinoapp.service.webapi

import R6.n_2
import jp.miratia.dto.serialization.SerializationDetailDTO
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class SerializationWebAPI {
    interface Request {
        @GET("serializations/{id}.json")
        fun get(@Path("id") id: Int): n_2<SerializationDetailDTO>

        /**
         * page selects one page of this serialization's presses, and id is the same id that get
         * uses.
         */
        @GET("serializations/{id}/presses.json")
        fun presses(
            @Path("id") id: Int,
            @Query("page") page: Int
        ): n_2<SerializationInfiniteScrollingDTO>
    }

    val request: Request = WebAPIClient.retrofit.create(Request::class.java)
}
