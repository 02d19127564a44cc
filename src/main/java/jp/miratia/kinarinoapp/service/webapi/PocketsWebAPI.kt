/*
 * Manages pockets and the content stored in them: listing, creating, editing and deleting pockets,
 * and adding or removing readings, item SKUs and other content by id. editPocket and calteFen2
 * turn app-level choices, an optional cover and a sort enum, into the matching Retrofit call. The
 * other endpoints are used through the Request proxy directly. Resource ids are sent as one list
 * per content kind, and each list is expanded into repeated array-style query parameters.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Unit
import jp.miratia.dto.pocket.CalteFenDTO
import jp.miratia.dto.pocket.PocketCoversDTO
import jp.miratia.dto.pocket.PocketCreateDTO
import jp.miratia.dto.readings.BookmarkReadingsDTO
import jp.miratia.dto.sku.MallSkusDTO
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class PocketsWebAPI {
    /**
     * A null cover sends only the new name through editName; otherwise edit sends the name
     * together with the cover's resource type and id. Both calls PATCH the same pocket path.
     */
    fun editPocket(pocketId: Int, name: String, cover: PocketCoversDTO.CoverDTO?): Single<Response<Unit>> {
        val request = createRequest()
        return if (cover == null) {
            request.editName(pocketId, name)
        } else {
            request.edit(pocketId, name, cover.coverResourceType, cover.coverResourceId)
        }
    }

    /**
     * Returns a fresh Retrofit proxy on each call; editPocket and calteFen2 each build their own.
     */
    fun createRequest(): Request {
        return WebAPIClient.retrofit.create(Request::class.java)
    }

    /**
     * The when is exhaustive over SortKey, so adding a constant forces a new branch here. For
     * example, UpdatedDesc with page 2 requests pockets.json?page=2&sort_key=updated_desc.
     */
    fun calteFen2(page: Int, sortKey: SortKey): Observable<CalteFenDTO> {
        return when (sortKey) {
            SortKey.CreatedDesc -> createRequest().calteFen(page, "created_desc")
            SortKey.UpdatedDesc -> createRequest().calteFen(page, "updated_desc")
        }
    }

    /**
     * The sort orders accepted by calteFen2, each of which is mapped there to its sort_key string.
     */
    enum class SortKey {
        CreatedDesc,
        UpdatedDesc,
    }

    /** API定義 */
    interface Request {
        @GET("pockets.json")
        fun calteFen(@Query("page") page: Int, @Query("sort_key") sortKey: String): Observable<CalteFenDTO>

        @GET("pockets/{id}/readings.json")
        fun myPocketReadings(@Path("id") id: Int, @Query("page") page: Int): Observable<BookmarkReadingsDTO>

        @GET("pockets/{id}/item_skus.json")
        fun myPocketItemSkus(@Path("id") id: Int, @Query("page") page: Int): Observable<MallSkusDTO>

        /**
         * Every content kind must be given, though a list may be empty. An empty list adds no
         * parameter, so only kinds that have ids are sent: pressIds [3, 5] with all other lists
         * empty yields press_ids[]=3&press_ids[]=5.
         */
        @POST("pockets/{id}/resources.json")
        fun addMyPocketResources(
            @Path("id")
            id: Int,
            @Query("press_ids[]")
            pressIds: List<Int>,
            @Query("magazine_ids[]")
            magazineIds: List<Int>,
            @Query("movie_content_ids[]")
            movieContentIds: List<Int>,
            @Query("item_sku_ids[]")
            itemSkuIds: List<Int>,
            @Query("salon_press_ids[]")
            salonPressIds: List<Int>,
            @Query("salon_magazine_ids[]")
            salonMagazineIds: List<Int>,
            @Query("youtube_content_ids[]")
            youtubeContentIds: List<Int>
        ): Single<Unit>
        /**
         * Unlike adding, each list here defaults to empty, so a caller can name only the kinds to
         * remove, such as itemSkuIds alone.
         */
        @DELETE("pockets/{id}/resources.json")
        fun deleteMyPocketResources(
            @Path("id")
            id: Int,
            @Query("press_ids[]")
            pressIds: List<Int> = listOf(),
            @Query("magazine_ids[]")
            magazineIds: List<Int> = listOf(),
            @Query("movie_content_ids[]")
            movieContentIds: List<Int> = listOf(),
            @Query("item_sku_ids[]")
            itemSkuIds: List<Int> = listOf(),
            @Query("salon_press_ids[]")
            salonPressIds: List<Int> = listOf(),
            @Query("salon_magazine_ids[]")
            salonMagazineIds: List<Int> = listOf(),
            @Query("youtube_content_ids[]")
            youtubeContentIds: List<Int> = listOf(),
        ): Observable<Unit>
        /**
         * Pages through the readings that are not yet registered in the pocket.
         */
        @GET("pockets/{pocket_id}/readings/unregistered.json")
        fun readingsUnregistered(@Path("pocket_id") pocketId: Int, @Query("page") page: Int): Observable<BookmarkReadingsDTO>

        @GET("pockets/{pocket_id}/item_skus/unregistered.json")
        fun itemSkusUnregistered(@Path("pocket_id") pocketId: Int, @Query("page") page: Int): Observable<MallSkusDTO>

        /**
         * Uses the same path as readingsUnregistered and differs from it only by the extra query
         * parameter.
         */
        @GET("pockets/{pocket_id}/readings/unregistered.json")
        fun searchReadingsUnregistered(
            @Path("pocket_id") pocketId: Int,
            @Query("page") page: Int,
            @Query("query") query: String,
        ): Observable<BookmarkReadingsDTO>

        /**
         * Likewise shares its path with itemSkusUnregistered and adds only the query parameter.
         */
        @GET("pockets/{pocket_id}/item_skus/unregistered.json")
        fun searchItemSkusUnregistered(
            @Path("pocket_id") pocketId: Int,
            @Query("page") page: Int,
            @Query("query") query: String,
        ): Observable<MallSkusDTO>

        /**
         * Pages through the covers for one pocket; editPocket takes a CoverDTO from this result
         * type.
         */
        @GET("pockets/{pocket_id}/covers.json")
        fun covers(@Path("pocket_id") pocketId: Int, @Query("page") page: Int): Observable<PocketCoversDTO>

        /**
         * Creates a pocket with a name and its first resources in one POST, using the same
         * per-kind lists as addMyPocketResources. The Response wrapper exposes the HTTP status
         * alongside PocketCreateDTO.
         */
        @POST("pockets.json")
        fun create(
            @Query("name") name: String,
            @Query("press_ids[]")
            pressIds: List<Int>,
            @Query("magazine_ids[]")
            magazineIds: List<Int>,
            @Query("movie_content_ids[]")
            movieContentIds: List<Int>,
            @Query("item_sku_ids[]")
            itemSkuIds: List<Int>,
            @Query("salon_press_ids[]")
            salonPressIds: List<Int>,
            @Query("salon_magazine_ids[]")
            salonMagazineIds: List<Int>,
            @Query("youtube_content_ids[]")
            youtubeContentIds: List<Int>
        ): Single<Response<PocketCreateDTO>>

        @PATCH("pockets/{pocket_id}.json")
        fun edit(
            @Path("pocket_id") pocketId: Int,
            @Query("name") name: String,
            @Query("cover_resource_type") coverResourceType: String,
            @Query("cover_resource_id") coverResourceId: Int
        ): Single<Response<Unit>>

        @PATCH("pockets/{pocket_id}.json")
        fun editName(
            @Path("pocket_id") pocketId: Int,
            @Query("name") name: String
        ): Single<Response<Unit>>

        /**
         * Removes the whole pocket, whereas deleteMyPocketResources removes only the contents it
         * lists.
         */
        @DELETE("pockets/{pocket_id}.json")
        fun delete(@Path("pocket_id") pocketId: Int): Single<Unit>
    }
}
