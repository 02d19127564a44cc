/*
 * Shows one teacher's movie contents in a two-column grid that loads more pages as the user
 * scrolls. The teacher comes from a header view state passed in the fragment arguments. One lazily
 * built reactor fetches pages for that teacher's id, records analytics and listens to the
 * movie-content bookmark bus, and it serves as both dispatcher and presenter. The epoxy
 * controller, the grid layout manager and the spacing decoration all use the same span size
 * lookup. onAttach must run before any click callback, because it sets the navigation handler and
 * the pocket host used there.
 */
package jp.miratia.kinarinoapp.view.teacher

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.GridEdgeSpacingDecoration
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.moviecontent.TeacherDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.TeachersWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.teacher.epoxy.TeacherEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import app.navigation7.MovieNavigationHandler
import app.navigation7.MovieNavigationTarget
import app.navigation2.Consumer
import app.support.AnalyticsTracker
import app.pocket.AddMyPocketHost
import app.bookmark.InfiniteScrollingReactor
import reading.ReadingBookmarkButtonDelegate
import app.common2.findToolbarTextView
import java.lang.ref.WeakReference

class TeacherFragment : InfiniteScrollingFragment<TeacherDTO, BookmarkEvent.MovieContentEvent, MovieNavigationTarget>(),
    TeacherView, ReadingBookmarkButtonDelegate {

    companion object {
        /**
         * The argument key must match the one read by teacherHeaderViewState, or that read fails.
         */
        fun newInstance(teacherHeaderViewState: TeacherHeaderViewState): TeacherFragment =
            TeacherFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyTeacherHeaderViewState", teacherHeaderViewState)
                }
            }
    }

    override lateinit var pagingSource: Consumer<MovieNavigationTarget>

    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    private val spanCount = 2

    /**
     * Read on first use. API 33 and later use the typed getSerializable and older versions use the
     * untyped one. The forced unwrap throws if the fragment was built without newInstance.
     */
    private val teacherHeaderViewState: TeacherHeaderViewState by lazy {
        val bundle = requireArguments()
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(
                "keyTeacherHeaderViewState",
                TeacherHeaderViewState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("keyTeacherHeaderViewState")
        }
        serializable!! as TeacherHeaderViewState
    }

    /**
     * Built on first access. If the fragment has no context at that moment, the repository gets
     * null in place of a MagazineDataSource.
     */
    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<TeacherDTO> {
                // Page analytics come from the catalyst state and parameters in each loaded
                // TeacherDTO, whatever the page number.
                override fun buildTrackingInput(page: Int, dto: TeacherDTO): AnalyticsInputImpl.State =
                    AnalyticsInputImpl.State(dto.catalyst.trackState, dto.catalyst.parameters)

                // Each page request is tied to the teacher id from the header view state, so the
                // list follows that single teacher.
                override fun buildRequest(page: Int) =
                    TeachersWebAPI().request.movieContents(teacherHeaderViewState.teacher.id, page)
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            BookmarkEventBusHolder.movieContentBus.asObservable()
        )
    }

    /**
     * The dispatcher and the presenter below return the same reactor, so actions and state share
     * one instance.
     */
    override val dispatcher get() = reactor

    override val presenter get() = reactor

    /**
     * Holds the fragment and the retry listener through weak references. It is given the
     * fragment's span count so its span size lookup matches the grid's column count.
     */
    override val epoxyController: TeacherEpoxyController by lazy {
        TeacherEpoxyController(teacherHeaderViewState, WeakReference(this), WeakReference(retryListener)).apply {
            spanCount = this@TeacherFragment.spanCount
        }
    }

    /**
     * Uses the controller's span size lookup so each item's width in the grid agrees with what the
     * controller assigns.
     */
    override fun createLayoutManager() = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = epoxyController.spanSizeLookup
    }

    /**
     * A new list and decoration are created each time this property is read, and it needs an
     * attached context.
     */
    override val itemDecorations get() = listOf<RecyclerView.ItemDecoration>(
        GridEdgeSpacingDecoration(requireContext(), spanCount, 15, epoxyController.spanSizeLookup)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pagingSource = MovieNavigationHandler(WeakReference(requireActivity()))
        // The cast throws if the host activity does not implement AddMyPocketHost.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // With any other layout manager the title fade is skipped.
                val layoutManager =
                    if (binding.recyclerView.layoutManager is GridLayoutManager) binding.recyclerView.layoutManager as GridLayoutManager?
                    else null
                if (layoutManager == null) return

                // 0番目のタイトルが見えているかのみを評価する
                if (0 != layoutManager.findFirstVisibleItemPosition()) return

                // The method stops quietly when the toolbar or its title view cannot be found.
                val toolbar = (activity as? AppCompatActivity)?.findViewById<Toolbar>(R.id.toolbar_2) ?: return
                val toolbarTitle = toolbar.findToolbarTextView() ?: return

                // スクロール量と先頭アイテムの高さの比をタイトルの透明度にする
                binding.recyclerView.computeVerticalScrollOffset()
                    .takeIf { _ -> binding.recyclerView.getChildAt(0)?.height?.takeIf { it != 0 } != null }
                    ?.let {
                        val maxScroll = binding.recyclerView.getChildAt(0)!!.height
                        val alpha = it.toFloat() / maxScroll
                        toolbarTitle.alpha = alpha
                    }
            }
        })
    }

    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)

        // A tap toggles the bookmark, and analytics are recorded only when a bookmark is being
        // added.
        if (bookmarkViewState.isBookmarked) {
            reactor.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, Catalyst.getCurrentKey())
            reactor.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)

        // The add event is tracked with the extra true flag only when the item is not yet
        // bookmarked.
        if (!bookmarkViewState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(
                readingViewState,
                Catalyst.getCurrentKey(),
                true
            )
        }
        // A long press always sends Bookmark, even for an item that is already bookmarked.
        reactor.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))

        return true // longClickListener は true を返す
    }

    override fun onItemClicked(
        movieContent: MovieContentListItemDTO,
        bookmarkViewState: BookmarkViewState,
        catalystTrackActionDTO: CatalystTrackActionDTO
    ) {
        // The tap is tracked before navigation, using the action passed in with the item.
        Catalyst.track(
            AnalyticsInputImpl.Action(catalystTrackActionDTO.trackAction, catalystTrackActionDTO.parameters)
        )
        reactor.navigate(
            MovieNavigationTarget.ToDetail(
                movieContent,
                bookmarkViewState
            )
        )
    }

    override fun onLinkClick(urlString: String, catalystTrackActionDTO: CatalystTrackActionDTO?) {
        // Tracking is optional here; the URL opens whether or not an action is given.
        catalystTrackActionDTO?.let(Catalyst::trackAction)
        urlString.openUrl()
    }

    /**
     * Sends the URL to the reactor, which opens it through the ToChromeWebView target.
     */
    private fun String.openUrl() {
        reactor.navigate(MovieNavigationTarget.ToChromeWebView(this))
    }
}
