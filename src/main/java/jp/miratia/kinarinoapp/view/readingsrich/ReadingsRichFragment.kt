/*
 * Shows a paged, two-column grid of readings described by a ReadingPageMenuDTO.Content passed in
 * the arguments. An InfiniteScrollingReactor loads pages through fetchReadingsPage and also
 * receives bookmark events and loaded-ad ids through its change stream. The Epoxy controller
 * builds the rows, and its spanSizeLookup is shared by the layout manager and the spacing
 * decoration. Reading and bookmark clicks are sent to the reactor, and navigation events on rxBus
 * are handled by subscriptions made in onAttach and disposed in onDetach.
 */
package jp.miratia.kinarinoapp.view.readingsrich

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import ads.infeed.ObreLixLoader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.readings.ReadingsRichDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.navigation.readingsrich.ReadingsRichNavigation
import jp.miratia.kinarinoapp.navigation.readingsrich.ReadingsRichNavigator
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.ReadingsWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.readingsrich.epoxy.ReadingsRichEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.navigation6.Navigation
import app.navigation6.NavigationBus
import app.navigation6.NavigationHandler
import app.navigation2.Consumer
import app.pocket.AddMyPocketHost
import app.bookmark.InfiniteScrollingReactor
import app.ui.readings.ReadingActionHandler
import app.ui.readings.ReadingsNavigation
import app.model.content.InfiniteScrollingViewState
import app.itemsearch.state.ItemSearchStateHolder
import app.support.AnalyticsTracker

