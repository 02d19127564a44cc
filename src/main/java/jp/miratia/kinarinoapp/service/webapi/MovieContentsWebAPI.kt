/*
 * Fetches movie content lists, single movie contents and bookmarks. movieContents2 takes a
 * ReadingPageMenuDTO.Content.Request, whose path and parameters decide which list is loaded, and
 * adds the page number. createRequest builds a fresh Retrofit proxy from the shared client on
 * every call, and this includes once inside each movieContents2 call.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentsDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

class MovieContentsWebAPI {
    fun createRequest(): Request {
        return WebAPIClient.retrofit.create(Request::class.java)
    }

    fun movieContents2(request: ReadingPageMenuDTO.Content.Request, page: Int): Observable<MovieContentsDTO> {
        return createRequest().movieContents(request.path, page, request.parameters as MutableMap<String, Any>)
    }

    /** API定義 */
    interface Request {
        @GET
        fun movieContents(
            @Url path: String,
            @Query("page") page: Int,
            @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>
        ): Observable<MovieContentsDTO>

        @GET("movie_contents/{id}.json")
        fun movieContent(@Path("id") id: Int, @Query("page") page: Int): Observable<MovieContentDetailDTO>

        @POST("movie_contents/{id}/bookmark.json")
        fun bookmark(@Path("id") id: Int): Observable<BookmarkDTO>

        @DELETE("movie_contents/{id}/bookmark.json")
        fun unbookmark(@Path("id") id: Int): Observable<BookmarkDTO>

    }
}
