/*
 * Exposes a single gift lookup by id through a Retrofit proxy that is built once, when a
 * MallGiftsWebAPI is constructed, and held in request.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.item.MallGiftDTO
import retrofit2.http.GET
import retrofit2.http.Path

class MallGiftsWebAPI {
    val request: Request =
        WebAPIClient.retrofit.create(Request::class.java)

    /** API定義 */
    interface Request {
        @GET("mall/gifts/{id}.json")
        fun gifts(@Path("id") id: Int): Observable<MallGiftDTO>

    }
}
