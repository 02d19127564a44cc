/*
 * Shows the coupon list as an endlessly paging screen. One lazily created reactor serves as both
 * presenter and dispatcher. It asks the coupon web API for each page and builds that page's
 * analytics input, and the Epoxy controller renders the loaded pages as coupon cards. A tap on a
 * card comes back through onCouponAction, which tracks it and hands a navigation event to the
 * context navigation handler. The lazy properties that call requireContext must first be read only
 * while the fragment is attached.
 */
package jp.miratia.kinarinoapp.view.coupon

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.dto.core.coupon.CouponType
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.coupon.CouponListDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.webapi.CouponWebAPI
import jp.miratia.kinarinoapp.view.coupon.epoxy.CouponListEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import app.navigation4.BannerNavigation
import app.navigation4.ContextNavigationHandler
import app.navigation2.Consumer
import app.support.AnalyticsTracker
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.lang.ref.WeakReference

class CouponListFragment : InfiniteScrollingFragment<CouponListDTO, Any, BannerNavigation>(),
    CouponCatalystView {
    override val epoxyController: CouponListEpoxyController by lazy {
        CouponListEpoxyController(
            WeakReference(this),
            WeakReference(retryListener)
        )
    }
    /**
     * Created on first access. If context is null at that moment, the magazine repository is built
     * with a null data source.
     */
    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            initialState = InfiniteScrollingViewState(),
            analyticsTracker = object : AnalyticsTracker<CouponListDTO> {
                // The page number given by the reactor goes straight into the coupons request, so
                // the paging scheme is whatever the API expects.
                override fun buildRequest(page: Int) = CouponWebAPI().createRequest().coupons(page)

                // Each loaded page gets its own tracking input, built by analyticsInputFor from
                // that page's number and payload.
                override fun buildTrackingInput(page: Int, dto: CouponListDTO): AnalyticsInputImpl {
                    return analyticsInputFor(page, dto)
                }
            },
            screenTracker = screenTracker,
            activity = MagazineRepository(context?.let { MagazineDataSource(it) })
        )
    }

    /**
     * presenter and dispatcher return the same reactor instance, so both roles read and change one
     * shared state.
     */
    override val presenter
        get() = reactor
    override val dispatcher: InfiniteScrollingReactor get() = reactor

    /**
     * Lazy because requireContext throws when the fragment is not attached.
     */
    private val contentNavigator: ContextNavigationHandler by lazy {
        ContextNavigationHandler(WeakReference(requireContext()))
    }

    /**
     * Every navigation event from this screen goes through this handler.
     */
    override val pagingSource: Consumer<BannerNavigation>
        get() = contentNavigator

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * A new decoration is built on each read. It pads only the coupon list cards, by 15 dp.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
            HeaderSpacingDecoration(
                requireContext(),
                spacingDp = 15,
            )
        )

    /**
     * The action is tracked first in every case. Store coupons and Received coupons open item
     * search, and Receivable coupons open the coupon screen. For example, a non-Store coupon with
     * no constraint info is only tracked and does not navigate.
     */
    override fun onCouponAction(dto: CouponDTO, catalyst: CatalystTrackActionDTO) {
        Catalyst.trackAction(catalyst)
        if(dto.type == CouponType.Store
            || dto.constraintInfo?.type == CouponConstraintInfo.Type.Received) {
            // Null when the coupon has no store content, so item search then runs without a store
            // filter.
            val storeId = dto.store?.content?.let { store -> store.id }
            pagingSource.accept(
                BannerNavigation.ToItemSearch(
                    id = dto.id,
                    title = dto.title,
                    storeId = storeId
                )
            )
        } else if(dto.constraintInfo?.type == CouponConstraintInfo.Type.Receivable)
            pagingSource.accept(BannerNavigation.ToCoupon(dto))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            background = ContextCompat.getDrawable(requireContext(), R.color.background_main)
            // With no item animator, rows are redrawn in place without change animations when
            // pages are added.
            itemAnimator = null
        }
    }

    companion object {
        fun newInstance(): CouponListFragment {
            return CouponListFragment()
        }
    }

    /**
     * Merges the paging number with the catalyst parameters. For page 2 with parameters {"tab" to
     * "x"}, the result is {"paging" to 2, "tab" to "x"}. Because map plus lets the right side win,
     * a "paging" key in the parameters would replace the page number.
     */
    private fun analyticsInputFor(page: Int, dataSource: CouponListDTO): AnalyticsInputImpl {
        return AnalyticsInputImpl.State(
            dataSource.catalyst.trackState,
            mapOf("paging" to page) + dataSource.catalyst.parameters
        )
    }
}
