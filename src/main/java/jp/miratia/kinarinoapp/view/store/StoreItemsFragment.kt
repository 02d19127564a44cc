/*
 * Store items tab laid out as a two-column grid. The controller, the grid layout manager and the
 * spacing decoration all share spanCount and the controller's spanSizeLookup. That keeps the item
 * widths the controller decides in step with the layout and the spacing. render feeds the DTO and
 * its changes to the controller and submits an analytics state that includes coupon availability.
 */
package jp.miratia.kinarinoapp.view.store

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.view.store.epoxy.StoreItemsEpoxyController
import jp.miratia.dto.core.coupon.isCouponAvailable
import viewstate.StoreDetailViewState
import java.lang.ref.WeakReference

class StoreItemsFragment : StoreBaseFragment<StoreItemsEpoxyController>() {

    companion object {

        fun newInstance(): StoreItemsFragment {
            return StoreItemsFragment()
        }
    }

    /**
     * Single source for the column count used by the controller, the layout manager and the
     * decoration; change it only here.
     */
    private val spanCount: Int = 2

    override val controller: StoreItemsEpoxyController by lazy {
        // The context is captured when the controller is first accessed in onViewCreated, while
        // the fragment is attached.
        StoreItemsEpoxyController(WeakReference(context), wDelegate, wItemBookmarkButtonDelegate).also { controller ->
            controller.setSpanCount(spanCount)
        }
    }

    override val analytics = StateSender()

    override fun createDecorations(): List<RecyclerView.ItemDecoration> {
        // Gets the same span count and lookup as the layout manager, so spacing follows the
        // controller's span sizes.
        return listOf(GridSpacingItemDecoration(
            requireContext(),
            spanCount,
            15,
            controller.spanSizeLookup,
        ))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, spanCount).also { layoutManager ->
            layoutManager.spanSizeLookup = controller.spanSizeLookup
        }
    }

    override fun render(viewState: StoreDetailViewState) {
        binding.setLoadingState2(viewState.loadingViewState)
        // The change set is passed alongside the DTO on each render.
        controller.setData(viewState.dto, viewState.changes)
        viewState.dto?.store?.name?.let { storeName ->
            analytics.submitState(AnalyticsInputImpl.State(
                "\u30b9\u30c8\u30a2_\u30a2\u30a4\u30c6\u30e0",
                mapOf(
                    "page_group" to "\u30b9\u30c8\u30a2",
                    "store" to storeName,
                    "coupon_available" to viewState.dto?.store?.coupon.isCouponAvailable()
                )
            ))
        }
    }

}
