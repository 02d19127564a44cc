/*
 * Fetches mall topics, either a page of the topic list or a page of one topic's detail, through a
 * Retrofit proxy that is built once per MallTopicWebAPI and exposed as request.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.topic.TopicDetailDTO
import jp.miratia.dto.topic.TopicsDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class MallTopicWebAPI {
    val request: Request =
        WebAPIClient.retrofit.create(Request::class.java)

    interface Request {
        @GET("mall/topics/{id}.json")
        fun topic(@Path("id") id: Int, @Query("page") page: Int): Observable<TopicDetailDTO>

        @GET("mall/topics.json")
        fun topics(@Query("page") page: Int): Observable<TopicsDTO>

    }
}
