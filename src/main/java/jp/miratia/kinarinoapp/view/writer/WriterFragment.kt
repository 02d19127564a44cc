/*
 * Runs a paged list of one writer's readings on InfiniteScrollingReactor, which serves as both
 * presenter and dispatcher. The reactor requests pages by the writer id from the fragment
 * arguments, builds tracking input for each page, and receives bookmark events from every bus. Row
 * taps come in through ReadingsView and ReadingBookmarkButtonDelegate, where they become
 * navigation or bookmark actions dispatched to the reactor. Meanwhile onCreate watches the
 * reactor's view state and passes the share text on to the host.
 */
package jp.miratia.kinarinoapp.view.writer

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.InfiniteScrollingReactor
import app.common2.observeOnMain
import app.model.content.InfiniteScrollingViewState
import app.navigation12.Navigation
import app.navigation12.NavigationHandler
import app.navigation2.Consumer
import app.pocket.AddMyPocketHost
import app.support.AnalyticsTracker
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.writer.WriterDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.WritersWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.readings.ReadingsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.writer.epoxy.WriterEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import reading.ReadingBookmarkButtonDelegate

/**
 * A writer's page: the writer header and the writer's readings, page by page. The share link of
 * the loaded page goes to the host activity (WriterView).
 */
class WriterFragment :
    InfiniteScrollingFragment<WriterDTO, WriterFragment.WriterFragmentEvents, Navigation>(),
    ReadingsView, ReadingBookmarkButtonDelegate {

    /**
     * Wraps each bookmark change from the event buses so that it matches the fragment's event
     * type.
     */
    sealed class WriterFragmentEvents {
        data class BookmarkChangeEvent(val change: BookmarkEvent) : WriterFragmentEvents()
    }

    companion object {
        private const val KEY_WRITER_HEADER_VIEW_STATE = "keyWriterHeaderViewState"

        /**
         * Stores the header state as a Serializable, so it survives the fragment being recreated
         * from its arguments.
         */
        fun newInstance(writerHeaderViewState: WriterHeaderViewState): WriterFragment =
            WriterFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_WRITER_HEADER_VIEW_STATE, writerHeaderViewState)
                }
            }
    }

    /**
     * Set in onAttach, before any bookmark tap can reach onBookmarkClick or onBookmarkLongClick.
     */
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    private var viewStateDisposable: Disposable? = null

    /**
     * Throws if the argument is missing, so the fragment must be created through newInstance.
     */
    private val writerHeaderViewState: WriterHeaderViewState by lazy {
        val bundle = requireArguments()
        // The typed getSerializable exists from API 33; older versions use the untyped call and a
        // cast, which gives null when the key is absent.
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(KEY_WRITER_HEADER_VIEW_STATE, WriterHeaderViewState::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(KEY_WRITER_HEADER_VIEW_STATE) as WriterHeaderViewState?
        }
        serializable!!
    }

    /**
     * Built on first access. onCreate reads dispatcher, so this normally happens after onAttach,
     * while context is set and MagazineRepository gets a data source rather than null.
     */
    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<WriterDTO> {
                // Pages are requested for the writer id taken from the header state.
                override fun buildRequest(page: Int) =
                    WritersWebAPI().createRequest().users(writerHeaderViewState.id, page)

                // A page without catalyst data has no tracking input.
                override fun buildTrackingInput(page: Int, dto: WriterDTO): AnalyticsInputImpl? =
                    dto.catalyst?.let { AnalyticsInputImpl.State(it.trackState, it.parameters) }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            BookmarkEventBusHolder.mergeAllBuses().map { WriterFragmentEvents.BookmarkChangeEvent(it) }
        )
    }

    /**
     * Holds the context weakly, and requireContext throws if this is first read while the fragment
     * is detached.
     */
    private val contentNavigator: Consumer<Navigation> by lazy {
        NavigationHandler(WeakReference(requireContext()))
    }

    /**
     * presenter, dispatcher and reactor are one object, so actions and the state stream go through
     * a single reactor.
     */
    override val presenter
        get() = dispatcher
    override val dispatcher: InfiniteScrollingReactor
        get() = reactor
    override val pagingSource: Consumer<Navigation>
        get() = contentNavigator

    /**
     * The listeners are passed as weak references, so the controller does not keep the fragment
     * alive.
     */
    override val epoxyController: WriterEpoxyController by lazy {
        WriterEpoxyController(
            writerHeaderViewState,
            WeakReference(this),
            WeakReference(this),
            WeakReference(retryListener)
        )
    }

    /**
     * No dividers are added between rows.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = emptyList()

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws unless the host activity implements AddMyPocketHost.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    /**
     * The subscription lives from onCreate to onDestroy. Each state whose contents are not empty
     * sends the share text again, and an empty one sends nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first loaded page carries the share text; the host then offers the share menu.
        viewStateDisposable = dispatcher.viewStateStream
            .observeOnMain()
            .subscribe { viewState ->
                (viewState.contentDTOs.firstOrNull() as WriterDTO?)?.let { dto ->
                    (activity as? WriterView)?.showMessage(dto.shareText)
                }
            }
    }

    override fun onDestroy() {
        viewStateDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The tap is tracked first, then turned into a navigation for the row's content kind.
     */
    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        Catalyst.trackAction(readingViewState.catalyst)

        // The when covers every content kind; a store letter row yields null and so opens nothing.
        val navigation: Navigation? = when (val content = readingViewState.content) {
            is ReadingListElementViewState.ContentState.PressState -> Navigation.ToPress(content.press, bookmarkViewState)
            is ReadingListElementViewState.ContentState.MagazineState -> Navigation.ToMagazine(content.magazine, bookmarkViewState)
            is ReadingListElementViewState.ContentState.YoutubeContentState -> Navigation.ToYoutubeContent(
                content.youtubeContent, bookmarkViewState
            )
            is ReadingListElementViewState.ContentState.MovieContentState -> Navigation.ToMovieContent(content.movieContent, bookmarkViewState)
            is ReadingListElementViewState.ContentState.StoreLetterState -> null
        }

        navigation?.let(dispatcher::navigate)
    }

    /**
     * A single tap toggles the bookmark; only adding is tracked.
     */
    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // The host hears of the tap before the bookmark action is dispatched.
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)

        // isBookmarked is the state at tap time: a bookmarked reading is removed, and any other
        // reading is tracked and then added.
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.getCurrentKey())
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    /**
     * A long tap always bookmarks, and is tracked as a long tap when the reading was not
     * bookmarked yet.
     */
    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)

        if (!bookmarkViewState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.getCurrentKey(), true)
        }
        // Bookmark is dispatched even for a reading that is already bookmarked; only the tracking
        // call is skipped for it.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        // Returning true reports the long tap as handled.
        return true
    }
}
