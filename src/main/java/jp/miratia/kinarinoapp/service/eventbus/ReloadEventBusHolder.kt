/*
 * Keeps three separate untyped buses, each built once on its first getter call, so login or
 * logout, coupon view reloads and bookmark view signals never share one bus.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object ReloadEventBusHolder {
    private val loginLogoutBus = lazy {
        BookmarkEventBus<Any>()
    }

    private val notifyCouponRelatedViewShouldReloadBus = lazy {
        BookmarkEventBus<Any>()
    }

    private val bookmarksView = lazy {
        BookmarkEventBus<Any>()
    }

    fun getBookmarksView() = bookmarksView.value

    fun getLoginLogoutBus() = loginLogoutBus.value
    fun getNotifyCouponRelatedViewShouldReloadBus() = notifyCouponRelatedViewShouldReloadBus.value
}