class ReadingsRichFragment :
    InfiniteScrollingFragment<ReadingsRichDTO, ReadingsRichFragment.Action, ReadingsRichNavigation>(),
    ReadingsRichView, ObreLixLoader.AdLoadedCallback {

    companion object {
        /**
         * Stores the DTO under "keyDTO", the same key that pageMenuContent reads back, so the two
         * must stay in step.
         */
        fun create(dto: ReadingPageMenuDTO.Content): ReadingsRichFragment {
            return ReadingsRichFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("keyDTO", dto)
                }
            }
        }
    }

    /**
     * Each kind of Action is mapped from one source in the reactor's change stream: bookmark bus
     * events or ids of loaded ads.
     */
    sealed class Action {
        data class Bookmark(val element: BookmarkEvent) : Action()
        data class ObreLixLoad(val id: String) : Action()
    }

    private var disposable: Disposable? = null
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    /**
     * Column count shared by the layout manager, the controller and the decoration; all three must
     * use the same value or the span math breaks.
     */
    private val spanCount: Int = 2

    /**
     * Turns ad-loaded callbacks into a stream that the reactor can merge with its other actions.
     */
    private val idSubject = PublishSubject.create<String>()

    private val pageMenuContent by lazy {
        val bundle = requireArguments()
        // On API 33 and above the typed overload is used, and older versions fall back to an
        // untyped lookup with a cast. The final !! throws if the arguments lack the key, for
        // example when the fragment was not made through create.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("keyDTO", ReadingPageMenuDTO.Content::class.java)
        } else {
            bundle.getSerializable("keyDTO") as ReadingPageMenuDTO.Content?
        }
        serializable!! as ReadingPageMenuDTO.Content
    }

    private val contentNavigator by lazy {
        ReadingsRichNavigator(WeakReference(requireContext()))
    }

    private val rxBus = NavigationBus()

    private val actionCreator by lazy {
        ReadingActionHandler(rxBus)
    }

    private val disposables = CompositeDisposable()

    /**
     * Built on first access through presenter or dispatcher. If the fragment has no context at
     * that moment, a null data source is passed to MagazineRepository.
     */
    private val reactor by lazy {
        InfiniteScrollingReactor(
            initialState = InfiniteScrollingViewState(),
            analyticsTracker = object : AnalyticsTracker<ReadingsRichDTO> {
                override fun buildRequest(page: Int) = fetchReadingsPage(page)
                override fun buildTrackingInput(page: Int, dto: ReadingsRichDTO) = toAnalyticsInput(dto)
            },
            screenTracker = screenTracker,
            activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
            changeStream = Observable.merge(
                BookmarkEventBusHolder.mergeAllBuses().map { Action.Bookmark(it) },
                idSubject.map { Action.ObreLixLoad(it) },
            )
        )
    }

    /**
     * Reads viewLifecycleOwner, so its first access must come after the view exists, or Fragment
     * throws IllegalStateException.
     */
    private val controller by lazy {
        ReadingsRichEpoxyController(
            wContext = WeakReference(requireContext()),
            wDelegate = WeakReference(this),
            wBottomLoadingViewDelegate = WeakReference(retryListener),
            obreLixParameters = pageMenuContent.obreLixParameters,
            obreLixUnitId = pageMenuContent.obreLixUnitId,
            obreLixViewStore = ObreLixLoader().apply {
                // The loader holds this fragment weakly, so a pending ad load does not keep a
                // destroyed fragment alive. Results come back through onObreLixLoaded.
                delegateRef = WeakReference<ObreLixLoader.AdLoadedCallback>(this@ReadingsRichFragment)
            },
            actionCreator = actionCreator,
            lifecycleOwner = viewLifecycleOwner,
        ).apply {
            // Gives the controller the column count, so that its spanSizeLookup fits the
            // two-column GridLayoutManager.
            spanCount = this@ReadingsRichFragment.spanCount
        }
    }

    /**
     * Returns null when the DTO has no catalyst, so that page gets no tracking input.
     */
    private fun toAnalyticsInput(dto: ReadingsRichDTO): AnalyticsInputImpl.State? {
        return dto.catalyst?.let {
            AnalyticsInputImpl.State(it.trackState, it.parameters)
        }
    }

    /**
     * Builds a new API client on each call. It sends the menu's request path and parameters along
     * with the page number.
     */
    private fun fetchReadingsPage(page: Int): Observable<ReadingsRichDTO> {
        return ReadingsWebAPI().request.readingsRich(
            pageMenuContent.request.path,
            page,
            pageMenuContent.request.parameters.toMap()
        )
    }

    override val epoxyController get() = controller

    /**
     * Uses the same spanSizeLookup that the decoration gets, so the cell offsets match the real
     * layout.
     */
    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = epoxyController.spanSizeLookup
        }
    }

    /**
     * Each read of this getter builds a new decoration instance.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() {
        return listOf(
            GridSpacingItemDecoration(
                context = requireContext(),
                spanCount = spanCount,
                spanSizeLookup = epoxyController.spanSizeLookup
            )
        )
    }

    override val presenter get() = reactor
    /**
     * The reactor acts as both presenter and dispatcher, so clicks and paging go through one state
     * holder.
     */
    override val dispatcher: InfiniteScrollingReactor  get() = reactor
    override val pagingSource: Consumer<ReadingsRichNavigation>  get() = contentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement AddMyPocketHost.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost

        // Observes items as [Navigation] object
        rxBus.observe(Navigation::class.java)
            .subscribe(NavigationHandler(this))
            .addTo(disposables)

        // Observes items as [ReadingsNavigation]
        rxBus.observe(ReadingsNavigation::class.java).subscribe {
            // Only ToItemSearch is handled. The search condition is stored in the shared holder
            // before the result activity starts, so that activity can read it.
            when (it) {
                is ReadingsNavigation.ToItemSearch -> {
                    // Set destination to Items search activity
                    ItemSearchStateHolder.setCurrentCondition(
                        ItemSearchConditionFactory.fromDto(it.searchCondition)
                    )
                    startActivity(ItemSearchResultActivity.create(context, true))
                }
            }
        }.addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases only this single disposable; the rxBus subscriptions stay alive until onDetach.
        disposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the two rxBus subscriptions made in onAttach.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the background on the refresh layout, which comes from the base class's binding.
        binding.refreshLayout.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.reading_list_bg
        )
    }

    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // The click is tracked first. Each content type then maps to its navigation target, and
        // StoreLetterState maps to null, so nothing is navigated.
        Catalyst.trackAction(readingViewState.catalyst)
        when (val content = readingViewState.content) {
            is ReadingListElementViewState.ContentState.PressState ->
                { ReadingsRichNavigation.ToPress(content.press, bookmarkViewState) }
            is ReadingListElementViewState.ContentState.MagazineState ->
                { ReadingsRichNavigation.ToMagazine(content.magazine, bookmarkViewState) }
            is ReadingListElementViewState.ContentState.YoutubeContentState ->
                { ReadingsRichNavigation.ToYoutubeContent(content.youtubeContent, bookmarkViewState) }
            is ReadingListElementViewState.ContentState.MovieContentState ->
                { ReadingsRichNavigation.ToMovieContent(content.movieContent, bookmarkViewState) }
            is ReadingListElementViewState.ContentState.StoreLetterState -> null
        }?.also { dispatcher.navigate(it) }
    }

    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // AddMyPocket service
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        // A click toggles the bookmark: a bookmarked reading is unbookmarked, and otherwise the
        // add is tracked and then dispatched.
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.currentKey)
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean {
        // AddMyPocket service
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        // Analytics runs only when the reading is not yet bookmarked, and then with the extra true
        // flag.
        if (bookmarkViewState.isBookmarked) {
            // Do nothing.
        } else {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.currentKey, true)
        }
        // The Bookmark action is dispatched even when the reading is already bookmarked. Returning
        // true consumes the long click.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        return true
    }

    override fun onObreLixLoaded(id: String) {
        // Feeds the id into the reactor's actions as ObreLixLoad.
        idSubject.onNext(id)
    }
}
