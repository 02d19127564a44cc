/*
 * Shows a two-column, infinitely scrolling grid of movie contents for one menu entry, with
 * bookmark buttons and links. The menu Content comes from the fragment arguments, and its request
 * feeds a lazily built InfiniteScrollingReactor. That reactor fetches pages, tracks analytics,
 * listens to the movie-content bookmark bus and serves as both dispatcher and presenter. An Epoxy
 * controller renders the list, and its span lookup is shared by the grid layout manager and the
 * spacing decoration. Clicks become reactor actions or navigation targets.
 */
package jp.miratia.kinarinoapp.view.moviecontents

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.bookmark.InfiniteScrollingReactor
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.moviecontent.MovieContentsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MovieContentsWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.moviecontents.epoxy.MovieContentsEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.model.content.InfiniteScrollingViewState
import app.navigation7.MovieNavigationHandler
import app.navigation7.MovieNavigationTarget
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.pocket.AddMyPocketHost
import reading.ReadingBookmarkButtonDelegate
import app.ui.recycler.GridSpacingDecoration
import app.support.AnalyticsTracker

class MovieContentsFragment : InfiniteScrollingFragment<
        MovieContentsDTO,
        BookmarkEvent.MovieContentEvent,
        MovieNavigationTarget
        >(), MovieContentListView, ReadingBookmarkButtonDelegate {
    companion object {
        /**
         * Builds the fragment with the content stored under "keyContent", the key that the content
         * property reads back.
         */
        fun newInstance(content: ReadingPageMenuDTO.Content) = MovieContentsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "keyContent",
                    content
                )
            }
        }
    }

    // Read on first use. The !! throws if the arguments hold no content under that key, and
    // requireArguments throws if there are no arguments at all.
    private val content: ReadingPageMenuDTO.Content by lazy {
        requireArguments().run {
            // API 33 and up use the typed getSerializable overload; older releases fall back to
            // the deprecated untyped one plus a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    "keyContent",
                    ReadingPageMenuDTO.Content::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getSerializable(
                    "keyContent"
                ) as ReadingPageMenuDTO.Content?
            }
        }!!
    }

    // Set in onAttach, so a click handler that ran before attachment would throw
    // UninitializedPropertyAccessException.
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    // This column count is shared by the layout manager, the Epoxy controller and the spacing
    // decoration, and all three must agree for cells to line up.
    private val spanCount = 2

    // Built on the first access to dispatcher or presenter. The context is read at that moment, so
    // a detached fragment passes a null data source to MagazineRepository.
    private val reactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<MovieContentsDTO> {
                override fun buildTrackingInput(
                    id: Int,
                    dto: MovieContentsDTO
                ): AnalyticsInputImpl.State? {
                    // Analytics state is returned only when the page carries catalyst data;
                    // otherwise the result is null.
                    val catalyst = dto.catalyst
                    return if (catalyst != null) {
                        AnalyticsInputImpl.State(
                            catalyst.trackState,
                            catalyst.parameters
                        )
                    } else {
                        null
                    }
                }

                // Each page request combines the menu content's request with the page id.
                override fun buildRequest(id: Int) =
                    MovieContentsWebAPI().movieContents2(
                        content.request,
                        id
                    )
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            BookmarkEventBusHolder.movieContentBus.asObservable()
        )
    }

    // dispatcher and presenter both return this same reactor instance.
    override val dispatcher get() = reactor

    private val contentNavigator by lazy {
        MovieNavigationHandler(
            WeakReference(requireContext())
        )
    }

    // Exposes the MovieNavigationHandler as the consumer of navigation targets; the handler holds
    // the context only through a WeakReference.
    override val pagingSource: Consumer<MovieNavigationTarget>  get() = contentNavigator

    override val presenter get() = dispatcher

    // The controller receives this fragment twice plus the retry listener, all behind
    // WeakReferences, along with the same spanCount as the grid.
    private val controller by lazy {
        MovieContentsEpoxyController(
            WeakReference(this),
            WeakReference(this),
            WeakReference(retryListener)
        ).apply {
            setSpanCount(this@MovieContentsFragment.spanCount)
        }
    }

    override val epoxyController get() = controller

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addMyPocketContentButtonDelegate =
            context as AddMyPocketHost
    }

    // Uses the controller's span lookup, so each model's span size decides how many of the two
    // columns it fills.
    override fun createLayoutManager() =
        GridLayoutManager(
            context,
            spanCount
        ).apply {
            spanSizeLookup = epoxyController.spanSizeLookup
        }

    // Because this is a getter, each read builds a new list. It passes the same span lookup and
    // spanCount so that offsets match the layout's columns.
    override val itemDecorations: List<RecyclerView.ItemDecoration> get() =
        listOf(
            GridSpacingDecoration(
                requireContext(),
                spanCount,
                15,
                epoxyController.spanSizeLookup
            )
        )

    override fun updateBookmark(
        movieContent: MovieContentListItemDTO,
        bookmarkViewState: BookmarkViewState
    ) {
        // Navigates to the ToDetail target for the item, carrying its current bookmark state.
        dispatcher.navigate(MovieNavigationTarget.ToDetail(movieContent, bookmarkViewState))
    }

    private fun openUrl(url: String) {
        dispatcher.navigate(MovieNavigationTarget.ToChromeWebView(url))
    }

    override fun onLinkClick(
        urlString: String,
        catalystTrackActionDTO: CatalystTrackActionDTO?
    ) {
        // The action is tracked only when one was supplied; the URL opens either way.
        catalystTrackActionDTO?.let { Catalyst.trackAction(it) }
        openUrl(urlString)
    }

    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // The host is told the click type before the bookmark state changes.
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        // This toggles the bookmark: a bookmarked item is removed, while an unbookmarked one is
        // tracked as an addition and then bookmarked.
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark((readingViewState)))
        } else {
            ReadingListAnalytics.trackAddToBookmark(
                readingViewState,
                Catalyst.currentKey
            )
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark((readingViewState)))
        }
    }

    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        // Tracking with the long-click flag happens only for items not yet bookmarked, but the
        // Bookmark action below is dispatched in both cases.
        if (!bookmarkViewState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(
                readingViewState,
                Catalyst.currentKey,
                true
            )
        }
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark((readingViewState)))
        // Returns true to report the long click as handled.
        return true
    }
}
