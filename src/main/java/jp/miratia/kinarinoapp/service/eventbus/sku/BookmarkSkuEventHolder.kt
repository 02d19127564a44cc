/*
 * Singleton holding two separate BookmarkEventBus instances, each built lazily on first access.
 */
package jp.miratia.kinarinoapp.service.eventbus.sku

import eventbus.BookmarkEventBus

/**
 * Sku 用の EventBus ホルダ
 */
object BookmarkSkuEventHolder {
    val skuDTOEventBus: BookmarkEventBus<Any> by lazy { BookmarkEventBus() }
    val skuLoadingViewEventBus: BookmarkEventBus<Any> by lazy { BookmarkEventBus() }

}
