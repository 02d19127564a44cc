/*
 * Defines the closed set of destinations that ActivityNavigator turns into screen changes. Each
 * subtype carries the payload needed to build its Intent, plus its own isUnread flag. Every
 * subtype also supplies the base notificationId and catalyst. They are data classes, so two
 * navigations with equal fields compare equal.
 */
package app.navigation8

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.order.OrderDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterDTO

/**
 * Sealing keeps the when in ActivityNavigator exhaustive. ToOrder and ToGuestOrder carry identical
 * fields and differ only in the extra true flag passed when the order Intent is built.
 */
sealed class Navigation {
    /**
     * A null id means no read request is sent, whatever isUnread says. Neither navigator here
     * reads catalyst, and only Nothing gives it a default of null.
     */
    abstract val notificationId: Int?
    abstract val catalyst: CatalystTrackActionDTO?

    /**
     * ピンポイント商品ページへの遷移を表す
     */
    data class ToItem(
        override val notificationId: Int?,
        val item: MallItemDTO,
        val isUnread: Boolean,
        val pageName: String,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * 商品ページへの遷移を表す
     */
    data class ToSku(
        override val notificationId: Int?,
        val sku: MallSkuDTO,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * ショップページへの遷移を表す
     */
    data class ToStore(
        override val notificationId: Int?,
        val store: MallStoreDTO,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * 社長通信ページの遷移を表す
     */
    data class ToStoreLetter(
        override val notificationId: Int?,
        val storeLetter: StoreLetterDTO,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * WebViewへの遷移を表す
     */
    data class ToWebView(
        override val notificationId: Int?,
        val url: String,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * 注文ページへの遷移を表す
     */
    data class ToOrder(
        override val notificationId: Int?,
        val order: OrderDTO,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * ゲスト注文ページへの遷移を表す
     */
    data class ToGuestOrder(
        override val notificationId: Int?,
        val order: OrderDTO,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * カートのページへの遷移表す
     */
    data class ToCart(
        override val notificationId: Int?,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * クーポンのページへの遷移表す
     */
    data class ToCoupon(
        override val notificationId: Int?,
        val couponDTO: CouponDTO,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO?,
    ) : Navigation()

    /**
     * 画面遷移を伴わないナビゲーション
     */
    data class Nothing(
        override val notificationId: Int?,
        val isUnread: Boolean,
        override val catalyst: CatalystTrackActionDTO? = null,
    ) : Navigation()
}
