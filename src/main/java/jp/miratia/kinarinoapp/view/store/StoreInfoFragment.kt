/*
 * Store information tab: a plain vertical list with one brand decoration. Each render pushes the
 * loading state and the store's info DTO into the controller. When the store name is known, it
 * also submits an analytics page state tagged with the store name.
 */
package jp.miratia.kinarinoapp.view.store

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.BrandItemDecoration
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.view.store.epoxy.StoreInfoEpoxyController
import viewstate.StoreDetailViewState

class StoreInfoFragment : StoreBaseFragment<StoreInfoEpoxyController>() {

    companion object {

        fun newInstance(): StoreInfoFragment {
            return StoreInfoFragment()
        }
    }

    /**
     * Lazy, so wDelegate is read on first access in onViewCreated, after onAttach has set it.
     */
    override val controller: StoreInfoEpoxyController by lazy { StoreInfoEpoxyController(wDelegate) }

    override val analytics = StateSender()

    override fun createDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(BrandItemDecoration(requireContext()))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun render(viewState: StoreDetailViewState) {
        binding.setLoadingState2(viewState.loadingViewState)
        // A missing DTO passes null info straight to the controller.
        controller.setData(viewState.dto?.info)
        // Analytics is submitted only when a store name exists, and again on every render that has
        // one.
        viewState.dto?.store?.name?.let { storeName ->
            analytics.submitState(AnalyticsInputImpl.State(
                "\u30b9\u30c8\u30a2_\u60c5\u5831",
                mapOf(
                    "page_group" to "\u30b9\u30c8\u30a2",
                    "store" to storeName,
                )
            ))
        }
    }
}
