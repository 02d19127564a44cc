/*
 * Receives the mall-top result from MainActivity's request and passes it on: it caches the DTO in
 * MallTopDTOHolder, saves the updated tab info to preferences, and then posts the cart item count
 * and the notification count on their badge buses, where the cart post updates MainActivity's cart
 * badge.
 */
package jp.miratia.kinarinoapp.view.main

import io.reactivex.rxjava3.functions.Consumer
import jp.miratia.dto.mall.MallTopDTO
import jp.miratia.dto.mall.MallTopDTOHolder
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import app.prefs2.SharedPreferencesProvider

internal object MallTopSubscriber : Consumer<MallTopDTO> {
    override fun accept(mallTopDTO: MallTopDTO) {
        // キャッシュに保存
        MallTopDTOHolder.mallTopDTO = mallTopDTO

        SharedPreferencesProvider.itemTabsSharedPreferences
            .saveTabsInfo(mallTopDTO.updatedTabsInfo)

        // カートバッジ（商品個数）を更新
        CartBadgeCountEventBusHolder.getCartBadgeCountBus()
            .post(mallTopDTO.cartItemCount)
        // お知らせバッジ（件数）を更新
        NotificationBadgeCountEventBusHolder.getBus()
            .post(mallTopDTO.notificationCount)
    }
}
