package app.skulist.viewstate

import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.sku.MallSkuGroupDTO

/**
 * State of the SKU list sheet: the list's loading state, its groups (null until known) and the
 * per-SKU button states, newest last.
 */
data class SkuListViewState(
    val loadingViewState: LoadingViewState,
    val skuGroups: List<MallSkuGroupDTO>? = null,
    val skusLoadingViewStates: List<SkusLoadingViewState> = emptyList(),
)
