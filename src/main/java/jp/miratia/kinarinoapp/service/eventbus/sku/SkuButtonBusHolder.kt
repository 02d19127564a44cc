/*
 * Process-wide singleton exposing one BookmarkEventBus, created on first access.
 */
package jp.miratia.kinarinoapp.service.eventbus.sku

import eventbus.BookmarkEventBus

object SkuButtonBusHolder {
    val skuButtonBus: BookmarkEventBus<Any> by lazy { BookmarkEventBus() }
}
