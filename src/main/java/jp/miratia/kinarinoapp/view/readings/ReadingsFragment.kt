/*
 * Shows a paged list of readings whose request path, parameters and ad settings come from the menu
 * content stored in the fragment arguments. A reactor fetches pages from the web API and also
 * consumes one merged stream of bookmark bus events, loaded ad ids and a single visibility signal.
 * List rows call back into the delegate methods, which record analytics and then dispatch bookmark
 * actions or navigation to that reactor. The controller, reactor and navigator are built lazily on
 * first access, so the fragment must be attached and have its arguments set by then.
 */
package jp.miratia.kinarinoapp.view.readings

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import catalyst.Analytics
import catalyst.CatalystInput
import change.ReadingChange
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import ads.infeed.ObreLixLoader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.Serializable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.ReadingsWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.readings.epoxy.ReadingsEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.navigation12.Navigation
import app.navigation12.NavigationHandler
import app.navigation2.Consumer
import app.pocket.AddMyPocketHost
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.support.AnalyticsTracker
import app.common2.VisibilityUtils
import reading.ReadingBookmarkButtonDelegate

class ReadingsFragment :
    InfiniteScrollingFragment<ReadingsDTO, ReadingsFragment.ReadingAction, Navigation>(),
    ReadingsView, ReadingBookmarkButtonDelegate, Analytics, ObreLixLoader.AdLoadedCallback {

    /**
     * Each subclass wraps one of the three sources merged into the reactor's external stream, so
     * the reactor can tell them apart.
     */
    sealed class ReadingAction {
        data class Bookmark(val element: BookmarkEvent) : ReadingAction()
        data class ObreLixLoad(val id: String) : ReadingAction()
        object VisibleAction : ReadingAction(), ReadingChange
    }

    companion object {

        /**
         * The key "keyDTO" must match the one read by the dto property; a fragment built any other
         * way fails on first access to dto.
         */
        fun newInstance(dto: ReadingPageMenuDTO.Content): ReadingsFragment =
            ReadingsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyDTO", dto)
                }
            }
    }

    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * AddMyPocketHost throws ClassCastException when attached. The click handlers depend on this
     * field being set first.
     */
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    private val dto: ReadingPageMenuDTO.Content by lazy {
        val bundle = requireArguments()
        // API 33 and above use the typed getSerializable overload; older versions fall back to the
        // deprecated untyped call plus a cast.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("keyDTO", ReadingPageMenuDTO.Content::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("keyDTO") as ReadingPageMenuDTO.Content?
        }
        // The !! throws NullPointerException when the argument is missing.
        serializable!! as ReadingPageMenuDTO.Content
    }

    /**
     * A PublishSubject only reaches observers that are already subscribed, so ids pushed before
     * the reactor subscribes are lost rather than replayed.
     */
    private val idSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Because the merge below applies take(1), only the first VisibleAction reaches the reactor,
     * and later emissions from onResume or onHiddenChanged are ignored.
     */
    private val visibleSubject: PublishSubject<ReadingAction> = PublishSubject.create()

    /**
     * Lazy because requireContext throws until the fragment is attached. The fragment, context and
     * retry listener are all passed as weak references.
     */
    private val controller: ReadingsEpoxyController by lazy {
        ReadingsEpoxyController(
            dto.obreLixParameters, dto.obreLixUnitId, ObreLixLoader().also {
                it.delegateRef = WeakReference(this@ReadingsFragment)
            }, WeakReference(this@ReadingsFragment), WeakReference(this@ReadingsFragment),
            WeakReference(requireContext()), WeakReference(retryListener)
        )
    }

    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            object : AnalyticsTracker<ReadingsDTO> {
                // The page number goes straight into the request, together with the path from the
                // fragment's dto and a map copy of its parameters.
                override fun buildRequest(page: Int): Observable<ReadingsDTO> =
                    ReadingsWebAPI().request.readings(
                        dto.request.path, page, dto.request.parameters.toMap()
                    )

                // The parameter dto here is the page response, and it shadows the fragment's dto
                // property. A response with no catalyst yields null.
                override fun buildTrackingInput(page: Int, dto: ReadingsDTO): AnalyticsInputImpl.State? =
                    dto.catalyst?.let { AnalyticsInputImpl.State(it.trackState, it.parameters) }
            },
            screenTracker,
            MagazineRepository(context?.let { MagazineDataSource(it) }),
            Observable.merge(
                BookmarkEventBusHolder.mergeAllBuses()
                    .map { ReadingAction.Bookmark(it) },
                idSubject.map { ReadingAction.ObreLixLoad(it) },
                visibleSubject.take(1)
            )
        )
    }

    private val contentNavigator: Consumer<Navigation> by lazy {
        NavigationHandler(
            WeakReference(requireContext())
        )
    }

    /**
     * presenter and dispatcher both resolve to the same lazily built reactor.
     */
    override val presenter
        get() = dispatcher
    override val dispatcher: InfiniteScrollingReactor
        get() = reactor
    override val pagingSource: Consumer<Navigation>
        get() = contentNavigator

    override val epoxyController: ReadingsEpoxyController
        get() = controller

    /**
     * An empty list means the RecyclerView gets no extra decorations.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = emptyList()

    override fun createLayoutManager(): LinearLayoutManager =
        LinearLayoutManager(context)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Both onHiddenChanged and onResume emit VisibleAction when the fragment is visible. This
        // covers showing by resume and showing by unhiding, and take(1) keeps only the first.
        if (VisibilityUtils.isVisible(this)) {
            visibleSubject.onNext(ReadingAction.VisibleAction)
        }
    }

    override fun onResume() {
        super.onResume()

        if (VisibilityUtils.isVisible(this)) {
            visibleSubject.onNext(ReadingAction.VisibleAction)
        }
    }

    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // The host is told the click type before the bookmark state is checked.
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)

        // This acts as a toggle. A bookmarked row dispatches Unbookmark with no analytics, while
        // an unbookmarked row is tracked first and then dispatches Bookmark.
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(
                InfiniteScrollingReactor.Action.Unbookmark(readingViewState)
            )
        } else {
            ReadingListAnalytics.trackAddToBookmark(
                readingViewState, Catalyst.getCurrentKey()
            )

            dispatcher.dispatch(
                InfiniteScrollingReactor.Action.Bookmark(readingViewState)
            )
        }
    }

    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        Catalyst.trackAction(readingViewState.catalyst)

        // The content state chooses the destination. For example, a MagazineState becomes
        // ToMagazine carrying its magazine, and a StoreLetterState gives null.
        val navigation: Navigation? = when (val content = readingViewState.content) {
            is ReadingListElementViewState.ContentState.PressState -> Navigation.ToPress(content.press, bookmarkViewState)
            is ReadingListElementViewState.ContentState.MagazineState -> Navigation.ToMagazine(content.magazine, bookmarkViewState)
            is ReadingListElementViewState.ContentState.YoutubeContentState -> Navigation.ToYoutubeContent(
                content.youtubeContent, bookmarkViewState
            )
            is ReadingListElementViewState.ContentState.MovieContentState -> Navigation.ToMovieContent(content.movieContent, bookmarkViewState)
            is ReadingListElementViewState.ContentState.StoreLetterState -> null
        }

        // Null results are skipped, so tapping a store letter tracks the action but navigates
        // nowhere.
        navigation?.let(dispatcher::navigate)
    }

    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)

        // Unlike a single click, a long click dispatches Bookmark even when the row is already
        // bookmarked. Analytics, with the extra true flag, are recorded only for rows not yet
        // bookmarked.
        if (!bookmarkViewState.isBookmarked)
            ReadingListAnalytics.trackAddToBookmark(
                readingViewState, Catalyst.getCurrentKey(), true
            )

        dispatcher.dispatch(
            InfiniteScrollingReactor.Action.Bookmark(readingViewState)
        )
        // Returns true in every case.
        return true
    }

    /** The list's own tracking goes to Catalyst like every other screen's. */
    override fun track(input: CatalystInput) = Catalyst.track(input)

    override fun onObreLixLoaded(id: String) {
        // Feeds the loaded ad id into the reactor's action stream as ObreLixLoad.
        idSubject.onNext(id)
    }
}
