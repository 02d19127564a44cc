package app.startup

import jp.miratia.component.core.util.loadingview.LoadingViewState

/**
 * The launcher's two views are shown by these flags independently, so both can be visible at
 * once.
 */
data class StartupViewState(
    val showLoading: Boolean,
    val showProxySetting: Boolean,
    val loadingViewState: LoadingViewState,
)
