/*
 * Shows the user's bookmarked readings as an infinite-scrolling list and lets them open, bookmark
 * or select those readings. Each page is requested from the bookmarks web API, either as the plain
 * list or as a search for the query most recently emitted by the parent fragment. onAttach must
 * run before onViewCreated, because onAttach sets the search stream that onViewCreated subscribes
 * to. The search, reload and hidden-changed subscriptions made in onViewCreated are disposed in
 * onDestroyView. Clicks on a row either navigate to the content or hand it to the host activity,
 * depending on the list type.
 */
package jp.miratia.kinarinoapp.view.bookmarks.readings

import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import io.reactivex.rxjava3.core.Observable
import app.common2.WeakReferenceUtil
import app.common2.applySchedulers
import app.navigation.destination.ContentNavigation
import app.navigation.destination.ContentNavigator
import app.navigation2.Consumer
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.readings.BookmarkReadingsDTO
import jp.miratia.kinarinoapp.service.analytics.BookmarkCatalystParams
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.HiddenChangedEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.BookmarksWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.bookmarks.BookmarkListProvider
import jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy.BookmarkReadingsEpoxyController
import jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy.ReadingsAction
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.view.util.MyPocketActions
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.ContentState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import app.pocket.AddMyPocketHost

class BookmarkReadingsFragment :
	InfiniteScrollingFragment<BookmarkReadingsDTO, ReadingsAction, ContentNavigation>(),
	ReadingsBookmarksView {

	companion object {
		/**
		 * Stores all three values as Serializable arguments, so the lazy properties below can read
		 * them back; the Boolean is stored boxed.
		 */
		fun newInstance(
			bookmarkCatalystParams: BookmarkCatalystParams,
			commonListType: CommonListType,
			hideBookmark: Boolean
		) = BookmarkReadingsFragment().apply {
			arguments = Bundle().apply {
				putSerializable(
					KEY_BOOKMARK_CATALYST_PARAMS,
					bookmarkCatalystParams
				)
				putSerializable(KEY_COMMON_LIST_TYPE, commonListType)
				putSerializable(KEY_HIDE_BOOKMARK, hideBookmark)
			}
		}

		private const val KEY_BOOKMARK_CATALYST_PARAMS = "keyBookmarkCatalystParams"

		private const val KEY_COMMON_LIST_TYPE = "keyCommonListType"

		private const val KEY_HIDE_BOOKMARK = "keyHideBookmark"
	}

	/**
	 * On API 33 and above the typed getSerializable overload is used, and older versions fall back
	 * to the deprecated untyped call with a cast. requireArguments and the trailing !! make the
	 * first access throw if the fragment was not built through newInstance.
	 */
	private val bookmarkCatalystParams by lazy {
		(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			requireArguments().getSerializable(
				KEY_BOOKMARK_CATALYST_PARAMS,
				BookmarkCatalystParams::class.java
			)
		} else {
			@Suppress("UNCHECKED_CAST", "DEPRECATION")
			requireArguments().getSerializable(KEY_BOOKMARK_CATALYST_PARAMS) as BookmarkCatalystParams?
		})!!
	}

	/**
	 * Unlike the other two arguments this one tolerates missing arguments or a missing key and
	 * falls back to false; javaObjectType is passed because the stored value is a boxed Boolean.
	 */
	private val hideBookmark by lazy {
		(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			arguments?.getSerializable(
				KEY_HIDE_BOOKMARK,
				Boolean::class.javaObjectType
			)
		} else {
			@Suppress("UNCHECKED_CAST", "DEPRECATION")
			arguments?.getSerializable(KEY_HIDE_BOOKMARK) as Boolean?
		}) ?: false
	}

	/**
	 * Read the same way as bookmarkCatalystParams, so a missing list type throws on first access.
	 */
	private val commonListType by lazy {
		(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			requireArguments().getSerializable(
				KEY_COMMON_LIST_TYPE,
				CommonListType::class.java
			)
		} else {
			@Suppress("UNCHECKED_CAST", "DEPRECATION")
			requireArguments().getSerializable(KEY_COMMON_LIST_TYPE) as CommonListType?
		})!!
	}

	/**
	 * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var searchEventsObservable: Observable<String>

	private var searchDisposable: Disposable? = null

	private var reloadDisposable: Disposable? = null

	private var hiddenChangedDisposable: Disposable? = null

	private var myPocketActions: MyPocketActions? = null

	private var addMyPocketHost: AddMyPocketHost? = null

	/**
	 * buildRequest reads searchQuery each time a page is requested, so a new query only takes
	 * effect on the next request, which the search subscription triggers with Reload. The tracking
	 * input depends only on the page number and ignores the returned DTO. If this is first
	 * accessed while detached, context is null and the repository receives null.
	 */
	override val dispatcher by lazy {
		InfiniteScrollingReactor(
			initialState = InfiniteScrollingViewState(),
			analyticsTracker = object : AnalyticsTracker<BookmarkReadingsDTO> {

				override fun buildRequest(pageNumber: Int): Observable<BookmarkReadingsDTO> =
					if (searchQuery.isEmpty()) {
						BookmarksWebAPI().createRequest().readings(pageNumber)
					} else {
						BookmarksWebAPI().createRequest()
							.searchReadings(pageNumber, searchQuery)
					}

				override fun buildTrackingInput(
					pageNumber: Int,
					dto: BookmarkReadingsDTO
				): AnalyticsInputImpl? =
					analyticsInput(pageNumber = pageNumber)
			},
			screenTracker = screenTracker,
			activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
			changeStream = Observable.merge(
				BookmarkEventBusHolder.mergeAllBuses().map { ReadingsAction.Bookmark(it) },
				MyPocketContentsEventBusHolder.getSelectedMyPocketContentsBus()
					.asObservable().map { ReadingsAction.SelectedMyPocket(it as SelectedMyPocketContents) }
			)
		)
	}

	/**
	 * Needs an attached context on first access, because requireContext throws otherwise.
	 */
	private val contentNavigator by lazy {
		ContentNavigator(WeakReference(requireContext()))
	}

	/**
	 * The fragment is held through weak references as both the row delegate and the
	 * bookmark-button delegate, so the controller does not keep it alive.
	 */
	override val epoxyController: BookmarkReadingsEpoxyController by lazy {
		BookmarkReadingsEpoxyController(
			wDelegate = WeakReference(this),
			wReadingBookmarkButtonDelegate = WeakReference(this),
			wBottomLoadingViewDelegate = WeakReference(retryListener),
			commonListType = commonListType,
			hideBookmark = hideBookmark
		)
	}

	/**
	 * An empty string means no search is active: requests, analytics and the no-hits view all
	 * switch on this.
	 */
	private var searchQuery: String = ""

	override val presenter
		get() = dispatcher

	override val wNoHitsFragment: WeakReference<BookmarkReadingSearchNoHitsFragment> by lazy {
		WeakReference(
			BookmarkReadingSearchNoHitsFragment.create()
		)
	}

	override fun createLayoutManager(): LinearLayoutManager =
		LinearLayoutManager(context)

	override val itemDecorations: List<RecyclerView.ItemDecoration>
		get() = emptyList()

	override val pagingSource: Consumer<ContentNavigation>
		get() = contentNavigator

	/**
	 * Dispose the three bus and search subscriptions so they stop dispatching into this fragment's
	 * reactor once its view is gone.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		searchDisposable?.dispose()
		reloadDisposable?.dispose()
		hiddenChangedDisposable?.dispose()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The parent fragment must be a BookmarkListProvider, or this cast throws during attach.
		searchEventsObservable = (parentFragment as BookmarkListProvider).bookmarks
		myPocketActions = context as? MyPocketActions
		addMyPocketHost = context as? AddMyPocketHost
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.recyclerView.itemAnimator = null

		// The first page loads immediately, before any search query has arrived, so it uses the
		// empty query and fetches the full bookmark list.
		dispatcher.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)

		// Remember the latest query before reloading so the request uses it
		searchDisposable = searchEventsObservable
			.doOnNext { newQuery ->
				searchQuery = newQuery
			}
			.applySchedulers()
			.subscribe { dispatcher.dispatch(InfiniteScrollingReactor.Action.Reload) }

		// Lets other screens force this list to refetch from the first page.
		reloadDisposable =
			ReloadEventBusHolder.getBookmarksView().asObservable()
				.applySchedulers()
				.subscribe {
					dispatcher.dispatch(InfiniteScrollingReactor.Action.Reload)
				}

		// Each Boolean from the bus is passed to updateHiddenState.
		hiddenChangedDisposable =
			HiddenChangedEventBusHolder.getBus().asObservable()
				.applySchedulers()
				.subscribe { hidden: Boolean ->
					updateHiddenState(hidden)
				}
	}

	/**
	 * Toggles the bookmark: a bookmarked row is unbookmarked, and any other row is bookmarked.
	 * Only adding is tracked, using the list or search state chosen by currentState.
	 */
	override fun onBookmarkClick(
		readingViewState: ReadingListElementViewState,
		bookmarkViewState: BookmarkViewState
	) {
		addMyPocketHost?.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
		if (bookmarkViewState.isBookmarked) {
			dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
		} else {
			ReadingListAnalytics.trackAddToBookmark(readingViewState, currentState())
			dispatcher.dispatch(
				InfiniteScrollingReactor.Action.Bookmark(
					readingViewState
				)
			)
		}
	}

	/**
	 * In Browse mode the content type picks the destination, and a store letter produces no
	 * navigation at all. In Select mode the row goes to the host activity, and nothing happens if
	 * the activity does not implement MyPocketActions.
	 */
	override fun onReadingClick(
		readingViewState: ReadingListElementViewState,
		bookmarkViewState: BookmarkViewState
	) {
		when (commonListType) {
			CommonListType.Browse -> {
				val contentNavigation = when (val content = readingViewState.content) {
					is ContentState.PressState -> {
						// The press catalyst is tracked only when one is present.
						content.press.catalyst?.let { Catalyst.trackAction(it) }
						ContentNavigation.ToPress(content.press, bookmarkViewState)
					}
					is ContentState.MovieContentState -> {
						ContentNavigation.ToMovieContent(
							content.movieContent,
							bookmarkViewState
						)
					}
					is ContentState.MagazineState -> {
						ContentNavigation.ToMagazine(
							content.magazine,
							bookmarkViewState
						)
					}
					is ContentState.YoutubeContentState -> {
						ContentNavigation.ToYoutubeContent(
							content.youtubeContent,
							bookmarkViewState
						)
					}
					is ContentState.StoreLetterState -> null
				}
				if (contentNavigation != null) {
					dispatcher.navigate(contentNavigation)
				}
			}
			CommonListType.Select -> {
				myPocketActions?.onViewStateSelected(readingViewState)
			}
		}
	}

	/**
	 * Unlike a single click, a long click always dispatches Bookmark, even for a row that is
	 * already bookmarked. Analytics runs only when the row was not bookmarked, with the extra flag
	 * set to true. Returning true consumes the long click.
	 */
	override fun onBookmarkLongClick(
		readingViewState: ReadingListElementViewState,
		bookmarkViewState: BookmarkViewState
	): Boolean {
		addMyPocketHost?.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
		if (!bookmarkViewState.isBookmarked) {
			ReadingListAnalytics.trackAddToBookmark(readingViewState, currentState(), true)
		}
		dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
		return true
	}

	/**
	 * The check reads the dispatcher's current state rather than the viewState argument. It
	 * returns early if the no-hits fragment has already been collected.
	 */
	override fun render(viewState: InfiniteScrollingViewState) {
		super.render(viewState)
		// Once loading has finished, pick the empty view that fits the current query
		if (!dispatcher.currentViewState.isLoading) {
			val fragment = WeakReferenceUtil.get(wNoHitsFragment) as? BookmarkReadingSearchNoHitsFragment
				?: return

			if (searchQuery.isEmpty()) {
				fragment.updateNoHitsView(BookmarkReadingSearchNoHitsFragment.NoHitsViewType.NoFavorite)
			} else {
				fragment.updateNoHitsView(BookmarkReadingSearchNoHitsFragment.NoHitsViewType.NoSearchResult)
			}
		}
	}

	// Search results are only tracked from the second page on
	private fun analyticsInput(pageNumber: Int): AnalyticsInputImpl.State? {
		// Example: with an empty query and page 3, listParam is used with paging set to 3. With
		// the query "x", page 1 yields null and nothing is tracked, while page 2 yields
		// searchResultsParam with paging set to 2.
		val param = if (searchQuery.isEmpty()) {
			bookmarkCatalystParams.listParam
		} else {
			if (pageNumber > 1) bookmarkCatalystParams.searchResultsParam else null
		}

		// Adding the pair builds a new map, and any "paging" key already in data is overwritten by
		// the page number.
		return param?.let {
			AnalyticsInputImpl.State(
				it.state,
				it.data + ("paging" to pageNumber)
			)
		}
	}

	/**
	 * Picks the analytics state that matches the current query, the same way analyticsInput
	 * chooses its parameters, but for every page.
	 */
	private fun currentState() =
		if (searchQuery.isEmpty()) {
			bookmarkCatalystParams.listParam.state
		} else {
			bookmarkCatalystParams.searchResultsParam.state
		}
}
