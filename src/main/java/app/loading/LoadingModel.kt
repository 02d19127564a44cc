package app.loading

import com.airbnb.epoxy.EpoxyModel
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.LoadingViewState

/**
 * The loading row of a list: progress while a page loads, the error text and retry after a
 * failure. The setters return the model so a controller can build it in one chain.
 */
class LoadingModel : LoadingEpoxyModel() {

    fun loadingViewState(state: LoadingViewState): LoadingModel = apply { loadingState = state }

    fun delegate(retryListener: LoadingView.OnRetryListener): LoadingModel = apply { delegate = retryListener }

    /** The row's id is its position among the models built so far. */
    fun modelCountBuiltSoFar(count: Int): LoadingModel = apply { id(count.toLong()) }

    override fun id(key: CharSequence?): LoadingModel = apply { super.id(key) }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): LoadingModel =
        apply { super.spanSizeOverride(spanSizeCallback) }
}
