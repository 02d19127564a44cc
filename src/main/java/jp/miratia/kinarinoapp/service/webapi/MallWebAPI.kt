/*
 * Serves the mall top screen data and the popular search words. The Retrofit proxy is private, so
 * callers go through popularItemQueries2 and top2, which forward their calls unchanged.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.itemsearch.PopularItemQueriesDTO
import jp.miratia.dto.mall.MallTopDTO
import retrofit2.http.GET
import retrofit2.http.Query

class MallWebAPI {
    private val request =
        WebAPIClient.retrofit.create(Request::class.java)

    /** 人気の検索ワードAPIのコンテンツと検索ワード */
    fun popularItemQueries2(): Observable<PopularItemQueriesDTO> {
        return request.popularItemQueries()
    }

    fun top2(historyItemIds: List<Int>): Observable<MallTopDTO> {
        return request.top(historyItemIds)
    }

    /** API定義 */
    interface Request {
        @GET("mall/search_contents.json")
        fun popularItemQueries(): Observable<PopularItemQueriesDTO>

        /**
         * Each history id becomes its own history_item_ids[] parameter, and an empty list sends
         * none.
         */
        @GET("mall/top.json")
        fun top(@Query("history_item_ids[]") historyItemIds: List<Int>): Observable<MallTopDTO>

    }
}
