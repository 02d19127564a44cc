/*
 * Fetches promotion modal data with one suspend GET. fetchPromotionModal takes a raw query string
 * plus typed values and forwards them by position to promotionModalAsync. Retrofit then appends
 * the typed values as named query parameters after the raw string.
 */
package jp.miratia.kinarinoapp.service.webapi

import jp.miratia.dto.promotionmodal.PromotionModalDTO
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class PromotionModalWebAPI {
    interface Request {
        @GET
        suspend fun promotionModalAsync(
            @Url path: String,
            @Query("is_first_launch") isFirstLaunch: Int,
            @Query("latest_magazine_released_date") latestMagazineReleasedDate: Int,
            @Query("latest_magazine_group_released_date") latestMagazineIndexReleasedDate: Int,
            @Query("limited_banner_start_at") limitedBannerStartAt: String,
            @Query("award_modal_start_at") awardModalStartAt: String,
            @Query("topic_published_at") topicPublishedAt: String,
            @Query("store_id") storeId: Int,
            @Query("exercise_opened") exerciseOpened: String
        ): PromotionModalDTO
    }

    private val request: Request = WebAPIClient.retrofit.create(Request::class.java)

    /**
     * pressSearchQuery is spliced in after "?", so "a=1" yields promotion_modal.json?a=1 followed
     * by the named parameters. latestMagazineSeriesReleasedDate is sent as
     * latest_magazine_group_released_date purely by its position.
     */
    suspend fun fetchPromotionModal(
        pressSearchQuery: String,
        isFirstLaunch: Int,
        latestMagazineReleasedDate: Int,
        latestMagazineSeriesReleasedDate: Int,
        limitedBannerStartAt: String,
        awardModalStartAt: String,
        topicPublishedAt: String,
        storeId: Int,
        exerciseOpened: String
    ) = request.promotionModalAsync("promotion_modal.json?$pressSearchQuery", isFirstLaunch, latestMagazineReleasedDate, latestMagazineSeriesReleasedDate, limitedBannerStartAt, awardModalStartAt, topicPublishedAt, storeId, exerciseOpened)
}
