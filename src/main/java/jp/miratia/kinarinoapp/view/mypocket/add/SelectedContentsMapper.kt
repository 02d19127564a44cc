package jp.miratia.kinarinoapp.view.mypocket.add

import jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy.BookmarkSkusChange
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents

// Wraps the contents selected for a pocket as a list item model
internal fun toSkuItem(it: SelectedMyPocketContents): BookmarkSkusChange {
    // Used as the selectedContentsBus mapping, so each selection event becomes one Item model.
    return BookmarkSkusChange.SelectedMyPocket(it)
}
