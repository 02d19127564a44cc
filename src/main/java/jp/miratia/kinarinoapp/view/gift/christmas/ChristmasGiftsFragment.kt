/*
 * Shows a paged, two-column grid of Christmas gift items that the user can filter by price,
 * category and stock, and reports screen views and taps to analytics. The reactor from
 * InfiniteScrollingFragment fetches each page from ChristmasGiftWebAPI with query parameters
 * rebuilt from the current search condition. Its view-state stream drives the host activity's
 * buttons, spacer and app bar. Header taps and the stock switch produce a new condition.
 * updateSearchCondition then pushes it to the Epoxy controller and restarts paging from the first
 * page. Building each page's analytics input also records trackState, which later click tracking
 * reads.
 */
package jp.miratia.kinarinoapp.view.gift.christmas

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import app.support.AnalyticsTracker
import app.bookmark.InfiniteScrollingReactor
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.AccurateOffsetGridLayoutManager
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.gift.ChristmasGiftDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.service.webapi.ChristmasGiftWebAPI
import jp.miratia.kinarinoapp.view.gift.christmas.epoxy.ChristmasGiftsEpoxyController
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchLoadingListener
import jp.miratia.kinarinoapp.view.items.MallItemListener
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import app.navigation2.Consumer
import app.navigation13.ContentEvent
import app.navigation13.ContentNavigator
import jp.miratia.component.core.util.FragmentSwitcher
import app.common2.observeOnMain
import app.itemsearch.state.ItemSearchStateHolder
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class ChristmasGiftsFragment :
    InfiniteScrollingFragment<ChristmasGiftDTO, BookmarkEvent.ItemEvent, ContentEvent>(),
    ItemBookmarkButtonDelegate,
    MallItemListener,
    ChristmasGiftListener,
    ItemSearchLoadingListener {

    /**
     * Starts from the shared default condition; only updateSearchCondition replaces it, so the
     * controller and the next request stay in step with it.
     */
    var searchCondition: ItemSearchCondition = ItemSearchStateHolder.defaultCondition
        private set

    private val spanCount: Int = 2

    /**
     * Empty until the first page's analytics input is built; item, favourite and stock-switch
     * tracking send whatever value it holds then.
     */
    var trackState: String = ""
        private set

    /**
     * Besides building the input, this records the page's trackState for later action tracking.
     * With map plus, keys from the catalyst parameters override "paging" on a clash. So page 3
     * gives {"paging" to 3} merged with the catalyst's own pairs.
     */
    private fun buildAnalyticsInput(page: Int, dto: ChristmasGiftDTO): AnalyticsInputImpl {
        trackState = dto.catalyst.trackState
        val parameters = mapOf("paging" to page) + dto.catalyst.parameters
        return AnalyticsInputImpl.State(dto.catalyst.trackState, parameters)
    }

    /**
     * Keys written later overwrite earlier ones, so the optional parameters, added last, win over
     * price, category, stock or sort keys of the same name.
     */
    private fun buildSearchParameters(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            putAll(searchCondition.price.toFromParameterMap())
            putAll(searchCondition.price.toToParameterMap())
            putQueryParameter(searchCondition.category.query.queryParameter)
            // Adds the stock key only when the switch is on; when it is off the key is left out
            // rather than sent as "false".
            putSwitchParameter(searchCondition.availableStock)
            putQueryParameter(searchCondition.sort.query.queryParameter)
            searchCondition.optionalParameters?.parameters?.forEach {
                this[it.key] = it.value
            }
        }
    }

    /**
     * Span sizes come from the controller, so it decides how many of the 2 columns each model
     * fills.
     */
    override fun createLayoutManager() = AccurateOffsetGridLayoutManager(requireContext(), spanCount).apply {
        spanSizeLookup = epoxyController.spanSizeLookup
    }

    /**
     * Created on first use with the condition of that moment; later changes reach it only through
     * the setters in updateSearchCondition. The listeners are held weakly so the controller does
     * not keep the fragment alive.
     */
    override val epoxyController: ChristmasGiftsEpoxyController by lazy {
        ChristmasGiftsEpoxyController(
            WeakReference(retryListener),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            WeakReference(this),
            searchCondition.availableStock,
            searchCondition.price,
            searchCondition.category
        ).also {
            it.setSpanCount(spanCount)
        }
    }

    /**
     * The controller is updated before dispatching so the header shows the new selection.
     * Initialize is sent before LoadFirstPage so paging restarts from the first page.
     */
    fun updateSearchCondition(newCondition: ItemSearchCondition) {
        searchCondition = newCondition
        epoxyController.stockCondition = searchCondition.availableStock
        epoxyController.priceCondition = searchCondition.price
        epoxyController.categoryCondition = searchCondition.category
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Initialize)
        dispatcher.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)
    }

    /**
     * A getter, so each read builds a new decoration list with a fresh context lookup.
     */
    override val itemDecorations: List<GridSpacingDecoration>  get() =
        listOf(
            GridSpacingDecoration(
                requireContext(),
                spanCount,
                15,
                epoxyController.spanSizeLookup
            )
        )

    override fun onMallItemClicked(item: MallItemDTO) {
        item.catalyst?.let { Catalyst.trackAction(it) }
        // Carries the trackState of the last built page so the item screen is tracked against this
        // listing.
        pagingSource.accept(ContentEvent.ToItem(item, trackState))
    }

    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<ChristmasGiftDTO> {
                override fun buildTrackingInput(
                    page: Int,
                    dto: ChristmasGiftDTO
                ): AnalyticsInputImpl {
                    return this@ChristmasGiftsFragment.buildAnalyticsInput(page, dto)
                }

                // Search parameters are rebuilt for every page request, so each fetch uses the
                // condition current at that moment.
                override fun buildRequest(page: Int) =
                    ChristmasGiftWebAPI().request
                        .top(page, buildSearchParameters())
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            BookmarkEventBusHolder.itemBus.asObservable()
        )
    }

    /**
     * Null when hosted by any other activity, in which case every activity update below is
     * skipped.
     */
    private val christmasActivity: ChristmasGiftsActivity? by lazy {
        activity as? ChristmasGiftsActivity
    }

    override val pagingSource: Consumer<ContentEvent> by lazy {
        ContentNavigator(WeakReference(requireContext()), WeakReference<FragmentSwitcher>(activity as? FragmentSwitcher))
    }

    override val presenter
        get() = dispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading with nothing on screen hides the buttons and shows the spacer and app bar. Once
        // loading ends, the first DTO is read as the header. Sort texts are set only if it has a
        // more button. The buttons become visible only when content is shown and the header has
        // items.
        dispatcher.viewStateStream
            .observeOnMain()
            .subscribe {
                if (it.isLoading) {
                    if (!it.isShownContent) {
                        christmasActivity?.updateButtonVisibility(false, false, it.currentPage)
                        christmasActivity?.setSpaceVisible(true)
                        christmasActivity?.appBarAnimator?.setAppBarVisible(true)
                    }
                } else {
                    val dto = it.contentDTOs.firstOrNull() as ChristmasGiftDTO?
                    christmasActivity?.setSpaceVisible(false)
                    dto?.moreButton?.let { dto -> christmasActivity?.setSortTexts(dto.titles) }
                    if (it.isShownContent) {
                        christmasActivity?.updateButtonVisibility(dto?.items?.isNotEmpty() == true, true, it.currentPage)
                    } else {
                        christmasActivity?.updateButtonVisibility(false, false, it.currentPage)
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Negative dy means the list moved up. For example, dy = -12 with room to scroll
                // shows the app bar, while dy = 0 or any downward scroll hides it.
                val canScrollUp = dy != 0 && recyclerView.canScrollVertically(dy)
                val isAppBarVisible = canScrollUp && dy < 0
                val headerDTO = dispatcher.currentViewState.contentDTOs.firstOrNull() as ChristmasGiftDTO?
                val isEmpty = headerDTO == null || headerDTO.items.isEmpty()
                christmasActivity?.appBarAnimator?.setAppBarVisible(isAppBarVisible)
                // With no header or an empty item list, scroll offsets are not passed to the
                // activity.
                if (!isEmpty) {
                    christmasActivity?.onScrolled(dy)
                }
            }
        })
    }

    /**
     * お気に入りボタン押下時のメソッド
     *
     * @param id 対象商品のID
     */
    override fun onSkusRequested(id: Int) {
        // The action is tracked before the bottom sheet opens, tagged with the current page's
        // trackState.
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "\u4e00\u89a7\u30da\u30fc\u30b8\u304a\u6c17\u306b\u5165\u308a\u30dc\u30bf\u30f3\u30af\u30ea\u30c3\u30af",
                mapOf("action_page" to trackState)
            )
        )
        SkusBottomSheetFragment.show(parentFragmentManager, id)
    }

    /**
     * ヘッダ在庫ボタン押下時のメソッド
     */
    override fun setLoading(isChecked: Boolean) {
        // Sends the new switch state as the string "true" or "false" along with the page. Changing
        // the first switch then reloads the list from page one.
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "\u30af\u30ea\u30b9\u30de\u30b9\u7279\u96c6_\u5728\u5eab\u6709\u7121\u306e\u5207\u308a\u66ff\u3048\u30dc\u30bf\u30f3\u30af\u30ea\u30c3\u30af",
                mapOf("action_page" to trackState, "stock" to isChecked.toString())
            )
        )
        updateSearchCondition(
            ItemSearchConditionUpdater.updateFirstSwitch(isChecked, searchCondition)
        )
    }

    /**
     * A condition that arrives with isSelected true is cleared: price bounds become null, or the
     * category keeps its key with an empty value. Otherwise the tapped condition's values are
     * applied. Header conditions other than price and category are ignored.
     */
    override fun onConditionChanged(condition: ChristmasGiftDTO.Header.Condition, isSelected: Boolean) {
        when (condition) {
            is ChristmasGiftDTO.Header.Price -> {
                Catalyst.trackAction(condition.catalyst)
                updateSearchCondition(
                    if (isSelected) {
                        ItemSearchConditionUpdater.updatePriceRange(null, null, searchCondition)
                    } else {
                        ItemSearchConditionUpdater.updatePriceRange(
                            condition.minPriceParameter,
                            condition.maxPriceParameter,
                            searchCondition
                        )
                    }
                )
            }

            is ChristmasGiftDTO.Header.Category -> {
                Catalyst.trackAction(condition.catalyst)
                updateSearchCondition(
                    ItemSearchConditionUpdater.updateCategory(
                        if (isSelected) KeyValueDTO(condition.parameter.key, "") else condition.parameter,
                        searchCondition
                    )
                )
            }

            else -> return
        }
    }

    companion object {
        fun create(): ChristmasGiftsFragment = ChristmasGiftsFragment()

        private fun MutableMap<String, String>.putQueryParameter(parameter: URLQueryParameter) {
            this[parameter.key] = parameter.value
        }

        /**
         * Writes the literal "true" under the switch's key only when checked, matching the
         * omit-when-off rule used in buildSearchParameters.
         */
        private fun MutableMap<String, String>.putSwitchParameter(parameter: ItemSearchCondition.SwitchInput) {
            if (parameter.isChecked) {
                this[parameter.parameterKey] = "true"
            }
        }
    }
}
