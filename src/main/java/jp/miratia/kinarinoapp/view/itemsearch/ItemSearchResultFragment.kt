/*
 * Shows item search results in a four-column grid that loads more pages as the user scrolls. The
 * current ItemSearchCondition is held here, and the reactor reads it back through
 * SearchReactorSource: buildSearchParams supplies each page request, and toAnalyticsState supplies
 * tracking. The Epoxy controller receives this fragment as its item, bookmark, genre and loading
 * listener. User actions become analytics events and navigation through the reactor.
 * applyCondition swaps the condition and restarts paging.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import genre.GenreDelegate
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.itemsearch.ItemSearchResultDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.view.itemsearch.epoxy.ItemSearchResultEpoxyController
import jp.miratia.kinarinoapp.view.items.MallItemListener
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import mvi.reactor.Reactor
import navigation.item.ItemNavigation
import navigation.item.ItemNavigationHandler
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.bookmark.InfiniteScrollingReactor
import app.itemsearch.state.ItemSearchStateHolder
import app.model.content.InfiniteScrollingViewState
import app.common2.mergeTrackParams

class ItemSearchResultFragment : InfiniteScrollingFragment<ItemSearchResultDTO, BookmarkEvent.ItemEvent, ItemNavigation>(),
        GenreDelegate, MallItemListener, ItemBookmarkButtonDelegate, ItemSearchEmptyFragment.DetailSearchListener, ItemSearchLoadingListener {

    /**
     * Starts as the shared current condition; applyCondition replaces it, and every later page
     * request and tracking state reads it.
     */
    private var condition: ItemSearchCondition = ItemSearchStateHolder.currentCondition
    private lateinit var delegate: ItemSearchFilterDelegate

    /**
     * Read once from the arguments that Factory.create sets; false when the fragment was created
     * without them.
     */
    private val displayRanking: Boolean by lazy {
        arguments?.getBoolean("keyDisplayRanking", false) ?: false
    }

    /**
     * Shared by the layout manager, the spacing decoration and the controller, so span sizes
     * agree.
     */
    private val spanCount = 4

    private val screenName = "検索結果_アイテム"

    /**
     * Listeners are held weakly so the controller does not keep the fragment alive. The stock
     * condition is taken from the condition at first access; later changes come only through
     * applyCondition.
     */
    private val controller: ItemSearchResultEpoxyController by lazy {
        ItemSearchResultEpoxyController(
                WeakReference(context),
                WeakReference(this as MallItemListener),
                WeakReference(this as ItemBookmarkButtonDelegate),
                WeakReference(this as GenreDelegate),
                WeakReference(this as ItemSearchLoadingListener),
                WeakReference(retryListener),
                displayRanking,
                condition.availableStock
        ).also { it.spanCount = spanCount }
    }

    /**
     * requireContext throws if this is first accessed while the fragment is detached.
     */
    private val contentNavigator: ItemNavigationHandler by lazy {
        ItemNavigationHandler(WeakReference(requireContext()))
    }

    /**
     * SearchReactorSource calls back into this fragment for request parameters and tracking, and
     * bookmark events from the shared item bus are fed into the reactor.
     */
    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
                InfiniteScrollingViewState(),
                SearchReactorSource(this),
                screenTracker,
                MagazineRepository(context?.let { MagazineDataSource(it) }),
                BookmarkEventBusHolder.itemBus.asObservable()
        )
    }

    override val wNoHitsFragment: WeakReference<ItemSearchEmptyFragment> by lazy { WeakReference(ItemSearchEmptyFragment()) }

    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() {
        return listOf(
                GridSpacingItemDecoration(
                        requireContext(), spanCount, 15, controller.spanSizeLookup
                )
        )
    }

    /**
     * Uses the same span lookup as the decoration, so the controller decides how many of the 4
     * columns each model fills.
     */
    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
    }

    override val pagingSource: ItemNavigationHandler
        get() = contentNavigator

    override fun onGenreSelected(genreDTO: GenreDTO, title: String?) {
        Catalyst.trackAction(genreDTO.catalyst)
        // The new search takes the genre's own condition but keeps the title from the current
        // condition's optional parameters, which is null when there are none.
        dispatcher.navigate(ItemNavigation.ToSearchResult(genreDTO.searchCondition, condition.optionalParameters?.title))
    }

    override val epoxyController: ItemSearchResultEpoxyController  get() {
        return controller
    }

    /**
     * 検索条件を更新
     */
    fun applyCondition(newCondition: ItemSearchCondition, shouldDisplayRanking: Boolean) {
        // The controller is updated before the reactor actions, so rendering of the new pages uses
        // the new stock and ranking settings. The page request then reads the just-assigned
        // condition through buildSearchParams.
        condition = newCondition
        controller.stockCondition = newCondition.availableStock
        controller.shouldDisplayRanking = shouldDisplayRanking
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Initialize)
        dispatcher.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)
    }

    override fun onMallItemClicked(item: MallItemDTO) {
        // Tracking is skipped when the item has no catalyst; navigation happens either way.
        item.catalyst?.let { Catalyst.trackAction(it) }
        dispatcher.navigate(ItemNavigation.ToItem(item, screenName))
    }

    override val presenter: Reactor<*, *, *> get() {
        return dispatcher
    }

    override fun onSkusRequested(id: Int) {
        Catalyst.track(AnalyticsInputImpl.Action(
                "一覧ページお気に入りボタンクリック",
                mapOf(
                        "action_page" to screenName
                )
        ))
        // Opens the SKU sheet for the given id on the parent fragment manager after tracking.
        SkusBottomSheetFragment.show(parentFragmentManager, id)
    }

    override fun setLoading(isLoading: Boolean) {
        Catalyst.track(AnalyticsInputImpl.Action(
                "絞り込み実行_在庫有無トグル",
                mapOf(
                        "action_page" to screenName,
                        "stock" to isLoading.toString()
                )
        ))
        // delegate is set in onViewCreated; a call before then throws because the lateinit field
        // is still unset.
        delegate.setLoading(isLoading)
    }

    override val dispatcher: InfiniteScrollingReactor  get() {
        return reactor
    }

    override fun onResume() {
        super.onResume()

        activity?.let {
            KeyboardUtil.hideKeyboard(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host context must implement ItemSearchFilterDelegate, otherwise this cast throws
        // ClassCastException.
        delegate = context as ItemSearchFilterDelegate
    }

    /**
     * Does nothing when the host activity is not an ItemSearchResultActivity.
     */
    override fun onDetailSearchRequested() {
        (activity as? ItemSearchResultActivity)?.toggleFilter()
    }

    /**
     * Returns null when the result carries no catalyst; otherwise the catalyst's parameters are
     * merged with those of the current condition.
     */
    internal fun toAnalyticsState(searchResult: ItemSearchResultDTO): AnalyticsInputImpl.State? {
        return searchResult.catalyst?.let {
            AnalyticsInputImpl.State(
                    it.trackState,
                    condition.mergeTrackParams(it.parameters)
            )
        }
    }

    /**
     * Builds the query for a page request from the current condition. LinkedHashMap keeps
     * insertion order, and a later put with the same key replaces the earlier value, so optional
     * parameters added last win over any field with the same key. Example: with availableStock
     * checked its key maps to "true"; unchecked, the key is absent.
     */
    internal fun buildSearchParams(): Map<String, Any> {
        fun putParameter(map: MutableMap<String, Any>, parameter: URLQueryParameter) {
            map[parameter.key] = parameter.value
        }

        // A switch is only sent while it is checked
        fun putSwitchInput(map: MutableMap<String, Any>, input: ItemSearchCondition.SwitchInput) {
            if (input.isChecked) map[input.parameterKey] = "true"
        }

        return LinkedHashMap<String, Any>().apply {
            condition.keyword.run { put(parameterKey, input) }
            putParameter(this, condition.category.query.queryParameter)
            putParameter(this, condition.brand.query.queryParameter)
            putParameter(this, condition.store.query.queryParameter)
            putAll(condition.price.toFromParameterMap())
            putAll(condition.price.toToParameterMap())
            putSwitchInput(this, condition.onlySale)
            putParameter(this, condition.salesType.query.queryParameter)
            putSwitchInput(this, condition.availableStock)
            putParameter(this, condition.sort.query.queryParameter)
            // The coupon id is sent only when a coupon is set.
            condition.coupon?.run { put(parameterKey, id) }
            condition.optionalParameters?.parameters?.forEach {
                put(it.key, it.value)
            }
        }
    }

    companion object Factory {

        /**
         * Stores the ranking flag in the arguments, which displayRanking reads back, also after
         * the fragment is recreated.
         */
        fun create(displayRanking: Boolean): ItemSearchResultFragment = ItemSearchResultFragment().apply {
            arguments = Bundle().apply {
                putBoolean("keyDisplayRanking", displayRanking)
            }
        }
    }
}
