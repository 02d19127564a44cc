/*
 * Shows a paged list of readings not yet added to the pocket passed in the arguments, so the user
 * can pick ones to add. The parent fragment supplies search keywords through BookmarkListProvider.
 * Each keyword is stored in searchKeyword and then triggers a Reload of the
 * InfiniteScrollingReactor. The reactor's request builder reads that field to choose between the
 * plain endpoint and the search endpoint. Taps on a reading go to the host activity's
 * MyPocketActions, and bookmark taps and long presses are ignored. onAttach must run before
 * onViewCreated, because it sets the lateinit search observable.
 */
package jp.miratia.kinarinoapp.view.mypocket.add

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.getOrNull
import app.common2.applySchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.dto.readings.BookmarkReadingsDTO
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.bookmarks.BookmarkListProvider
import jp.miratia.kinarinoapp.view.bookmarks.readings.BookmarkReadingSearchNoHitsFragment
import jp.miratia.kinarinoapp.view.bookmarks.readings.ReadingsBookmarksView
import jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy.BookmarkReadingsEpoxyController
import jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy.ReadingsAction
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.view.util.MyPocketActions
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor
import app.navigation.destination.ContentNavigation
import app.navigation.destination.ContentNavigator
import app.bookmark.InfiniteScrollingReactor
import app.navigation2.Consumer
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

