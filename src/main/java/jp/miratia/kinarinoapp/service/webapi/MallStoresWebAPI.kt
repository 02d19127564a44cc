/*
 * Declares the mall store endpoints as a bare Retrofit interface with no wrapper: store details, a
 * store's letters, the paged store list and bookmarking.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.store.MallStoresDTO
import jp.miratia.dto.storedetail.MallStoreDetailDTO
import jp.miratia.dto.storeletter.MallStoreLettersDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MallStoresWebAPI {
    @GET("mall/stores/{id}.json")
    fun store(@Path("id") id: Int): Observable<MallStoreDetailDTO>

    @GET("mall/stores/{id}/store_letters.json")
    fun storeLetters(@Path("id") id: Int, @Query("page") page: Int): Observable<MallStoreLettersDTO>

    @GET("mall/stores.json")
    fun stores(@Query("page") page: Int) : Observable<MallStoresDTO>

    /**
     * Bookmark and unbookmark use the same path and differ only in HTTP method, POST to add and
     * DELETE to remove, and both return BookmarkDTO.
     */
    @POST("mall/stores/{id}/bookmark.json")
    fun bookmark(@Path("id") id: Int) : Observable<BookmarkDTO>

    @DELETE("mall/stores/{id}/bookmark.json")
    fun unbookmark(@Path("id") id: Int) : Observable<BookmarkDTO>
}
