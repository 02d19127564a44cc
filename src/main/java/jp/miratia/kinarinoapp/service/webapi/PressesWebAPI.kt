/*
 * Declares the press REST endpoints as a Retrofit interface and wraps a few of them in thin
 * forwarding methods. Callers either use the public request proxy directly or call the wrappers.
 * The Observable wrappers use request, and the suspend wrappers use asyncRequest. Both proxies are
 * built from the same WebAPIClient.retrofit and the same interface. Observable methods emit
 * through RxJava. The suspend methods return the decoded body, and Retrofit throws HttpException
 * on a non-2xx status.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.press.QuestionnairesAnswerMessageDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.dto.pressdetail.PressDetailMallItemsDTO
import jp.miratia.dto.presssearch.PressSearchResultDTO
import jp.miratia.dto.presssearch.PressSearchSuggestDTO
import jp.miratia.dto.settings.SettingsDTO
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

class PressesWebAPI {
    interface Request {
        @GET("presses/search_contents.json")
        fun popularQueries(): Observable<SettingsDTO.Miratia.Search>

        @GET("presses/search_suggest.json")
        fun searchSuggest(@Query("input") query: String): Observable<PressSearchSuggestDTO>

        @GET("presses.json")
        fun searchPress(
            @Query("query") query: String,
            @Query("page") page: Int
        ): Observable<PressSearchResultDTO>

        @GET("presses/{id}.json")
        fun press(
            @Path("id") id: Int,
            // クエリパラメータとして fetch したくないときは null を指定
            @Query("latest_item_history_datetime") latestItemHistoryDatetime: Long?,
            @Query("adobe_uid") adobeUid: String?,
            @Query("hide_footer_contents") hide_footer_contents: Int,
            @Query("is_title_ab_test") isTitleAbTest: Int?
        ): Observable<PressDetailDTO>

        @GET
        fun pressItems(@Url path: String): Observable<PressDetailMallItemsDTO>

        @POST("presses/{id}/bookmark.json")
        fun bookmark(@Path("id") id: Int): Observable<BookmarkDTO>

        @DELETE("presses/{id}/bookmark.json")
        fun unbookmark(@Path("id") id: Int): Observable<BookmarkDTO>

        @POST("presses/{id}/bookmark.json")
        suspend fun bookmarkAsync(@Path("id") id: Int): BookmarkDTO

        @DELETE("presses/{id}/bookmark.json")
        suspend fun unbookmarkAsync(@Path("id") id: Int): BookmarkDTO

        /**
         * The leading slash makes Retrofit resolve this path from the host root rather than under
         * the base URL's path, unlike the other endpoints here. Response<Unit> exposes the status
         * code without decoding a body.
         */
        @PATCH("/presses/{id}/affiliate_click.json")
        fun clickAffiliate(@Path("id") id: Int): Observable<Response<Unit>>

        @POST("presses/{id}/ad_questionnaire_answer.json")
        fun adQuestionnaireAnswer(
            @Path("id") id: Int,
            @Body body: RequestBody
        ): Observable<QuestionnairesAnswerMessageDTO>
    }

    val request: Request = WebAPIClient.retrofit.create(Request::class.java)

    private val asyncRequest = WebAPIClient.retrofit.create(Request::class.java)

    fun popularQueries() = request.popularQueries()

    suspend fun bookmarkAsync(pressId: Int) = asyncRequest.bookmarkAsync(pressId)

    /**
     * Builds the path by string concatenation. For example, id 12 and parameter "page=2" give
     * presses/12/items.json?page=2. The parameter is appended as given, with no encoding step
     * here.
     */
    fun pressItems(id: Int, parameter: String) = request.pressItems("presses/" + id + "/items.json?" + parameter)

    fun searchSuggest(query: String) = request.searchSuggest(query)

    suspend fun unbookmarkAsync(pressId: Int) = asyncRequest.unbookmarkAsync(pressId)
}
