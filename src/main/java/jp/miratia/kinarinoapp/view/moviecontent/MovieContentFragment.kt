/*
 * Shows one movie content item as a paged, two-column list, with bookmarking, links, teacher
 * navigation and an info dialog. Pages load through the reactor in `dispatcher`. Each page
 * response passes through `buildRequest`'s `doOnNext`, which records the first non-blank track
 * state and may show the info dialog. The Epoxy controller then renders the reactor's view state.
 * User callbacks from the list or the host activity are turned into reactor actions or navigation
 * values. Navigation values reach `pagingSource`, which starts activities or opens URLs. The host
 * activity is driven through `delegate`, the FAB visibility helpers and `onScrollChanged`.
 */
package jp.miratia.kinarinoapp.view.moviecontent

import app.common2.smoothScrollToPosition
import app.support.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import common.ScrollOffsetHelper
import app.navigation.destination.ContentNavigation
import app.navigation.destination.ContentNavigator
import contentnavigation.MovieContentNavigation
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.view.teacher.TeacherActivity
import dialog.InfoDialog
import app.binding.visibility.addFragment
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.AccurateOffsetGridLayoutManager
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.LinkWithImageListElementBindingModel
import jp.miratia.kinarinoapp.MovieContentSummaryTeacherBindingModel
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.av.MovieContentAVPlayerModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MovieContentsWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.moviecontent.epoxy.MovieContentEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.itemdecoration.InsetDividerItemDecoration
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor
import app.navigation2.Consumer
import app.pocket.AddMyPocketHost
import app.bookmark.InfiniteScrollingReactor
import repository.ApiClient
import repository.ContentRepository
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class MovieContentFragment : InfiniteScrollingFragment<MovieContentDetailDTO, BookmarkEvent.MovieContentEvent, MovieContentNavigation>(), MovieContentView {
    private lateinit var delegate: MovieContentHost
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost
    /**
     * Set after the first model build that has content and no bookmark changes, so that build
     * updates FAB visibility only once; after that, only scrolling updates it.
     */
    private var isFabBookmarkVisibilityUpdated: Boolean = false
    /**
     * `Bundle.getInt` returns 0 when the key is absent, so a fragment built without
     * `createArgument` loads id 0.
     */
    private val movieContentId by lazy { requireArguments().getInt("keyMovieContentId") }
    /**
     * The typed `getSerializable` overload is used from API 33 (Tiramisu); older versions use the
     * untyped call with a nullable cast. A null result is allowed and checked by every reader.
     */
    private val movieContentListItemDTO by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getSerializable(
            "keyMovieContentListItemDTO",
            MovieContentListItemDTO::class.java
        ) else requireArguments().getSerializable("keyMovieContentListItemDTO") as MovieContentListItemDTO?
    }
    private val bookmarkViewState by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getSerializable(
            "keyBookmarkViewState",
            BookmarkViewState::class.java
        ) else requireArguments().getSerializable("keyBookmarkViewState") as BookmarkViewState?
    }
    /**
     * Shared by the controller, the layout manager and the grid spacing decoration, so all three
     * agree on columns.
     */
    private val spanCount: Int = 2
    /**
     * `getPvAnalyticsInputState()` is read once, when this lazy value is first used, so later
     * changes to `catalystTrackState` do not reach the player model.
     */
    private val movieContentAvPlayerModel by lazy {
        MovieContentAVPlayerModel(
            getPvAnalyticsInputState(),
            mapOf(
                "action_page" to getPvAnalyticsInputState(),
                "article_data" to "${movieContentId}_${movieContentListItemDTO?.title}"
            ), requireContext(), this
        )
    }
    /**
     * Null when the fragment has no context at first access. In that case `showInfoDialogIfNeeded`
     * skips both the running check and the fetch.
     */
    private val repository by lazy { context?.let { ContentRepository(ApiClient(it)) } }
    /**
     * Empty until a page response supplies a non-blank track state; see
     * `updateCatalystTrackState`.
     */
    private var catalystTrackState: String = ""
    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            initialState = InfiniteScrollingViewState(),
            analyticsTracker = object : AnalyticsTracker<MovieContentDetailDTO> {
                // Copies the page's catalyst parameters and adds a "paging" entry. For example,
                // page 3 with parameters {a=1} gives {a=1, paging=3}, and an existing "paging" key
                // is replaced.
                override fun buildTrackingInput(page: Int, content: MovieContentDetailDTO): AnalyticsInputImpl.State {
                    return AnalyticsInputImpl.State(
                        content.catalyst.trackState,
                        content.catalyst.parameters + Pair("paging", page)
                    )
                }

                override fun buildAnalyticsParams(page: Int, content: MovieContentDetailDTO): FirebaseAnalyticsParamsDTO? {
                    // Only the first page produces view parameters, so later pages send no view
                    // event.
                    return if (page == 1) {
                        FirebaseAnalyticsParamsDTO.ViewMovieContentParamsDTO(content.catalyst.trackState, content.catalyst.pageGroup, movieContentId, content.listItem)
                    } else {
                        null
                    }
                }

                // The side effects run for each page response, before it reaches the reactor. The
                // content type is set only when the host is a `MovieContentActivity` and the
                // response has a list item.
                override fun buildRequest(page: Int) =
                    MovieContentsWebAPI().createRequest().movieContent(movieContentId, page).doOnNext { movieContent ->
                        movieContent.listItem?.let {
                            (activity as? MovieContentActivity)?.setContentType(it.type)
                        }
                        updateCatalystTrackState(movieContent.catalyst.trackState)
                        showInfoDialogIfNeeded(page)
                    }
            },
            screenTracker = screenTracker,
            activity = MagazineRepository(MagazineDataSource(requireContext())),
            changeStream = BookmarkEventBusHolder.movieContentBus.asObservable(),
            eventTracker = eventTracker
        )
    }
    /**
     * Navigation values are handled only while the fragment has a context. A detached fragment
     * drops them silently.
     */
    override val pagingSource: Consumer<MovieContentNavigation> by lazy {
        // Held weakly so the navigator does not keep the screen alive.
        val contentNavigator = ContentNavigator(WeakReference(requireContext()))
        object : Consumer<MovieContentNavigation> {
            override fun accept(t: MovieContentNavigation) {
                val context = context ?: return
                when (t) {
                    is MovieContentNavigation.ShowTeacher ->
                        startActivity(TeacherActivity.createIntent(context, t.teacherHeaderViewState))
                    is MovieContentNavigation.ShowMovieContent ->
                        contentNavigator.navigate(ContentNavigation.ToMovieContent(t.movieContent, t.bookmarkViewState))
                    is MovieContentNavigation.OpenUrl -> ExternalLinkOpener.openUrl(context, t.url)
                }
            }
        }
    }
    /**
     * Context, fragment and retry listener are passed as weak references. The optional list item
     * and bookmark state from the arguments are passed as they are.
     */
    override val epoxyController: MovieContentEpoxyController by lazy {
        MovieContentEpoxyController(
            WeakReference(requireContext()),
            movieContentAvPlayerModel,
            WeakReference(this),
            WeakReference(retryListener),
            movieContentListItemDTO,
            bookmarkViewState
        ).also {
            it.setSpanCount(spanCount)
        }
    }

    fun setPlaybackEnabled(state: Boolean) {
        // Forwards the flag unchanged to the player model's `setMuted`.
        movieContentAvPlayerModel.setMuted(state)
    }

    /**
     * Priority order: the track state from a loaded page, then the list item's
     * `pvAnalyticsInputState`, then an empty string.
     */
    private fun getPvAnalyticsInputState(): String {
        return when {
            catalystTrackState.isNotBlank() -> {
                catalystTrackState
            }

            movieContentListItemDTO?.pvAnalyticsInputState != null -> {
                movieContentListItemDTO?.pvAnalyticsInputState ?: ""
            }

            else -> {
                ""
            }
        }
    }

    private fun updateCatalystTrackState(value: String) {
        // The first non-blank value wins. If page 1 gives "A" and page 2 gives "B", the state
        // stays "A". A blank value leaves the field open for a later page.
        if (catalystTrackState.isBlank()) {
            catalystTrackState = value
        }
    }

    private fun showInfoDialogIfNeeded(page: Int) {
        // Only the first page (or a page number below 1) can trigger the fetch and dialog.
        if (page > 1) {
            return
        }

        // Prevents a second fetch while one is in progress.
        if (repository?.isRunning == true) {
            return
        }

        repository?.fetch()

        // Posting to the main looper makes the fragment transaction run on the main thread,
        // whichever thread delivers the response. `activity` is read when the post runs, so it may
        // be null by then.
        Handler(Looper.getMainLooper()).post {
            InfoDialog.create().addFragment(activity?.supportFragmentManager)
        }
    }

    // Hides the bookmark FAB while the teacher summary is on screen, shows it otherwise.
    private fun updateFabBookmarkVisibility() {
        // Returns early when the layout manager is not a `LinearLayoutManager` or the host is not
        // a `MovieContentActivity`.
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val activity = activity as? MovieContentActivity ?: return
        Handler(Looper.getMainLooper()).post {
            // The visible positions are read inside the post, after the pending layout pass.
            val activeRange = layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
            // No visible position yet
            if (activeRange.all { it == -1 }) {
                return@post
            }
            // A single teacher summary model anywhere in the visible range is enough to hide the
            // FAB.
            for (position in activeRange) {
                val viewModel = epoxyController.adapter.getModelAtPosition(position)
                if (viewModel is MovieContentSummaryTeacherBindingModel) {
                    activity.startHidingFabBookmarkIconIfNecessary()
                    return@post
                }
            }
            activity.startShowingFabBookmarkIconIfNecessary()
        }
    }

    override fun createLayoutManager(): AccurateOffsetGridLayoutManager {
        // Sharing the controller's `spanSizeLookup` lets each model choose how many of the 2
        // columns it spans.
        return AccurateOffsetGridLayoutManager(requireContext(), spanCount).also {
            it.spanSizeLookup = epoxyController.spanSizeLookup
        }
    }

    /**
     * A getter, so each access builds new decoration instances.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration> get() {
        val gridSpacing = GridSpacingItemDecoration(requireContext(), spanCount, 15, epoxyController.spanSizeLookup)
        // The predicate limits the inset divider to `LinkWithImageListElementBindingModel` items.
        val divider = InsetDividerItemDecoration(
            requireContext(),
            InsetDividerItemDecoration.Companion.ListPadding.CommonListPadding(requireContext()).padding,
            { model: EpoxyModel<*> ->
                model is LinkWithImageListElementBindingModel
            }
        )
        return listOf(gridSpacing, divider)
    }

    override fun showTeacher(teacher: MovieContentDetailDTO.Teacher) {
        dispatcher.navigate(MovieContentNavigation.ShowTeacher(TeacherHeaderViewState(teacher)))
    }

    override fun onItemClicked(
        movieContent: MovieContentListItemDTO,
        bookmarkViewState: BookmarkViewState,
        catalystTrackActionDTO: CatalystTrackActionDTO
    ) {
        // Tracked before navigating, so the event is sent even if the navigation is dropped.
        Catalyst.track(AnalyticsInputImpl.Action(catalystTrackActionDTO.trackAction, catalystTrackActionDTO.parameters))
        dispatcher.navigate(MovieContentNavigation.ShowMovieContent(movieContent, bookmarkViewState))
    }

    override fun onLinkClick(url: String, catalystTrackActionDTO: CatalystTrackActionDTO?) {
        catalystTrackActionDTO?.also {
            Catalyst.trackAction(it)
        }

        openUrl(url)
    }

    override fun openLink(url: String, catalystTrackActionDTO: CatalystTrackActionDTO?) {
        catalystTrackActionDTO?.also {
            Catalyst.track(AnalyticsInputImpl.Action(it.trackAction, it.parameters))
        }

        openUrl(url)
    }

    private fun openUrl(url: String) {
        dispatcher.navigate(MovieContentNavigation.OpenUrl(url))
    }

    override fun onBookmarkClick(item: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        // The pocket host is told about the click before the reactor action, whichever branch
        // runs.
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        when {
            // The bookmark state passed by the list decides the action. Only adding a bookmark is
            // tracked.
            bookmarkViewState.isBookmarked -> {
                dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(item))
            }

            else -> {
                ReadingListAnalytics.trackAddToBookmark(item, getPvAnalyticsInputState())
                dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(item))
            }
        }
    }

    override fun onBookmarkLongClick(item: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        // A long click always dispatches `Bookmark`, even for an item that is already bookmarked.
        // It is tracked only when the item was not bookmarked, with the extra flag set to true.
        if (!bookmarkViewState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(item, getPvAnalyticsInputState(), true)
        }
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(item))
        // Returning true consumes the long click.
        return true
    }

    override fun onFinished() {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Uses the footer title of the first loaded detail page that has one. The method does
        // nothing when no page has a title.
        val captionTitle = dispatcher.currentViewState.contentDTOs.filterIsInstance<MovieContentDetailDTO>().mapNotNull {
            it.footerMovieContentsTitle
        }.firstOrNull() ?: return
        // Scrolls to the first caption model whose title matches. If no caption matches, nothing
        // scrolls.
        for (position in 0 until epoxyController.adapter.itemCount) {
            val model = epoxyController.adapter.getModelAtPosition(position)
            if (model is CaptionListElementBindingModel && model.getTitle() == captionTitle) {
                layoutManager.smoothScrollToPosition(binding.recyclerView, position)
                return
            }
        }
    }

    /**
     * The reactor serves as both dispatcher and presenter.
     */
    override val presenter get() = dispatcher

    override fun onBookmarkLongClicked(): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        // The list item comes from the arguments if present; otherwise it comes from the first
        // loaded detail page that has one.
        var listItem = movieContentListItemDTO
        if (listItem == null) {
            for (content in dispatcher.currentViewState.contentDTOs.filterIsInstance<MovieContentDetailDTO>()) {
                listItem = content.listItem
                if (listItem != null) {
                    break
                }
            }
        }

        if (listItem == null) {
            // Still returns true, so the long click is consumed even when there is nothing to
            // bookmark.
            return true
        }

        // already fav or not fav
        val isBookmarked = dispatcher.currentViewState.contentChanges.filterIsInstance<BookmarkEvent.MovieContentEvent>().findLast { it.movieContentDTO.id == listItem.id }?.bookmarkViewState?.isBookmarked
            ?: bookmarkViewState?.isBookmarked ?: false
        // The item is copied with the resolved state. The latest bookmark event for this id
        // overrides the argument's state. For example, an argument state of true followed by an
        // event with false gives false.
        val content = ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.MovieContentState(listItem.copy(isBookmarked = isBookmarked)))

        // Add fav
        if (!isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(content, getPvAnalyticsInputState(), true)
        }
        // Like `onBookmarkLongClick`, this always dispatches `Bookmark`, whatever the current
        // state.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(content))

        return true
    }

    override fun onBookmarkToggled() {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        // Resolves the item the same way as `onBookmarkLongClicked`. The method returns without
        // dispatching when none is found.
        var listItem = movieContentListItemDTO
        if (listItem == null) {
            for (content in dispatcher.currentViewState.contentDTOs.filterIsInstance<MovieContentDetailDTO>()) {
                listItem = content.listItem
                if (listItem != null) {
                    break
                }
            }
        }

        if (listItem == null) {
            return
        }

        // already fav or not fav
        val isBookmarked = dispatcher.currentViewState.contentChanges.filterIsInstance<BookmarkEvent.MovieContentEvent>().findLast { it.movieContentDTO.id == listItem.id }?.bookmarkViewState?.isBookmarked
            ?: bookmarkViewState?.isBookmarked ?: false
        // The resolved state decides the toggle: a bookmarked item is unbookmarked without
        // tracking, and any other item is tracked and bookmarked.
        val content = ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.MovieContentState(listItem.copy(isBookmarked = isBookmarked)))

        // Add fav or delete fav
        when {
            isBookmarked -> {
                dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(content))
            }

            else -> {
                ReadingListAnalytics.trackAddToBookmark(content, getPvAnalyticsInputState())
                dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(content))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MovieContentHost. Otherwise delegate stays
        // uninitialised and the first state with content throws when it reaches
        // showMovieContentDetail.
        if (context is MovieContentHost) {
            delegate = context
        }
        // The host must also implement `AddMyPocketHost`; otherwise this cast throws a
        // `ClassCastException` during attach.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes the first loaded DTO to the host only while no bookmark changes are recorded. The
        // cast throws if that first element is not a `MovieContentDetailDTO`.
        dispatcher.viewStateStream.subscribe { state ->
            if (state.contentDTOs.isNotEmpty() && state.contentChanges.isEmpty()) {
                delegate.showMovieContentDetail(state.contentDTOs.first() as MovieContentDetailDTO)
            }
        }

        // Runs after every model build, but the flag limits the FAB update to the first build that
        // has content and no bookmark changes.
        epoxyController.adapter.addModelBuildListener {
            if (dispatcher.currentViewState.contentDTOs.isNotEmpty() && dispatcher.currentViewState.contentChanges.isEmpty() && !isFabBookmarkVisibilityUpdated) {
                updateFabBookmarkVisibility()
                isFabBookmarkVisibilityUpdated = true
            }
        }

        // Dispatched after the state subscription and the build listener are registered.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Refresh)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the controller's resources when the fragment is destroyed, not when its view
        // is.
        epoxyController.release()
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause and resume to the controller, which holds the player model.
        epoxyController.onPause()
    }

    override fun onResume() {
        super.onResume()
        epoxyController.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `Show` is dispatched only when a list item came with the arguments.
        if (movieContentListItemDTO != null) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Show)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Computes the scroll offset on every scroll event and passes it to the host
                // activity.
                val offset = ScrollOffsetHelper.offsetOf(binding.recyclerView, requireActivity(), 430)
                (activity as? MovieContentActivity)?.let {
                    it.onScrollChanged(offset)
                    // The FAB check runs only while the list is dragging or settling, not for
                    // scroll events that arrive in the idle state.
                    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        updateFabBookmarkVisibility()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Builds the fragment together with its arguments. The keys must match the ones read by
         * the lazy fields above, and both objects may be null.
         */
        fun createArgument(movieContentId: Int, movieContentDTO: MovieContentListItemDTO?, bookmarkViewState: BookmarkViewState?): MovieContentFragment {
            return MovieContentFragment().also {
                it.arguments = Bundle().apply {
                    putInt("keyMovieContentId", movieContentId)
                    putSerializable("keyMovieContentListItemDTO", movieContentDTO)
                    putSerializable("keyBookmarkViewState", bookmarkViewState)
                }
            }
        }
    }
}
