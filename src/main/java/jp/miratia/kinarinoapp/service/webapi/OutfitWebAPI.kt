/*
 * Loads a page of outfits or one outfit's galroLio detail by id, through a Retrofit proxy that is
 * created once per OutfitWebAPI and exposed as request.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.outfit.GalroLioDTO
import jp.miratia.dto.outfit.OutfitListDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class OutfitWebAPI {
    val request: Request =
        WebAPIClient.retrofit.create(Request::class.java)

    interface Request {
        @GET("mall/outfits.json")
        fun outfits(@Query("page") page: Int): Observable<OutfitListDTO>

        @GET("mall/outfits/{id}.json")
        fun galroLio(@Path("id") id: Int): Observable<GalroLioDTO>

    }
}
