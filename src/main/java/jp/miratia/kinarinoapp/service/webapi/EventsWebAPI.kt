package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.event.EventsDTO
import jp.miratia.dto.event.FutureEventsDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * イベント関連API
 */
class EventsWebAPI {

    /**
     * Builds a new Retrofit proxy from the shared WebAPIClient.retrofit on every call, so callers
     * may keep the returned Request rather than calling this again.
     */
    fun createRequest(): Request = WebAPIClient.retrofit.create(Request::class.java)

    /**
     * The same proxy under the name the event lists read.
     */
    val request: Request get() = createRequest()

    interface Request {

        /**
         * イベント一覧を取得する
         * @param page ページ番号
         * @param eventAreaCategoryId イベントエリアカテゴリID
         * @param topEventId トップイベントID
         */
        @GET("events.json")
        fun events(
            @Query("page") page: Int,
            @Query("event_area_category_id") eventAreaCategoryId: Int?,
            @Query("top_event_id") topEventId: Int?
        ): Observable<EventsDTO>

        /**
         * 開催迫るイベントを取得する
         * @param page ページ番号
         * @param eventAreaCategoryId イベントエリアカテゴリID
         */
        @GET("events/future.json")
        fun future(
            @Query("page") page: Int,
            @Query("event_area_category_id") eventAreaCategoryId: Int?
        ): Observable<FutureEventsDTO>

        /**
         * イベント詳細を取得する
         * @param id イベントID
         */
        @GET("events/{id}.json")
        fun event(@Path("id") id: Int): Observable<EventDetailDTO>
    }

}
