/*
 * Declares the paged store-letters list as a bare Retrofit interface; an instance comes from
 * passing it to Retrofit's create.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.storeletter.StoreLettersDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface MallStoreLettersWebAPI {
    @GET("mall/store_letters.json")
    fun storeLetters(@Query("page") page: Int): Observable<StoreLettersDTO>
}
