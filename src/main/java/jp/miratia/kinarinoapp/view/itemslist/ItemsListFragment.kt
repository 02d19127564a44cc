/*
 * Shows a paged, infinitely scrolling grid of mall items for one page menu passed in the fragment
 * arguments, and turns taps on items, genres, banners, filters and bookmark buttons into tracking
 * calls and navigation. Pages come from a lazily built InfiniteScrollingReactor whose tracker asks
 * for history items by stored ids or for items by the menu's request path, and that reactor also
 * acts as dispatcher and presenter. The Epoxy controller, grid layout manager and spacing
 * decoration all use the same span count and span size lookup. A scroll listener records the first
 * filter button once, then slides a floating copy of it in or out depending on whether any filter
 * button is on screen.
 */
package jp.miratia.kinarinoapp.view.itemslist

import io.reactivex.rxjava3.core.Observable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import com.airbnb.epoxy.EpoxyModel
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.FilterDTO
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemsDTO
import jp.miratia.dto.mall.MallTopDTO
import jp.miratia.kinarinoapp.ItemFilterButtonViewBindingModel
import jp.miratia.kinarinoapp.extension.slideInFromTop
import jp.miratia.kinarinoapp.extension.slideOutToTop
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.view.items.GridSpacingDecoration
import jp.miratia.kinarinoapp.view.items.ItemsLayoutFragment
import jp.miratia.kinarinoapp.view.items.ItemsView
import jp.miratia.kinarinoapp.view.items.epoxy.ItemsEpoxyController
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.repository.item.HistoryItemDatesRepository
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.navigation2.Navigation
import app.navigation2.NavigationHandler
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.bookmark.InfiniteScrollingReactor
import app.data.HistoryItemDatesStore
import app.support.AnalyticsTracker
import app.model.content.InfiniteScrollingViewState
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Gets the reactor, paging source, layout manager, decorations and no-hits view from the getters
 * below, and receives item, genre, banner, filter and bookmark callbacks through the delegates
 * handed to the Epoxy controller.
 */
class ItemsListFragment : InfiniteScrollingFragment<MallItemsDTO, BookmarkEvent.ItemEvent, Navigation>(), ItemsView, ItemBookmarkButtonDelegate {

  /**
   * Set in the start action and cleared in the end action of each slide, so while it is true
   * hideFab and showFab return early and a 300 ms slide is never overlapped by another one.
   */
  private var fabAnimating: Boolean = false

  /**
   * Stays null until updateHeaderTitle finds a filter button model; while null, the scroll
   * listener and both fab methods do nothing.
   */
  private var filter: FilterDTO? = null

  private val webApi: MallItemsWebAPI = MallItemsWebAPI()

