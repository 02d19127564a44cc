/*
 * Binds a LoadingView inside an Epoxy list. On bind, a non-null loadingState is applied as a
 * whole; otherwise the separate fallback fields are applied. The retry delegate is attached after
 * either path, and buildView creates each view at full parent width.
 */
package app.loading

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.component.core.util.loadingview.applyState
import jp.miratia.component.core.util.loadingview.bindState
import jp.miratia.component.core.util.loadingview.setOnRetryListener

/**
 * Epoxyで使用するLoadingViewのバインド
 */
abstract class LoadingEpoxyModel : EpoxyModelWithView<LoadingView>() {
    /**
     * When non-null, this takes precedence and the fallback fields below are ignored during
     * binding.
     */
    open var loadingState: LoadingViewState? = null

    /** loadingState が null だった際に使用する値 */
    open var progressVisible: Boolean = false
    open var cancelable: Boolean = false
    open var errorMessage: String = "通信に失敗しました"
    open val description: String = ""

    /** Retry時 の delegate */
    lateinit var delegate: LoadingView.OnRetryListener

    /**
     * delegate is lateinit and read at the end, so it must be assigned before Epoxy binds this
     * model, or binding throws.
     */
    open fun bindLoadingView(view: LoadingView) {
        super.bind(view)
        // The elvis branch runs only when loadingState is null, because bindState's result is not
        // what decides the branch.
        loadingState?.let {
            view.apply {
                bindState(it)
            }
        } ?: view.apply {
            applyState(progressVisible, cancelable, errorMessage, description)
        }
        view.setOnRetryListener(delegate)
    }

    /**
     * A subclass overriding bindLoadingView replaces this whole sequence, including the super.bind
     * call.
     */
    override fun bind(view: LoadingView): Unit = bindLoadingView(view)

    override fun buildView(parent: ViewGroup): LoadingView =
        LoadingView(parent.context).apply {
            // Full width with wrap-content height lets the view fill one row's width without
            // forcing its height.
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
}
