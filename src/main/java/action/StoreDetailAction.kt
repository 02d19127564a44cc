package action

import app.navigation2.NavigationEvent
import app.storedetail.StoreDetailStore
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

/**
 * What the store detail screen asks of StoreDetailStore; changes from outside the screen come in
 * wrapped as ContentChange.
 */
sealed class StoreDetailAction {
    object Load : StoreDetailAction()
    object Retry : StoreDetailAction()
    data class Navigate(val navigation: NavigationEvent) : StoreDetailAction()
    object BookmarkStore : StoreDetailAction()
    object UnbookmarkStore : StoreDetailAction()
    data class BookmarkItem(val bookmark: BookmarkEvent.StoreEvent) : StoreDetailAction()
    data class ContentChange(val change: StoreDetailStore.Change) : StoreDetailAction()
}
