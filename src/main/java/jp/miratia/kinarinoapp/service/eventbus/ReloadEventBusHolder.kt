package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object ReloadEventBusHolder {
    /**
     * Three independent instances, each built on its own getter's first call.
     */
    private val loginLogoutBus = lazy {
        BookmarkEventBus()
    }

    private val notifyCouponRelatedViewShouldReloadBus = lazy {
        BookmarkEventBus()
    }

    private val bookmarksView = lazy {
        BookmarkEventBus()
    }

    fun getBookmarksView() = bookmarksView.value

    fun getLoginLogoutBus() = loginLogoutBus.value
    fun getNotifyCouponRelatedViewShouldReloadBus() = notifyCouponRelatedViewShouldReloadBus.value
}
