/*
 * Wraps the item SKU cart and restock-notice endpoints. The two public actions fill in two query
 * values before they call the Retrofit proxy held in request: a timestamp read from the
 * push-notification preferences and an integer that encodes the push permission. Callers therefore
 * pass only the SKU id and a Boolean. Register POSTs and unregister DELETEs the same
 * restock_notice path with the same parameters.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import app.prefs2.SharedPreferencesProvider
import jp.miratia.dto.sku.MallSkuButtonCartItemInfo
import jp.miratia.dto.sku.MallSkuButtonInfo
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class MallItemSkusWebAPI {

    val request: Request =
        WebAPIClient.retrofit.create(Request::class.java)

    /** 再入荷お知らせ登録時のアクション */
    fun registerRestockNotice2(
        itemSkuId: Int,
        allowedPushNotification: Boolean
    ): Observable<MallSkuButtonInfo> {
        return request.registerRestockNotice(
            itemSkuId,
            currentUnixTime(),
            flag(allowedPushNotification)
        )
    }

    /**
     * Maps the Boolean to the two integer codes declared below: true gives 1 and false gives 2.
     */
    private fun flag(allowedPushNotification: Boolean): Int {
        return if (allowedPushNotification) enabledFlag
        else disabledFlag
    }

    private val enabledFlag = 1
    private val disabledFlag = 2
    /**
     * Reads the stored notification-modal last display time each time a request is built, without
     * reading the clock, so each request carries whatever value the preferences hold when the
     * action runs.
     */
    private fun currentUnixTime(): Long {
        return SharedPreferencesProvider.pushNotificationSharedPreferences.notificationModalLastDisplayTime
    }

    /** 再入荷お知らせ解除時のアクション */
    fun unregisterRestockNotice2(
        itemSkuId: Int,
        allowedPushNotification: Boolean
    ): Observable<MallSkuButtonInfo> {
        return request.unregisterRestockNotice(
            itemSkuId,
            currentUnixTime(),
            flag(allowedPushNotification)
        )
    }

    /** API定義 */
    interface Request {
        @POST("mall/item_skus/{item_sku_id}/cart.json")
        fun cart(@Path("item_sku_id") itemSkuId: Int): Observable<MallSkuButtonCartItemInfo>

        /** 再入荷お知らせ登録 */
        @POST("mall/item_skus/{item_sku_id}/restock_notice.json")
        fun registerRestockNotice(
            @Path("item_sku_id") itemSkuId: Int,
            @Query("notification_modal_last_display_unixtime") notificationModalLastDisplayTime: Long,
            @Query("allowed_push_notification") allowedPushNotification: Int
        ): Observable<MallSkuButtonInfo>

        /** 再入荷お知らせ解除 */
        @DELETE("mall/item_skus/{item_sku_id}/restock_notice.json")
        fun unregisterRestockNotice(
            @Path("item_sku_id") itemSkuId: Int,
            @Query("notification_modal_last_display_unixtime") notificationModalLastDisplayTime: Long,
            @Query("allowed_push_notification") allowedPushNotification: Int
        ): Observable<MallSkuButtonInfo>
    }
}