  /**
   * Read on first use from the key that newInstance writes; API 33 and later use the typed lookup,
   * older versions cast. requireArguments throws without arguments, and the !! throws when the key
   * is absent.
   */
  private val pageMenu: MallTopDTO.MoreItemsButton.TransitionPageMenuContent by lazy {
    val bundle: Bundle = requireArguments()
    val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getSerializable("keyPageMenu", MallTopDTO.MoreItemsButton.TransitionPageMenuContent::class.java)
    } else {
      @Suppress("DEPRECATION")
      bundle.getSerializable("keyPageMenu") as MallTopDTO.MoreItemsButton.TransitionPageMenuContent?
    }
    serializable!! as MallTopDTO.MoreItemsButton.TransitionPageMenuContent
  }

  /**
   * Takes the same span count and lookup as the layout manager, so the spacing follows how many
   * columns each model occupies.
   */
  override val itemDecorations: List<RecyclerView.ItemDecoration>
    get() = listOf(GridSpacingDecoration(requireContext(), spanCount, 15, epoxyController.spanSizeLookup))

  override val epoxyController: ItemsEpoxyController
    get() = controller

  // grid span count shared by the layout manager, the decoration and the epoxy controller
  private val spanCount: Int = 12

  /**
   * Both dispatcher and presenter return the single lazily created reactor, so navigation and
   * paging state share one instance.
   */
  override val dispatcher: InfiniteScrollingReactor
    get() = reactor

  override val presenter
    get() = dispatcher

  override val pagingSource: Consumer<Navigation>
    get() = contentNavigator

  /**
   * With the controller's lookup, each model takes its own share of the 12 columns instead of one
   * cell.
   */
  override fun createLayoutManager(): GridLayoutManager {
    return GridLayoutManager(context, spanCount).apply {
      spanSizeLookup = epoxyController.spanSizeLookup
    }
  }

  /**
   * The lazy delegate builds the reference once, so every read returns the same reference.
   */
  override val wNoHitsFragment: WeakReference<ItemsLayoutFragment>
    get() {
      return noHitsRef
    }

  /**
   * Cleared before the first scan, so the scan runs on the first scroll callback only, and filter
   * stays null for good if no filter button is in the adapter at that moment.
   */
  private var titlePending: Boolean = true

  // Once, picks the first filter button in the list and mirrors its filter on the floating button
  private fun updateHeaderTitle() {
    if (titlePending) {
      titlePending = false
      // Walks the adapter from position 0 and stops at the first match, so the topmost filter
      // button is the one mirrored.
      for (i: Int in 0 until epoxyController.adapter.itemCount) {
        when (val model: EpoxyModel<*> = epoxyController.adapter.getModelAtPosition(i)) {
          is ItemFilterButtonViewBindingModel -> {
            filter = model.dto

            with(binding) {
              itemFilterFabTitle.text = model.dto.title
              // INVISIBLE rather than VISIBLE lets the first showFab pass its visibility check and
              // run the slide-in.
              itemFilterFabExpand.visibility = View.INVISIBLE
            }

            break
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // the floating filter button is shown only while no filter button of the list is visible
    binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        updateHeaderTitle()

        // Without a recorded filter there is nothing to mirror, so visibility checks are skipped.
        if (filter == null) return

        // GridLayoutManager extends LinearLayoutManager, so the cast succeeds for the manager
        // built in createLayoutManager; any other manager ends the callback.
        val layoutManager: LinearLayoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val positions: IntRange = IntRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
        // The first position is NO_POSITION when nothing is laid out, and reading models at that
        // position would fail.
        if (positions.first == RecyclerView.NO_POSITION) return
        // For example, visible positions 3..10 with a filter button at 5 hide the fab; after
        // scrolling to 20..28 with none on screen it slides back in.
        if (positions.any { epoxyController.adapter.getModelAtPosition(it) is ItemFilterButtonViewBindingModel }) {
          hideFab()
        } else {
          showFab()
        }
      }
    })
  }

  private fun hideFab() {
    if (filter == null) return
    if (fabAnimating) return
    // An already hidden fab needs no slide; the end action also removes the listeners so the
    // hidden view no longer reacts.
    if (binding.itemFilterFabExpand.visibility == View.GONE) {
      return
    }

    binding.itemFilterFabExpand.slideOutToTop(
      duration = 300L
      , startAction = {
        fabAnimating = true
      }
      , endAction = {
        fabAnimating = false
        binding.itemFilterFabExpand.visibility = View.GONE

        binding.itemFilterFabTitle.setOnClickListener(null)
        binding.itemFilterFabExpand.setOnTouchListener(null)
      })
  }

  private fun showFab() {
    if (filter == null) return
    if (fabAnimating) return
    // The start action makes the view visible before sliding and attaches the click and touch
    // listeners that hideFab removes later.
    if (binding.itemFilterFabExpand.visibility == View.VISIBLE) return

    binding.itemFilterFabExpand.slideInFromTop(
      duration = 300L
      , startAction = {
        fabAnimating = true
        binding.itemFilterFabExpand.visibility = View.VISIBLE

        binding.itemFilterFabTitle.setOnClickListener {
          filter?.let { applyFilter(it) }
        }

        // floating action button 上の touch event をそのまま text view に流す
        binding.itemFilterFabExpand.setOnTouchListener { _, event ->
          binding.itemFilterFabTitle.onTouchEvent(event)
          // Returning true consumes the event on the expand view after it is forwarded to the
          // title.
          true
        }
      }
      , endAction = {
        fabAnimating = false
      }
    )
  }

  /**
   * The item's own parameters are added after action_page, so under Kotlin map plus a same-named
   * key from the item wins; navigation happens even when the item has no tracking data.
   */
  override fun onMallItemClicked(item: MallItemDTO) {
    item.catalyst?.let {
      Catalyst.track(
        input = AnalyticsInputImpl.Action(
          action = it.trackAction
          , data = mapOf(
            "action_page" to pageMenu.catalyst.trackState
          ) + it.parameters
        )
      )
    }

    dispatcher.navigate(Navigation.ToDetail(
      dto = item
      , pageName = pageMenu.catalyst.trackState
    ))
  }

  /**
   * Tracks a fixed action with the page's track state, then opens the SKU bottom sheet on the
   * parent fragment manager.
   */
  override fun onSkusRequested(id: Int) {
    Catalyst.track(
      input = AnalyticsInputImpl.Action(
        action = "一覧ページお気に入りボタンクリック"
        , data = mapOf(
          "action_page" to pageMenu.catalyst.trackState
        )
      )
    )

    SkusBottomSheetFragment.show(
      fragmentManager = parentFragmentManager
      , itemId = id
    )
  }

  /**
   * The title argument is not used; only the genre's search condition drives the navigation.
   */
  override fun onGenreSelected(genreDTO: GenreDTO, title: String?) {
    Catalyst.trackAction(genreDTO.catalyst)

    // ページ遷移
    dispatcher.navigate(Navigation.ToSearchResult(
      dto = genreDTO.searchCondition
    ))
  }

  /**
   * Tracks the given action, which may be null, then opens the banner URL in a web view.
   */
  override fun onBannerSelected(dto: WebViewBannerDTO, catalyst: CatalystTrackActionDTO?) {
    Catalyst.trackAction(catalyst)
    dispatcher.navigate(Navigation.ToWebView(dto.url))
  }

  /**
   * Also reached from the floating filter title's click listener, with the mirrored filter.
   */
  override fun applyFilter(filterDTO: FilterDTO) {
    Catalyst.trackAction(filterDTO.catalyst)

    // ページ遷移
    dispatcher.navigate(Navigation.ToSearchResult(
      dto = filterDTO.searchCondition
    ))
  }

  /**
   * Supplies the stored item ids for the history page request.
   */
  private val historyRepository: HistoryItemDatesRepository by lazy {
    HistoryItemDatesRepository(
      preferencesAccessor = HistoryItemDatesStore(
        context = context
      )
    )
  }

  private val reactor: InfiniteScrollingReactor by lazy {
    InfiniteScrollingReactor(
      initialState = InfiniteScrollingViewState()
      , analyticsTracker = object : AnalyticsTracker<MallItemsDTO> {
        // Adds the page count under paging after the menu parameters, so it overrides a paging key
        // from the menu.
        override fun buildTrackingInput(pageCount: Int, dto: MallItemsDTO): AnalyticsInputImpl {
          return AnalyticsInputImpl.State(
            state = pageMenu.catalyst.trackState
            , data = pageMenu.catalyst.parameters + mapOf(
              "paging" to pageCount
            )
          )
        }

        override fun buildRequest(page: Int): Observable<MallItemsDTO> {
          // A page key of history selects the history endpoint; every other key loads items by
          // path.
          return if (pageMenu.pageKey == "history") {
            webApi.history2(
              page = page
              , itemIds = historyRepository.getItemIds()
            )
          } else {
            webApi.itemsByPath(
              path = pageMenu.request?.path.orEmpty()
              , page = page
            )
          }
        }
      },
      screenTracker = screenTracker,
      activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
      changeStream = BookmarkEventBusHolder.itemBus.asObservable(),
    )
  }

  /**
   * requireContext throws if the fragment is not attached when this is first read.
   */
  private val contentNavigator by lazy { NavigationHandler(WeakReference(requireContext())) }

  /**
   * Holds the context and all delegates weakly, and setSpanCount gives its models the same 12
   * columns as the layout manager and decoration.
   */
  private val controller by lazy { ItemsEpoxyController(
    wContext = WeakReference(context),
    wDelegate = WeakReference(this),
    wItemBookmarkButtonDelegate = WeakReference(this),
    wBottomLoadingViewDelegate = WeakReference(retryListener),
  ).apply {
    setSpanCount(this@ItemsListFragment.spanCount)
  } }

  private val noHitsRef: WeakReference<ItemsLayoutFragment> by lazy { WeakReference(ItemsLayoutFragment()) }

  companion object {
    /**
     * Stores the menu under the key that the lazy pageMenu reads back.
     */
    fun newInstance(pageMenu: MallTopDTO.MoreItemsButton.TransitionPageMenuContent): ItemsListFragment {
      val fragment = ItemsListFragment()
      val bundle = Bundle()
      bundle.putSerializable("keyPageMenu", pageMenu)
      fragment.arguments = bundle
      return fragment
    }
  }


}
