/*
 * Declares the salon, salon magazine and salon press endpoints as one Retrofit interface. Outside
 * the class, the Observable endpoints are reachable only through createRequest, which builds a new
 * proxy on each call. The two suspend bookmark wrappers forward to the single proxy held in the
 * private request field. Magazine bookmarks decode into BookmarkMagazineListItemDTO and press
 * bookmarks into BookmarkDTO, so the two result types differ.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.magazine.BookmarkMagazineListItemDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class SalonsWebAPI {
    interface Request {
        /**
         * With a null previewKey, Retrofit leaves preview_key out of the URL.
         */
        @GET("salons/{id}.json")
        fun salon(@Path("id") id: Int, @Query("preview_key") previewKey: String?): Observable<SalonDTO>

        /**
         * GET on this bookmark path reads the magazine's bookmark item. The POST and DELETE below
         * use the same path, so the HTTP method alone selects read, add or remove.
         */
        @GET("salon_magazines/{salon_magazine_id}/bookmark.json")
        fun salonMagazine(
            @Path("salon_magazine_id") id: Int,
            @Query("preview_key") previewKey: String?
        ): Observable<BookmarkMagazineListItemDTO>

        @POST("salon_magazines/{salon_magazine_id}/bookmark.json")
        fun bookmarkSalonMagazine(@Path("salon_magazine_id") salonMagazineId: Int): Observable<BookmarkMagazineListItemDTO>

        @DELETE("salon_magazines/{salon_magazine_id}/bookmark.json")
        fun unbookmarkSalonMagazine(@Path("salon_magazine_id") salonMagazineId: Int): Observable<BookmarkMagazineListItemDTO>

        /**
         * Decodes into PressDetailDTO, the same model as the regular press detail endpoint.
         */
        @GET("salon_presses/{id}.json")
        fun salonPress(
            @Path("id") id: Int,
            @Query("preview_key") previewKey: String?
        ): Observable<PressDetailDTO>

        @POST("salon_presses/{salon_press_id}/bookmark.json")
        fun bookmarkSalonPress(@Path("salon_press_id") salonPressId: Int): Observable<BookmarkDTO>

        @DELETE("salon_presses/{salon_press_id}/bookmark.json")
        fun unbookmarkSalonPress(@Path("salon_press_id") salonPressId: Int): Observable<BookmarkDTO>

        /**
         * These suspend variants use the same salon press endpoints as the Observable ones. A non-2xx
         * response throws instead of returning a body.
         */
        @POST("salon_presses/{salon_press_id}/bookmark.json")
        suspend fun bookmarkSalonPressAsync(@Path("salon_press_id") salonPressId: Int): BookmarkDTO

        @DELETE("salon_presses/{salon_press_id}/bookmark.json")
        suspend fun unbookmarkSalonPressAsync(@Path("salon_press_id") salonPressId: Int): BookmarkDTO
    }

    /**
     * Created once when the class is constructed and reused by both suspend wrappers, unlike the
     * fresh proxy that createRequest returns.
     */
    private val request = WebAPIClient.retrofit.create(Request::class.java)

    /** 呼び出しごとに新しい [Request] を生成する */
    fun createRequest(): Request = WebAPIClient.retrofit.create(Request::class.java)

    /** サロン記事のブックマーク登録 ([Request.bookmarkSalonPressAsync]) を実行する */
    suspend fun bookmarkSalonPressAsync(pressId: Int) = request.bookmarkSalonPressAsync(pressId)

    /** サロン記事のブックマーク削除 ([Request.unbookmarkSalonPressAsync]) を実行する */
    suspend fun unbookmarkSalonPressAsync(pressId: Int) = request.unbookmarkSalonPressAsync(pressId)
}