internal class AddMyPocketReadingsFragment :
    InfiniteScrollingFragment<BookmarkReadingsDTO, ReadingsAction, ContentNavigation>(),
    ReadingsBookmarksView {

    /**
     * Reads the arguments only on first access, so the fragment must be built with newInstance. If
     * the key is absent, the !! below throws NullPointerException.
     */
    private val pocketListItemDTOLazy = lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload only exists from API 33 on
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(KEY_POCKET_LIST_ITEM_DTO, PocketListItemDTO::class.java)
        } else {
            bundle.getSerializable(KEY_POCKET_LIST_ITEM_DTO) as PocketListItemDTO?
        }
        serializable!!
    }

    private val pocketListItemDTO: PocketListItemDTO
        get() = pocketListItemDTOLazy.value

    /**
     * An empty string means no search is active. buildRequest, trackingInput and render all branch
     * on it, and only the doOnNext in onViewCreated changes it.
     */
    private var searchKeyword = ""
    /**
     * Assigned in onAttach and read in onViewCreated.
     */
    private lateinit var searchEventsObservable: Observable<String>

    /**
     * Kept so onDestroyView can dispose it. Each onViewCreated replaces it with a new
     * subscription.
     */
    private var searchSubscription: Disposable? = null

    override val presenter
        get() = dispatcher

    /**
     * Built on first access, which also captures the context at that moment; if context is null,
     * MagazineRepository receives null. Events on the selected-pocket bus become SelectedMyPocket
     * actions.
     */
    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<BookmarkReadingsDTO> {
                // Unregistered readings, filtered by the keyword once one has been entered
                override fun buildRequest(offset: Int): Observable<BookmarkReadingsDTO> {
                    // The keyword is read when each page is requested, so a Reload dispatched
                    // after the doOnNext already uses the new value. For example, an empty keyword
                    // at offset 0 calls readingsUnregistered(id, 0).
                    return if (searchKeyword.isEmpty()) {
                        PocketsWebAPI().createRequest().readingsUnregistered(
                            pocketListItemDTO.id,
                            offset
                        )
                    } else {
                        PocketsWebAPI().createRequest().searchReadingsUnregistered(
                            pocketListItemDTO.id,
                            offset,
                            searchKeyword
                        )
                    }
                }

                override fun buildTrackingInput(
                    offset: Int,
                    dto: BookmarkReadingsDTO
                ): AnalyticsInputImpl? {
                    return trackingInput(offset, dto)
                }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            MyPocketContentsEventBusHolder.getSelectedMyPocketContentsBus().asObservable().map {
                // This cast is unchecked, so a bus value of any other type throws
                // ClassCastException inside the stream.
                ReadingsAction.SelectedMyPocket(it as SelectedMyPocketContents)
            }
        )
    }

    override val pagingSource: Consumer<ContentNavigation> by lazy {
        // requireContext throws unless the first access happens while the fragment is attached.
        ContentNavigator(WeakReference(requireContext()))
    }

    /**
     * Set in onAttach. It stays null when the activity does not implement MyPocketActions.
     */
    private var readingListCallback: MyPocketActions? = null

    /**
     * The fragment and retryListener are held through WeakReference, so the controller does not
     * keep them strongly reachable.
     */
    override val epoxyController by lazy {
        BookmarkReadingsEpoxyController(
            WeakReference(this),
            WeakReference(this),
            WeakReference(retryListener),
            CommonListType.Select,
            true
        )
    }

    // The first page of a search result is not tracked
    private fun trackingInput(offset: Int, dto: BookmarkReadingsDTO): AnalyticsInputImpl? {
        // With a catalyst present and keyword "x", offset 1 gives false or false, so the result is
        // null, while offset 2 is tracked. With an empty keyword, every offset is tracked. Without
        // a catalyst, nothing is tracked.
        return if (dto.catalyst != null && (searchKeyword.isEmpty().or(offset > 1))) {
            AnalyticsInputImpl.State(
                dto.catalyst!!.trackState,
                dto.catalyst!!.parameters
            )
        } else {
            null
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * The list uses no item decorations.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() = listOf()

    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // do nothing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is an unchecked cast, so attaching under a parent that is not a
        // BookmarkListProvider throws ClassCastException. The activity callback is optional: if
        // the context is not MyPocketActions, selections are dropped.
        searchEventsObservable = (parentFragment as BookmarkListProvider).bookmarks
        readingListCallback = context as? MyPocketActions
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, reloaded pages replace the rows without change animations.
        binding.recyclerView.itemAnimator = null

        // The first page loads at once, before any search event arrives. If the parent's subject
        // already holds a keyword, a Reload follows.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)
        // The keyword is stored before the Reload in subscribe runs, so the new request sees it.
        val searchDefaultSettings = searchEventsObservable
            .doOnNext { searchKeyword = it }

        searchSubscription = searchDefaultSettings.applySchedulers().subscribe {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Reload)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, every view recreation would add another subscription and trigger duplicate
        // Reloads.
        searchSubscription?.dispose()
    }

    /**
     * Created once per fragment instance and held weakly. If it has been collected, getOrNull
     * returns null and render skips the update.
     */
    override val wNoHitsFragment: WeakReference<Fragment> by lazy {
        WeakReference(BookmarkReadingSearchNoHitsFragment.createWithPocketListItem(pocketListItemDTO))
    }

    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // Does nothing when no MyPocketActions host was found in onAttach.
        readingListCallback?.onViewStateSelected(readingViewState)
    }

    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean = false

    override fun render(viewState: InfiniteScrollingViewState) {
        super.render(viewState)

        // Once loading has finished, the empty-list message depends on whether a keyword is
        // active.
        if (!dispatcher.currentViewState.isLoading) {
            (wNoHitsFragment.getOrNull() as? BookmarkReadingSearchNoHitsFragment)?.updateNoHitsView(
                if (searchKeyword.isEmpty()) {
                    BookmarkReadingSearchNoHitsFragment.NoHitsViewType.NoFavorite
                } else {
                    BookmarkReadingSearchNoHitsFragment.NoHitsViewType.NoSearchResult
                }
            )
        }
    }

    companion object {
        private const val KEY_POCKET_LIST_ITEM_DTO = "keyPocketListItemDTO"

        /**
         * Stores the DTO as a Serializable under the key that pocketListItemDTOLazy reads.
         */
        fun newInstance(pocketListItemDTO: PocketListItemDTO): AddMyPocketReadingsFragment {
            val fragment = AddMyPocketReadingsFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_POCKET_LIST_ITEM_DTO, pocketListItemDTO)
            fragment.arguments = bundle
            return fragment
        }
    }
}
