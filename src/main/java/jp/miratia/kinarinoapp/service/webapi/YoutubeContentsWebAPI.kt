/*
 * Declares the YouTube content endpoints: fetching a detail, paging through new items, and adding
 * or removing a bookmark, all as Observables over WebAPIClient's shared Retrofit instance.
 * createRequest builds a new proxy each time it is called.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable

import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.youtubecontent.YoutubeContentDetailDTO
import jp.miratia.dto.youtubecontent.YoutubeContentInfiniteScrollingDTO

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

public class YoutubeContentsWebAPI {
    public interface Request {
        @GET("youtube_contents/{id}/new_youtubes.json")
        @Suppress("FunctionParameterNaming")
        public fun newYoutubeContents(
            @Path("id") youtubeContentId: Int,
            @Query("page") page: Int,
        ): Observable<YoutubeContentInfiniteScrollingDTO>

        /**
         * POST adds and DELETE removes the bookmark on the same path, and each answers with a
         * BookmarkDTO; a non-2xx status arrives as an error.
         */
        @POST("youtube_contents/{id}/bookmark.json")
        public fun bookmark(@Path("id") youtubeContentId: Int): Observable<BookmarkDTO>

        @DELETE("youtube_contents/{id}/bookmark.json")
        public fun unbookmark(@Path("id") youtubeContentId: Int): Observable<BookmarkDTO>

        @GET("youtube_contents/{id}.json")
        @Suppress("FunctionParameterNaming")
        public fun youtubeContent(
            @Path("id") youtubeContentId: Int,
        ): Observable<YoutubeContentDetailDTO>
    }

    public fun createRequest(): Request {
        return WebAPIClient
            .retrofit
            .create(Request::class.java)
    }
}
