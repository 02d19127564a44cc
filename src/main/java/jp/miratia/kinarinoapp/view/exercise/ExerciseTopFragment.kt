/*
 * Shows a two-column grid of exercise top content, loaded page by page from the exercises web API
 * through an infinite-scrolling reactor. The reactor, exposed as both dispatcher and presenter,
 * receives a page request builder, an analytics-input builder, a magazine repository and a merged
 * stream of bookmark and finished-exercise events turned into element actions. Click callbacks
 * from the epoxy controller record analytics, then either navigate or dispatch bookmark and
 * unbookmark actions to the reactor. trackState is shared state: createAnalyticsInput writes it
 * and the click handlers read it. onAttach must run before any bookmark handler, because those
 * handlers use the host it stores.
 */
package jp.miratia.kinarinoapp.view.exercise

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.rxjava3.core.Observable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.exercise.ExerciseDTO
import jp.miratia.dto.exercise.ExerciseTopDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseDoneEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseState
import jp.miratia.kinarinoapp.service.webapi.ExercisesWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.exercise.epoxy.ExerciseTopEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor
import app.navigation.destination.ContentNavigator
import navigation.ExerciseNavigation as ExerciseDestination
import navigation.ExerciseNavigator as ExerciseDestinationNavigator
import app.support.AnalyticsTracker
import app.pocket.AddMyPocketHost
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.lang.ref.WeakReference

class ExerciseTopFragment :
    InfiniteScrollingFragment<ExerciseTopDTO, ExerciseTopFragment.ElementAction, ExerciseDestination>(),
    ExerciseNavigator {

    /**
     * Holds the trackState of the most recent createAnalyticsInput call and stays empty until that
     * method first runs.
     */
    private var trackState: String = ""
    /**
     * The layout manager and the epoxy controller both read this value, so the grid columns and
     * the controller's span sizes agree.
     */
    private val spanCount = 2

    /**
     * Assigned in onAttach, so a bookmark handler called before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    sealed class ElementAction {
        data class Bookmark(val element: BookmarkEvent) : ElementAction()
        data class Exercise(val element: ExerciseState) : ElementAction()
    }

    /**
     * Returns the same lazy reactor instance as dispatcher.
     */
    override val presenter get() = dispatcher
    override val itemDecorations get() = listOf(ExerciseItemDecoration(requireContext()))

    /**
     * The retry listener and the fragment are held weakly, so the controller does not keep either
     * of them alive.
     */
    override val epoxyController: ExerciseTopEpoxyController by lazy {
        ExerciseTopEpoxyController(
            WeakReference(retryListener),
            WeakReference(this)
        ).apply {
            setSpanCount(this@ExerciseTopFragment.spanCount)
        }
    }

    /**
     * If the fragment has no context when this is first read, context?.let yields null and the
     * repository is built without a data source.
     */
    override val dispatcher by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            // Pages come from the exercises API; analytics parameters use the interface default.
            object : AnalyticsTracker<ExerciseTopDTO> {
                // Each call creates a new ExercisesWebAPI and fetches only the requested page.
                override fun buildRequest(page: Int): Observable<ExerciseTopDTO> {
                    return ExercisesWebAPI().fetchTop(page)
                }

                override fun buildTrackingInput(page: Int, dto: ExerciseTopDTO): AnalyticsInputImpl {
                    return createAnalyticsInput(page, dto)
                }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            // Bookmark changes and finished exercises are fed back into the list as element actions.
            Observable.merge(
                BookmarkEventBusHolder.mergeAllBuses().map(BookmarkActionMapper),
                ExerciseDoneEventBusHolder.exerciseBus.asObservable().ofType(ExerciseState.Exercise::class.java).map(ExerciseDoneActionMapper)
            ),
            failureStatus = "「今日のととのえごと」を表示できません"
        )
    }

    /**
     * requireContext throws if this is first read while the fragment is detached.
     */
    override val pagingSource by lazy {
        ExerciseDestinationNavigator(WeakReference(requireContext()))
    }

    override fun createLayoutManager(): GridLayoutManager =
        GridLayoutManager(context, spanCount).apply {
            // The controller decides how many of the two columns each model takes.
            spanSizeLookup = epoxyController.spanSizeLookup
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement AddMyPocketHost.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.background = ContextCompat.getDrawable(requireContext(), R.color.color_f7f4f2)
    }

    override fun showExercise(dto: ExerciseDTO, catalyst: CatalystTrackActionDTO) {
        Catalyst.trackAction(catalyst)
        pagingSource.accept(ExerciseDestination.ToExerciseDetail(dto))
    }

    /**
     * Only press content is handled, and any other content type is ignored. With trackState "s",
     * the tracked parameters gain action_page = "s", which replaces any action_page already
     * present. Navigation happens even when catalyst is null.
     */
    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        val content = readingViewState.content
        if (content is ReadingListElementViewState.ContentState.PressState) {
            val catalyst = content.press.catalyst
            if (catalyst != null)
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        catalyst.trackAction,
                        catalyst.parameters.toMap() + ("action_page" to trackState)
                    )
                )
            dispatcher.navigate(ExerciseDestination.ToPress(content.press, bookmarkViewState))
        }
    }

    /**
     * The long click is reported to the host and tracked as an add only when the item is not yet
     * bookmarked. A Bookmark action is then dispatched whatever the current state, and returning
     * true consumes the long press.
     */
    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        if (!bookmarkViewState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, trackState, true)
        }
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        return true
    }

    /**
     * A single click toggles the bookmark, and only the add path is tracked.
     */
    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(readingViewState, trackState)
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    /**
     * As a side effect, this updates trackState for later click tracking. For page 3 the params
     * start as paging = 3, and then the catalyst parameters are added, so a catalyst key named
     * paging would replace the page number.
     */
    private fun createAnalyticsInput(page: Int, data: ExerciseTopDTO): AnalyticsInputImpl {
        this.trackState = data.catalyst.trackState
        val params = mapOf("paging" to page) + data.catalyst.parameters
        return AnalyticsInputImpl.State(
            data.catalyst.trackState,
            params
        )
    }

    companion object {

        fun newInstance(): ExerciseTopFragment = ExerciseTopFragment()
    }
}
