/*
 * Declares the magazine endpoints as a Retrofit interface. createRequest builds a new proxy from
 * the shared WebAPIClient.retrofit on every call, so holding on to one Request avoids building it
 * again for each call. Each method returns an Observable that sends its HTTP call only once it is
 * subscribed to.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.magazine.BookmarkMagazineListItemDTO
import jp.miratia.dto.magazine.MagazinesDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class MagazinesWebAPI {
    fun createRequest(): Request {
        return WebAPIClient.retrofit.create(Request::class.java)
    }

    /** API定義 */
    interface Request {
        @GET("magazines.json")
        fun magazines(@Query("page") page: Int): Observable<MagazinesDTO>

        @POST("magazines/{id}/bookmark.json")
        fun bookmark(@Path("id") id: Int): Observable<BookmarkMagazineListItemDTO>

        @DELETE("magazines/{id}/bookmark.json")
        fun unbookmark(@Path("id") id: Int): Observable<BookmarkMagazineListItemDTO>

        @GET("magazines/{id}/bookmark.json")
        fun magazine(@Path("id") id: Int, @Query("preview_key") previewKey: String?): Observable<BookmarkMagazineListItemDTO>
    }
}
