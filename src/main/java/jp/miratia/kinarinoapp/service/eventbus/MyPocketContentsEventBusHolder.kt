/*
 * Keeps three separate buses for selected, deleted and added pocket contents. Each is built on its
 * own getter's first call and is shared after that.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus

object MyPocketContentsEventBusHolder {
    /**
     * Typed Any, like its two siblings, so senders and receivers must agree on the payload type
     * themselves because the compiler cannot check it.
     */
    private val selectedMyPocketContentsBus: Lazy<BookmarkEventBus<Any>> =
        lazy { BookmarkEventBus() }
    private val deletedMyPocketContentsBus: Lazy<BookmarkEventBus<Any>> =
        lazy { BookmarkEventBus() }
    private val addedMyPocketContentsBus: Lazy<BookmarkEventBus<Any>> =
        lazy { BookmarkEventBus() }

    fun getSelectedMyPocketContentsBus(): BookmarkEventBus<Any> {
        return selectedMyPocketContentsBus.value
    }

    fun getDeletedMyPocketContentsBus(): BookmarkEventBus<Any> {
        return deletedMyPocketContentsBus.value
    }

    fun getAddedMyPocketContentsBus(): BookmarkEventBus<Any> {
        return addedMyPocketContentsBus.value
    }
}
