package jp.miratia.kinarinoapp.view.contents.recent

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.navigation12.Navigation
import app.navigation12.NavigationHandler
import app.navigation2.Consumer
import app.pocket.AddMyPocketHost
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.contents.ContentsRecentDTO
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.ContentsWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.contents.recent.epoxy.ContentsRecentEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

/**
 * 記事タブの「新着」ページ。記事・マガジン・動画を新しい順に、セクションごとに並べる
 */
class ContentsRecentFragment :
    InfiniteScrollingFragment<ContentsRecentDTO, ContentsRecentFragment.BookmarkAction, Navigation>(),
    RecentContentsView {

    sealed class BookmarkAction {
        data class Bookmark(val element: BookmarkEvent) : BookmarkAction()
    }

    companion object {
        fun newInstance(dto: ReadingPageMenuDTO.Content): ContentsRecentFragment =
            ContentsRecentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyDTO", dto)
                }
            }
    }

    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    /**
     * Only newInstance sets the argument; without it this throws.
     */
    private val dto: ReadingPageMenuDTO.Content by lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("keyDTO", ReadingPageMenuDTO.Content::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("keyDTO") as ReadingPageMenuDTO.Content?
        }!!
    }

    private val bottomRetryListener = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            reactor.dispatch(InfiniteScrollingReactor.Action.LoadNextPage)
        }
    }

    private val controller: ContentsRecentEpoxyController by lazy {
        ContentsRecentEpoxyController(WeakReference(this), WeakReference(bottomRetryListener))
    }

    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<ContentsRecentDTO> {
                override fun buildRequest(page: Int) =
                    ContentsWebAPI().request.recent(dto.request.path, page)

                // A page without a catalyst has no tracking input.
                override fun buildTrackingInput(page: Int, dto: ContentsRecentDTO): AnalyticsInputImpl.State? =
                    dto.catalyst?.let { AnalyticsInputImpl.State(it.trackState, it.parameters) }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            BookmarkEventBusHolder.mergeAllBuses().map { BookmarkAction.Bookmark(it) },
        )
    }

    private val contentNavigator: NavigationHandler by lazy {
        NavigationHandler(WeakReference(requireContext()))
    }

    override val presenter: Reactor<*, *, *>
        get() = reactor

    override val dispatcher: InfiniteScrollingReactor  get() = reactor

    override val pagingSource: Consumer  get() = contentNavigator

    override val epoxyController: ContentsRecentEpoxyController  get() = controller

    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() = emptyList()

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement AddMyPocketHost.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    /**
     * The ad rows open their press the way a list element does.
     */
    override fun dispatchReadingAction(
        viewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ) = onReadingClick(viewState, bookmarkViewState)

    override fun onPocketButtonClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ) {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        // A single click toggles; only adding is tracked.
        if (bookmarkViewState.isBookmarked) {
            reactor.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.getCurrentKey())
            reactor.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ) {
        Catalyst.trackAction(readingViewState.catalyst)
        val navigation: Navigation? = when (val content = readingViewState.content) {
            is ReadingListElementViewState.ContentState.PressState -> Navigation.ToPress(content.press, bookmarkViewState)
            is ReadingListElementViewState.ContentState.MagazineState -> Navigation.ToMagazine(content.magazine, bookmarkViewState)
            is ReadingListElementViewState.ContentState.YoutubeContentState ->
                Navigation.ToYoutubeContent(content.youtubeContent, bookmarkViewState)
            is ReadingListElementViewState.ContentState.MovieContentState ->
                Navigation.ToMovieContent(content.movieContent, bookmarkViewState)
            is ReadingListElementViewState.ContentState.StoreLetterState -> null
        }
        navigation?.let(reactor::navigate)
    }

    /**
     * A long click only adds, and opens the pocket sheet.
     */
    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        if (!bookmarkViewState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.getCurrentKey(), true)
        }
        reactor.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        return true
    }
}
