/*
 * Holds one process-wide BookmarkEventBus for each content kind. A publisher and a subscriber
 * share events by reading the same property here. Each bus is built by lazy, so it is only created
 * when first read.
 */
package jp.miratia.kinarinoapp.service.eventbus.bookmark

import io.reactivex.rxjava3.core.Observable
import eventbus.BookmarkEventBus

object BookmarkEventBusHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still get one instance.
     */
    val pressBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }
    // The event screen reads the press bus under this name.
    val pressEventBus: BookmarkEventBus<BookmarkEvent> get() = pressBus
    val movieContentBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }
    val skuBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }
    val magazineBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }
    val magazineWebViewBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }
    val storeBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }
    val itemBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }
    val youtubeContentBus: BookmarkEventBus<BookmarkEvent> by lazy { BookmarkEventBus() }

    // Merges only the press, movie content, magazine and YouTube content buses.
    fun mergeAllBuses() = Observable.merge(
        pressBus.asObservable(),
        movieContentBus.asObservable(),
        magazineBus.asObservable(),
        youtubeContentBus.asObservable()
    )
}
