/*
 * Builds an Epoxy list from three typed inputs. Subclasses add the content models, and a
 * full-width loading footer is then appended after them when the footer state is loading or in
 * error. The retry listener is held weakly, so once it has been collected, builds still produce
 * the content but no footer.
 */
package jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy

import app.loading.LoadingModel
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import java.util.UUID
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped3EpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.LoadingViewState

/**
 * 無限スクロールに対応したEpoxyController
 *
 * @param ContentElement コンテンツ要素の型
 * @param Change コンテンツ変更の型
 */
abstract class InfiniteScrollingEpoxyController<ContentElement, Change>(
    private val wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : FilteringDuplicatesTyped3EpoxyController<
        List<ContentElement>,
        List<Change>,
        LoadingViewState
        >() {

    // This id is generated once per controller on first build and then reused, so every rebuild
    // gives the footer the same id and Epoxy diffs it as one item.
    private val bottomLoadingViewBindingModelId by lazy {
        UUID.randomUUID().toString()
    }

    override fun buildModels(
        elements: List<ContentElement>,
        changes: List<Change>,
        bottomLoadingViewState: LoadingViewState
    ) {
        buildContentModels(elements, changes)
        // Content models are already added at this point, so returning early here only drops the
        // footer.
        val bottomLoadingViewDelegate = WeakReferenceUtil.get(wBottomLoadingViewDelegate)
            ?: return
        LoadingModel()
            .loadingViewState(bottomLoadingViewState)
            .id(bottomLoadingViewBindingModelId)
            .delegate(bottomLoadingViewDelegate)
            // The loading view spans the full row
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addIf(
                bottomLoadingViewState.isLoading || bottomLoadingViewState.isError,
                this
            )
    }

    abstract fun buildContentModels(elements: List<ContentElement>, changes: List<Change>)
}
