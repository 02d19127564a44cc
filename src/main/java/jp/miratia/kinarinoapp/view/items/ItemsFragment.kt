package jp.miratia.kinarinoapp.view.items

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.FilterDTO
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemsDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.ItemFilterButtonViewBindingModel
import jp.miratia.kinarinoapp.extension.slideInFromTop
import jp.miratia.kinarinoapp.extension.slideOutToTop
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.view.items.epoxy.ItemsEpoxyController
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.navigation2.Consumer
import app.navigation2.Navigation
import app.navigation2.NavigationHandler
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

/**
 * Shows an endlessly paged grid of mall items for one page menu, which is passed in through the
 * fragment arguments. The reactor requests each page by the menu's path and page number, and the
 * Epoxy controller renders the pages in a 12-span grid spaced by GridSpacingDecoration. Click
 * callbacks from the cells record a Catalyst action and then hand a Navigation to the reactor. A
 * scroll listener finds the first filter row and slides a floating filter button in when that row
 * leaves the screen, and back out when it returns.
 */
class ItemsFragment : InfiniteScrollingFragment<MallItemsDTO, BookmarkEvent.ItemEvent, Navigation>(),
	ItemsView,
	ItemBookmarkButtonDelegate {
	private val webApi = MallItemsWebAPI()

	/**
	 * Read lazily from the bundle written by newInstance. The !! throws if the fragment was
	 * created without that argument. API 33 and later use the typed getSerializable, and older
	 * versions cast the result instead.
	 */
	private val pageMenu: SettingsDTO.MallPageMenu.Items by lazy {
		val bundle = requireArguments()
		val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			bundle.getSerializable(keyPageMenu, SettingsDTO.MallPageMenu.Items::class.java)
		} else {
			@Suppress("DEPRECATION")
			bundle.getSerializable(keyPageMenu) as SettingsDTO.MallPageMenu.Items?
		}
		serializable!!
	}

	/**
	 * This one count is shared by the layout manager, the controller and the decoration, so the
	 * controller's span lookup and the decoration's column math refer to the same 12 columns.
	 */
	private val spanCount = 12
	/**
	 * Stays true until showInitialFilterTitle finds a filter model, so the scan repeats on each
	 * scroll until then.
	 */
	private var titlePending = true
	/**
	 * True while a slide animation runs. Both FAB methods return early while it is set, so a new
	 * slide never starts in the middle of another.
	 */
	private var fabBusy = false
	/**
	 * Set by showInitialFilterTitle. While it is null, the scroll check and both FAB methods do
	 * nothing.
	 */
	private var currentFilter: FilterDTO? = null
	private val reactor: InfiniteScrollingReactor by lazy {
		InfiniteScrollingReactor(
			initialState = InfiniteScrollingViewState(),
			analyticsTracker = object : AnalyticsTracker<MallItemsDTO> {
				override fun buildTrackingInput(
					page: Int,
					dto: MallItemsDTO
				): AnalyticsInputImpl.State? {
					// A page without catalyst data gives null, so that page produces no tracking
					// state.
					val catalyst = dto.catalyst ?: return null

					return AnalyticsInputImpl.State(
						state = catalyst.trackState,
						data = catalyst.parameters
					)
				}

				// Each page is fetched from the path in the page menu, so the first access needs
				// the fragment arguments.
				override fun buildRequest(page: Int) = webApi
					.itemsByPath(pageMenu.content.request.path, page)
			},
			screenTracker = screenTracker,
			activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
			changeStream = BookmarkEventBusHolder
				.itemBus
				.asObservable()
		)
	}
	private val contentNavigator: NavigationHandler by lazy {
		NavigationHandler(wContext = WeakReference(requireContext()))
	}

	/**
	 * Holds the context, the delegates and the retry listener only through weak references. The
	 * span count is set at creation so the span lookup matches the grid.
	 */
	private val controller: ItemsEpoxyController by lazy {
		ItemsEpoxyController(
			wContext = WeakReference(context),
			wDelegate = WeakReference(this),
			wItemBookmarkButtonDelegate = WeakReference(this),
			wBottomLoadingViewDelegate = WeakReference(retryListener),
			showsCaption = false
		).also {
			it.setSpanCount(spanCount)
		}
	}

	/**
	 * The dispatcher, and through it the presenter, are both the same lazily built reactor.
	 */
	override val dispatcher get() = reactor
	override val epoxyController get() = controller

	override val pagingSource: Consumer<Navigation> get() {
		return contentNavigator
	}

	override fun createLayoutManager(): GridLayoutManager {
		return GridLayoutManager(
			context,
			spanCount
		).apply {
			// The same lookup is handed to GridSpacingDecoration, so each cell's offsets match the
			// columns it occupies.
			spanSizeLookup = epoxyController.spanSizeLookup
		}
	}

	/**
	 * Each read of this getter builds a new list and a new decoration.
	 */
	override val itemDecorations: List<RecyclerView.ItemDecoration>  get() {
		return listOf(
			GridSpacingDecoration(
				context = requireContext(),
				spanCount = spanCount,
				spacingDp = 15,
				spanSizeLookup = epoxyController.spanSizeLookup
			)
		)
	}

	override fun onMallItemClicked(item: MallItemDTO) {
		// The action is recorded only when the item carries catalyst data. The navigation then
		// takes the current Catalyst key.
		item.catalyst?.let {
			Catalyst.trackAction(it)
		}
		dispatcher.navigate(Navigation.ToDetail(item, Catalyst.getCurrentKey()))
	}

	override fun onStoreSelected(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {
		Catalyst.trackAction(store.catalyst)
		dispatcher.navigate(Navigation.ToStore(store, bookmarkViewState))
	}

	override fun onBannerSelected(dto: WebViewBannerDTO, catalyst: CatalystTrackActionDTO?) {
		Catalyst.trackAction(catalyst)
		dispatcher.navigate(Navigation.ToWebView(dto.url))
	}

	override fun onGenreSelected(genreDTO: GenreDTO, genreTitle: String?) {
		Catalyst.trackAction(genreDTO.catalyst)
		dispatcher.navigate(Navigation.ToSearchResult(genreDTO.searchCondition))
	}

	/**
	 * The floating filter button's click also lands here, with the filter that was found while
	 * scrolling.
	 */
	override fun applyFilter(filterDTO: FilterDTO) {
		Catalyst.trackAction(filterDTO.catalyst)
		dispatcher.navigate(Navigation.ToSearchResult(filterDTO.searchCondition))
	}

	/**
	 * Records a fixed action name with the current page key, then opens the SKU bottom sheet on
	 * the parent fragment manager.
	 */
	override fun onSkusRequested(itemId: Int) {
		Catalyst.track(
			AnalyticsInputImpl.Action(
				"\u4e00\u89a7\u30da\u30fc\u30b8\u304a\u6c17\u306b\u5165\u308a\u30dc\u30bf\u30f3\u30af\u30ea\u30c3\u30af",
				mapOf("action_page" to Catalyst.getCurrentKey())
			)
		)
		SkusBottomSheetFragment.show(parentFragmentManager, itemId)
	}

	override val presenter get() = dispatcher

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// スクロールでフィルタが見えなくなったらFABを表示させる
		binding.recyclerView.addOnScrollListener(
			object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					// Runs on every scroll, but does work only until a filter model is found.
					showInitialFilterTitle()

					if (currentFilter == null) {
						return
					}

					// GridLayoutManager extends LinearLayoutManager, so the grid from
					// createLayoutManager passes this cast.
					val manager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
					val top = manager.findFirstVisibleItemPosition()
					val bottom = manager.findLastVisibleItemPosition()
					// No visible position means there is nothing to check yet.
					if (top == RecyclerView.NO_POSITION) {
						return
					}
					val topToBottom = top..bottom
					// For example, with positions 3..8 visible and the filter row at 0, the result
					// is false and the FAB is shown.
					val isFilterVisible = topToBottom.any {
						epoxyController.adapter.getModelAtPosition(it) is ItemFilterButtonViewBindingModel
					}

					if (isFilterVisible) {
						startHidingFabIfNecessary()
						return
					}

					startShowingFabIfNecessary()
				}
			}
		)
	}

	/**
	 * Scans every adapter position and stops at the first filter model. It stores that model's DTO
	 * and puts its title on the FAB. The FAB is set INVISIBLE so it stays hidden until
	 * startShowingFabIfNecessary makes it VISIBLE.
	 */
	private fun showInitialFilterTitle() {
		if (!titlePending) {
			return
		}

		// Cleared once a filter model is found; until then the scan repeats on later scrolls.

		val count = epoxyController.adapter.itemCount
		for (i in 0 until count) {
			val model = epoxyController.adapter.getModelAtPosition(i)
			if (model !is ItemFilterButtonViewBindingModel) {
				continue
			}

			titlePending = false
			currentFilter = model.dto
			binding.itemFilterFabTitle.text = model.dto.title
			binding.itemFilterFabExpand.visibility = View.INVISIBLE
			break
		}
	}

	/**
	 * Returns early when no filter is known, when a slide is running, or when the FAB is already
	 * visible.
	 */
	private fun startShowingFabIfNecessary() {
		if (currentFilter == null) {
			return
		}
		if (fabBusy) {
			return
		}
		if (binding.itemFilterFabExpand.visibility == View.VISIBLE) {
			return
		}

		// The click and touch listeners are attached only when the slide starts, and the hide
		// slide's endAction detaches them again.
		binding.itemFilterFabExpand.slideInFromTop(
			duration = 300L,
			startAction = {
				fabBusy = true
				binding.itemFilterFabExpand.visibility = View.VISIBLE

				binding
					.itemFilterFabTitle
					.setOnClickListener {
						// Reads currentFilter at click time, not at the time the listener was
						// attached.
						currentFilter
							?.let {
								applyFilter(it)
							}
					}
				// FAB全体へのタッチをタイトルに渡す
				binding
					.itemFilterFabExpand
					.setOnTouchListener { _, event ->
						binding.itemFilterFabTitle.onTouchEvent(event)
						// Returning true consumes the event on the container once the title has
						// handled it.
						true
					}
			},
			endAction = {
				fabBusy = false
			}
		)
	}

	private fun startHidingFabIfNecessary() {
		if (currentFilter == null) {
			return
		}
		// Returns early when no filter is known, when a slide is running, or when the FAB is
		// already GONE.
		if (fabBusy) {
			return
		}
		if (binding.itemFilterFabExpand.visibility == View.GONE) {
			return
		}

		// Visibility turns GONE only in endAction, so the view stays visible while it slides
		// out.
		binding.itemFilterFabExpand.slideOutToTop(
			duration = 300L,
			startAction = {
				fabBusy = true
			},
			endAction = {
				fabBusy = false
				binding.itemFilterFabExpand.visibility = View.GONE
				binding.itemFilterFabTitle.setOnClickListener(null)
				binding.itemFilterFabExpand.setOnTouchListener(null)
			}
		)
	}

	companion object {
		private const val keyPageMenu = "keyPageMenu"

		/**
		 * Stores the menu under keyPageMenu, which is the key the lazy pageMenu reads back.
		 */
		fun newInstance(pageMenu: SettingsDTO.MallPageMenu.Items): ItemsFragment {
			return ItemsFragment().apply {
				arguments = Bundle().apply {
					putSerializable(keyPageMenu, pageMenu)
				}
			}
		}
	}
}
