/*
 * Turns a Navigation value into a screen change and, for unread notifications, marks the
 * notification as read. navigateTo first resolves the weakly held context, then maps each subtype
 * to a pair of an optional Intent and that subtype's unread flag. It starts the Intent when one
 * was built, and finally sends a background read request if a notification id is present and the
 * flag is true. accept only delegates, so the navigator can be plugged in wherever a Consumer of
 * Navigation is expected.
 */
package app.navigation8

import app.common2.getOrNull
import app.common2.observeOnMain
import app.common2.subscribeOnIo
import app.navigation2.Consumer
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.service.webapi.MypageWebAPI
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.mypage.MypageOrderActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity.ViewType

/**
 * アクティビティに対するナビゲーター
 *
 * strong reference を持たない為メモリリークを起こさない。
 *
 * @param wContext ナビゲートの起点となるコンテキスト
 */
class ActivityNavigator(private val wContext: WeakReference<Context>) : Consumer<Navigation> {

    /**
     * Same behaviour as navigateTo; this form lets a stream of navigations be handed straight to
     * the navigator.
     */
    override fun accept(navigation: Navigation) = navigateTo(navigation)

    fun navigateTo(navigation: Navigation) {
        // If the context has already been collected, the call returns here, so neither navigation
        // nor the read request happens.
        val context = wContext.getOrNull() ?: return
        // The when is exhaustive over the sealed class, so a new subtype fails to compile until it
        // gets a branch. isUnread is read in each branch because the base class does not declare
        // it.
        val (intent, isUnread) = when (navigation) {
            is Navigation.Nothing -> Pair(null, navigation.isUnread)
            is Navigation.ToItem -> Pair(
                ItemActivity.createIntentForItem(context, navigation.item, navigation.pageName),
                navigation.isUnread,
            )
            is Navigation.ToSku -> Pair(
                ItemActivity.createIntentFromUrl(
                    context,
                    navigation.sku.url,
                    navigation.sku.itemName,
                ),
                navigation.isUnread,
            )
            is Navigation.ToStore -> Pair(
                StoreActivity.createIntent(context, ViewType.Items, navigation.store),
                navigation.isUnread,
            )
            is Navigation.ToStoreLetter -> Pair(
                WebViewActivity.createIntent(
                    context,
                    navigation.storeLetter.url,
                    navigation.storeLetter.title,
                ),
                navigation.isUnread,
            )
            is Navigation.ToWebView -> {
                // URLs whose host is known open in the in-app WebView. Any other URL is handed to
                // the external opener right away and yields a null intent. A notification on such
                // a link can still be marked read below.
                if (WebURLValidation.hasKnownHost(navigation.url)) {
                    Pair(
                        WebViewActivity.createIntent(context, navigation.url),
                        navigation.isUnread,
                    )
                } else {
                    ExternalLinkOpener.openUrl(context, navigation.url)
                    Pair(null, navigation.isUnread)
                }
            }
            is Navigation.ToOrder -> Pair(
                MypageOrderActivity.createIntent(context, navigation.order.id),
                navigation.isUnread,
            )
            is Navigation.ToGuestOrder -> Pair(
                MypageOrderActivity.createIntent(context, navigation.order.id, true),
                navigation.isUnread,
            )
            is Navigation.ToCart -> Pair(
                CartActivity.createIntent(context),
                navigation.isUnread,
            )
            is Navigation.ToCoupon -> Pair(
                CouponActivity.createIntent(context, navigation.couponDTO),
                navigation.isUnread,
            )
        }
        // A null intent, from Nothing or an external link, skips startActivity.
        intent?.run { context.startActivity(this) }

        // 未読の通知であれば既読にする
        navigation.notificationId?.let { notificationId ->
            if (isUnread) {
                // The request runs on the IO scheduler and its result is discarded. The returned
                // disposable is not kept, so the call is not tied to any screen lifecycle.
                MypageWebAPI().request.readNotification(notificationId)
                    .subscribeOnIo().observeOnMain().ignoreElements().subscribe()
            }
        }
    }
}
