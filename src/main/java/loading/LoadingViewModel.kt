package loading

import app.loading.LoadingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.LoadingViewState

/**
 * A list's bottom loading row: progress while a page loads, the error text and retry after a
 * failure. The setters return the model so a controller can build it in one chain.
 */
class LoadingViewModel : LoadingEpoxyModel() {

    fun setViewState(state: LoadingViewState): LoadingViewModel = apply { loadingState = state }

    fun setDelegate(retryListener: LoadingView.OnRetryListener): LoadingViewModel = apply { delegate = retryListener }

    fun setOnRetryListener(retryListener: LoadingView.OnRetryListener): LoadingViewModel = setDelegate(retryListener)

    fun id(id: Number): LoadingViewModel = apply { super.id(id.toLong()) }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): LoadingViewModel =
        apply { super.spanSizeOverride(spanSizeCallback) }
}
