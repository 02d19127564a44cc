/*
 * Shows gift pickup content in a six-column grid that pages through InfiniteScrollingFragment. A
 * lazily built reactor serves as both dispatcher and presenter; it fetches pages and turns each
 * response's catalyst data into tracking input. A lazily built Epoxy controller draws the models
 * and calls back into this fragment. The layout manager and the spacing decoration both read the
 * controller's spanSizeLookup, so row layout and offsets agree. Each click handler first records a
 * Catalyst action and then navigates, through the dispatcher or through pagingSource, which is
 * only available after onAttach.
 */
package jp.miratia.kinarinoapp.view.gift.pickup

import app.binding.visibility.getParentFragmentManagerOrNull
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.InfiniteScrollingReactor
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.model.content.InfiniteScrollingViewState
import app.navigation2.Consumer
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.gift.MallItemsGiftDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.mall.MallTopDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.view.gift.pickup.epoxy.PickupGiftEpoxyController
import jp.miratia.kinarinoapp.view.main.MainView
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import navigation2.NavigationEvent
import navigation2.NavigationHandler

class PickupGiftFragment : InfiniteScrollingFragment<MallItemsGiftDTO, BookmarkEvent.ItemEvent, NavigationEvent>(), PickupGiftView {

    companion object {
        fun newInstance() = PickupGiftFragment()
    }

    /**
     * Shared by the layout manager, the controller and the spacing decoration, so all three use
     * the same span count.
     */
    private val spanCount = 6
    override lateinit var pagingSource: Consumer<NavigationEvent>

    /**
     * Built on first use; the context is read at that moment, and if the fragment is detached the
     * repository is given null instead of a data source.
     */
    private val reactor by lazy {
        InfiniteScrollingReactor(
                InfiniteScrollingViewState(),
                object : AnalyticsTracker<MallItemsGiftDTO> {
                    // The same request is built for every position.
                    override fun buildRequest(position: Int) =
                            MallItemsWebAPI().gifts2()

                    override fun buildTrackingInput(position: Int, dto: MallItemsGiftDTO): AnalyticsInputImpl? {
                        return buildCatalystInput(dto)
                    }
                },
                screenTracker,
                MagazineRepository(context?.let { MagazineDataSource(it) }),
                BookmarkEventBusHolder.itemBus.asObservable()
        )
    }

    /**
     * The fragment fills four delegate roles itself; requireContext throws if the controller is
     * first read before attach.
     */
    private val controller by lazy {
        PickupGiftEpoxyController(
                WeakReference(retryListener),
                WeakReference(this),
                WeakReference(this),
                WeakReference(this),
                WeakReference(this.requireContext())
        ).apply { spanCount = this@PickupGiftFragment.spanCount }
    }


    /**
     * Returns null when the response carries no catalyst data.
     */
    private fun buildCatalystInput(dto: MallItemsGiftDTO): AnalyticsInputImpl? {
        return dto.catalyst?.run { AnalyticsInputImpl.State(trackState, parameters) }
    }

    override val epoxyController: PickupGiftEpoxyController
        get() = controller
    /**
     * presenter and dispatcher both resolve to the same reactor.
     */
    override val presenter
        get() = dispatcher
    override val dispatcher
        get() = reactor

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, spanCount)
                .also {
                    it.spanSizeLookup = epoxyController.spanSizeLookup
                }
    }

    override fun onMallItemClicked(item: MallItemDTO) {
        // カタリスト
        Catalyst.trackAction(item.catalyst)
        // 遷移先アクションに現在のキーを渡す
        dispatcher.navigate(NavigationEvent.ItemNavigation(item, Catalyst.getCurrentKey()))
    }

    /**
     * The true flag matches the value onMoreItemsBrandClicked passes only for the Christmas key,
     * and navigation always goes to the Christmas gift screen.
     */
    override fun onPickupTypeSelected(dto: MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes, title: String) {
        Catalyst.trackAction(dto.catalyst)

        val searchCondition = ItemSearchConditionFactory.fromDto(dto.searchCondition, title, true)
        dispatcher.navigate(NavigationEvent.ChristmasGiftNavigation(searchCondition))
    }

    override fun onSkusRequested(id: Int) {
        // カタリスト
        Catalyst.track(
                AnalyticsInputImpl.Action(
                        "一覧ページお気に入りボタンクリック",
                        mapOf(
                                "action_page" to Catalyst.getCurrentKey()
                        )
                )
        )

        // The bottom sheet opens only when a parent fragment manager is available; the tracking
        // above runs either way.
        this.getParentFragmentManagerOrNull()?.let {
            SkusBottomSheetFragment.show(it, id)
        }
    }

    override fun onBannerSelected(dto: WebViewBannerDTO, catalyst: CatalystTrackActionDTO?) {
        Catalyst.trackAction(catalyst)
        // Unlike item clicks, this goes through pagingSource, so it needs the fragment to be
        // attached.
        pagingSource.accept(NavigationEvent.WebViewNavigation(dto.url))
    }

    /**
     * A new decoration with 15 dp spacing is created on each read of this property.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
                GridSpacingItemDecoration(this.requireContext(), spanCount, 15, epoxyController.spanSizeLookup)
        )

    override fun onMoreItemsBrandClicked(moreItemsButton: MallTopDTO.MoreItemsButtonForBrand, giftKey: MallItemsGiftDTO.GiftKey, title: String) {
        Catalyst.trackAction(moreItemsButton.catalyst)
        // For example, the Christmas key builds a condition with the flag set and opens the
        // Christmas gift screen; any other key opens search results.
        val isChristmas = giftKey == MallItemsGiftDTO.GiftKey.Christmas
        val searchCondition = moreItemsButton.searchCondition
        val itemSearchCondition = ItemSearchConditionFactory
                .fromDto(searchCondition, title, isChristmas)
        if (isChristmas) {
            pagingSource.accept(NavigationEvent.ChristmasGiftNavigation(itemSearchCondition))
        } else {
            pagingSource.accept(NavigationEvent.SearchResultNavigation(itemSearchCondition))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);
        // pagingSource is only set here, so reading it before attach throws. The host must be
        // a MainView, or the cast throws.
        pagingSource = NavigationHandler(WeakReference(context as MainView))
    }

}
