/*
 * Shows the presses of one serialization as an infinitely scrolling single-column list. A
 * presenter fetches pages by serialization id and page number. An Epoxy controller renders the
 * items, and a navigator opens a tapped press. In onCreate the fragment dispatches Initialize and
 * then LoadFirstPage, and in onViewCreated it dispatches Show, but only when a DTO came in the
 * arguments. Each loaded page can replace catalystTrackState, which the bookmark handlers then
 * reuse as the analytics action page. A scroll listener fills a blank action bar title from the
 * first loaded page and passes the scroll fraction to SerializationActivity.
 */
package jp.miratia.kinarinoapp.view.contents.serialization

import app.pocket.AddMyPocketHost
import app.navigation2.Consumer
import navigator.SerializationCaptionModel
import navigator.SerializationCaptionNavigator
import app.serialization.detail.SerializationInfiniteScrollingPresenter
import app.bookmark.InfiniteScrollingReactor
import app.support.AnalyticsTracker
import ui.scrollFraction
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.AccurateOffsetLinearLayoutManager
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.serialization.SerializationDTO
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.SerializationWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.contents.serialization.epoxy.SerializationEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

class SerializationFragment :
    InfiniteScrollingFragment<
            SerializationInfiniteScrollingDTO,
            BookmarkEvent.PressEvent,
            SerializationCaptionModel
            >(),
    SerializationContentsView {

    // Falls back to -1 only when the fragment has no arguments at all; a Bundle without this key
    // yields getInt's default of 0.
    private val serializationId: Int by lazy { arguments?.getInt("keySerializationId") ?: -1 }
    private val serializationDTO: SerializationDTO? by lazy {
        arguments?.run {
            // API 33 and later use the typed getSerializable overload, while older versions use
            // the untyped call with a nullable cast; either way the result is null when the key is
            // absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(
                "keyDTO",
                SerializationDTO::class.java
            ) else getSerializable("keyDTO") as SerializationDTO?
        }
    }
    // Passed to the Epoxy controller as its span count, which keeps the list in one column to
    // match the linear layout manager.
    private val spanCount = 1

    // Starting tracking state, used until a loaded page supplies its own catalyst.
    private var catalystTrackState = CatalystTrackStateDTO("コンテンツ_連載詳細", emptyMap())

    // Lazy, so it is first built when onCreate dispatches. The context is read at that point, so a
    // null context gives the repository a null data source and an empty error title. The loading
    // overlay is enabled exactly when a DTO was passed in.
    override val dispatcher: SerializationInfiniteScrollingPresenter by lazy {
        SerializationInfiniteScrollingPresenter(
            serializationId = serializationId,
            service = object : AnalyticsTracker<SerializationInfiniteScrollingDTO> {
                override fun buildRequest(page: Int) =
                    SerializationWebAPI().request.presses(serializationId, page)

                override fun buildTrackingInput(
                    page: Int,
                    dto: SerializationInfiniteScrollingDTO
                ): AnalyticsInputImpl {
                    // Keeps the previous state when a page has no detail or catalyst, so later
                    // pages still report the last known screen. Page 2, for example, reports the
                    // stored parameters plus paging=2.
                    catalystTrackState = dto.detail?.catalyst ?: catalystTrackState
                    return AnalyticsInputImpl.State(
                        catalystTrackState.trackState,
                        catalystTrackState.parameters + ("paging" to page)
                    )
                }
            },
            pvAnalytics = screenTracker,
            repository = MagazineRepository(context?.let { MagazineDataSource(it) }),
            changeStream = BookmarkEventBusHolder.pressBus.asObservable(),
            defaultLoadingErrorTitle = context?.getString(R.string.error_default_title).orEmpty(),
            showsLoadingOverlay = serializationDTO != null
        )
    }

    override val presenter
        get() = dispatcher

    // The comment below already explains the weak reference; navigate() from onReadingClick ends
    // up here.
    override val pagingSource: Consumer<SerializationCaptionModel> by lazy {
        // Held weakly so the navigator does not keep the fragment alive.
        SerializationCaptionNavigator(WeakReference(this))
    }

    // The fragment and retryListener are held weakly, in the same way as the navigator.
    override val epoxyController: SerializationEpoxyController by lazy {
        SerializationEpoxyController(
            wDelegate = WeakReference(this),
            wBottomLoadingViewDelegate = WeakReference(retryListener),
            serializationDTO = serializationDTO,
        ).apply { setSpanCount(spanCount) }
    }

    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = emptyList()

    override fun createLayoutManager(): AccurateOffsetLinearLayoutManager {
        return AccurateOffsetLinearLayoutManager(requireContext())
    }

    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement AddMyPocketHost, otherwise this cast throws while the
        // fragment is attaching.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize is sent before LoadFirstPage, so the first page request starts from an
        // initialized reactor.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Initialize)

        val action = InfiniteScrollingReactor.Action.LoadFirstPage
        dispatcher.dispatch(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with showsLoadingOverlay: Show is dispatched only when a DTO was supplied.
        if (serializationDTO != null) dispatcher.dispatch(InfiniteScrollingReactor.Action.Show)

        // Fills in the action bar title once content is loaded and reports the scroll progress to the activity
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.recyclerView.also { rv ->
                    val scrollRatio = rv.scrollFraction(requireActivity(), 300)
                    (activity as? SerializationActivity)?.also { activity ->
                        val actionBarTitle = activity.supportActionBar?.title
                        // The title is written only while it is null or blank. If nothing has
                        // loaded yet, the first DTO is null and the title stays empty, so the next
                        // scroll event tries again.
                        if (actionBarTitle == null || actionBarTitle.isBlank()) {
                            val receivedDTO = dispatcher.currentViewState.contentDTOs.firstOrNull()
                                    as SerializationInfiniteScrollingDTO?
                            activity.supportActionBar?.title = receivedDTO?.detail?.content?.title
                            // Rebuilds the options menu after the title has been set.
                            activity.invalidateOptionsMenu()
                        }
                        // Runs on every scroll event, whether or not the title was just set.
                        activity.applyScrollProgress(scrollRatio)
                    }
                }
            }
        })
    }

    // A single tap reports its click type to the host first. It then unbookmarks an item that is
    // already bookmarked; otherwise it tracks the add, using the current page's trackState, and
    // dispatches Bookmark.
    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        when (bookmarkViewState.isBookmarked) {
            true -> dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
            false -> {
                ReadingListAnalytics.trackAddToBookmark(
                    viewState = readingViewState,
                    actionPage = catalystTrackState.trackState
                )
                dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
            }
        }
    }

    // A long press dispatches Bookmark whatever the current state is, but records analytics with
    // longTap only for items that are not yet bookmarked. Returning true consumes the long click.
    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        when (bookmarkViewState.isBookmarked) {
            true -> Unit
            false -> ReadingListAnalytics.trackAddToBookmark(
                viewState = readingViewState,
                actionPage = catalystTrackState.trackState,
                longTap = true
            )
        }
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        return true
    }

    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // Only press items produce a catalyst and a caption. Every other content state maps to a
        // null pair, so tapping it neither tracks nor navigates.
        val (catalystState, caption) = when (val content = readingViewState.content) {
            is ReadingListElementViewState.ContentState.PressState ->
                content.press.catalyst to SerializationCaptionModel.Press(content.press, bookmarkViewState)
            is ReadingListElementViewState.ContentState.MovieContentState -> null to null
            is ReadingListElementViewState.ContentState.MagazineState -> null to null
            is ReadingListElementViewState.ContentState.YoutubeContentState -> null to null
            is ReadingListElementViewState.ContentState.StoreLetterState -> null to null
        }
        // The action is tracked before navigating, and only when the press carries a catalyst.
        catalystState?.also(Catalyst::trackAction)
        caption?.also { dispatcher.navigate(it) }
    }

    companion object {
        /**
         * Stores the id and the DTO under the keys that the lazy serializationId and
         * serializationDTO read; a null DTO leads to the overlay-free path with no Show dispatch.
         */
        fun newInstance(id: Int, dto: SerializationDTO?): SerializationFragment {
            return SerializationFragment().apply {
                val args = Bundle().apply {
                    putInt("keySerializationId", id)
                    putSerializable("keyDTO", dto)
                }
                arguments = args
            }
        }
    }
}
