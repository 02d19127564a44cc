package viewstate

import app.storedetail.StoreDetailStore
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.storedetail.MallStoreDetailDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * The store detail screen's state: the loaded detail, its loading and bookmark states, and the
 * content changes received while it is shown.
 */
data class StoreDetailViewState(
    val dto: MallStoreDetailDTO? = null,
    val isLoaded: Boolean = false,
    val loadingViewState: LoadingViewState = LoadingViewState(),
    val bookmarkViewState: BookmarkViewState? = null,
    val changes: List<StoreDetailStore.Change> = emptyList()
) {
    val isLoading: Boolean
        get() = loadingViewState.isLoading
}
