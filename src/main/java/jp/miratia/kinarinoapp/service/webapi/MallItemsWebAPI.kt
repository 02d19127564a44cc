/*
 * Groups the mall item endpoints behind one Retrofit proxy that is created when the class is
 * constructed. A few wrappers sit in front of the proxy. history2 answers locally when there are
 * no ids to send, itemsByPath fetches a list from a URL the caller supplies, and gifts2 forwards
 * the call directly. Retrofit expands a list passed as history_item_ids[] or recommend_item_ids[]
 * into one repeated query parameter per element.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.gift.MallItemsGiftDTO
import jp.miratia.dto.item.MallItemDetailDTO
import jp.miratia.dto.item.MallItemStateDTO
import jp.miratia.dto.item.MallItemsDTO
import jp.miratia.dto.itemsearch.ItemSearchResultDTO
import jp.miratia.dto.itemsearch.ItemSearchSuggestDTO
import jp.miratia.dto.sku.MallSkuGroupsDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

class MallItemsWebAPI {
    /** 閲覧履歴 */
    fun history2(page: Int, itemIds: List<Int>): Observable<MallItemsDTO> {
        // With no browsed ids there is nothing to ask the server for. No request is made, and the
        // Observable emits a single placeholder DTO with an empty list and then completes.
        return if (itemIds.isEmpty()){
            Observable.just(MallItemsDTO(true, listOf(), "", null, null, null, null, null, null, null))
        } else {
            request.history(page, itemIds)
        }
    }

    fun itemsByPath(path: String, page: Int): Observable<MallItemsDTO> {
        return request.items(path, page)
    }

    val request: Request =
        WebAPIClient.retrofit.create(Request::class.java)

    fun gifts2(): Observable<MallItemsGiftDTO> {
        return request.gifts()
    }

    /** API定義 */
    interface Request {

        /**
         * The leading slash makes Retrofit resolve this path from the host root, which drops any
         * path segment in the base URL, unlike the relative paths below.
         */
        @GET("/mall/items/gift.json")
        fun gifts(): Observable<MallItemsGiftDTO>

        @GET("mall/items/{item_id}.json")
        fun item(
            @Path("item_id") itemId: Int,
            @Query("history_item_ids[]") historyItemIds: List<Int>,
            @Query("recommend_item_ids[]") recommendItemIds: List<Int>
        ): Observable<MallItemDetailDTO>

        @GET("mall/items/{item_id}/state.json")
        fun itemState(@Path("item_id") itemId: Int, @Query("history_item_ids[]") historyItemIds: List<Int>, @Query("recommend_item_ids[]") recommendItemIds: List<Int>): Observable<MallItemStateDTO>

        @GET
        fun items(
            @Url path: String,
            @Query("page") page: Int,
        ): Observable<MallItemsDTO>

        @GET("mall/items.json")
        fun searchItem(@Query("page") page: Int, @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Observable<ItemSearchResultDTO>

        @GET("mall/items/browses.json")
        fun history(
            @Query("page") page: Int,
            @Query("history_item_ids[]") historyItemIds: List<Int>
        ): Observable<MallItemsDTO>

        @GET("mall/items/search_suggest.json")
        fun searchSuggest(@Query("input") query: String): Observable<ItemSearchSuggestDTO>

        @GET("mall/items/{item_id}/skus.json")
        fun skus(@Path("item_id") itemId: Int): Observable<MallSkuGroupsDTO>

    }
}
