/*
 * Shows one salon's content in a two-column paged grid driven by an infinite-scrolling reactor.
 * The arguments carry either a full salon or a salon id with an optional preview key, and these
 * feed the request that the reactor sends for each page. Clicks from the Epoxy controller either
 * become navigation through the paging source or become bookmark actions dispatched to the
 * reactor. Bookmark events from all buses flow into the same reactor. The paging source is set in
 * onAttach and a refresh is dispatched in onCreate.
 */
package jp.miratia.kinarinoapp.view.salon.detail

import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.navigation14.Navigation
import app.navigation14.NavigationHandler
import app.navigation2.Consumer
import app.support.AnalyticsTracker
import app.ui.recycler.ScrollDirectionDelegate
import app.ui.recycler.ScrollDirectionListener
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.SalonsWebAPI
import jp.miratia.kinarinoapp.view.salon.detail.epoxy.SalonDetailEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import mvi.reactor.Reactor
import java.lang.ref.WeakReference

class SalonDetailFragment : InfiniteScrollingFragment<SalonDTO, SalonDetailFragment.Action, Navigation>(), SalonContentListener {
    /**
     * The epoxy controller, the layout manager and the spacing decoration all use this value, so
     * they agree on two columns.
     */
    private val spanCount: Int = 2
    override lateinit var pagingSource: Consumer<Navigation>

    /**
     * This is null when the fragment was made with newInstanceWithId. API 33 and up use the typed
     * getSerializable; older versions cast the untyped result.
     */
    private val salon: SalonDTO.Salon? by lazy {
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("keySalon", SalonDTO.Salon::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("keySalon") as SalonDTO.Salon?
            }
        }
    }
    /**
     * Uses the salon's own id when a salon was passed. Otherwise it reads the id argument, and
     * Bundle.getInt returns 0 if that id was never put.
     */
    private val salonId: Int by lazy { salon?.id ?: requireArguments().getInt("keySalonId") }
    private val previewKey: String? by lazy { if (requireArguments().containsKey("keyPreviewKey")) requireArguments().getString("keyPreviewKey") else null }
    private val screenName: String = "サロン詳細"

    /**
     * The reactor is built on first access, which is the Refresh dispatch in onCreate. That runs
     * after onAttach, so requireContext succeeds here.
     */
    override val dispatcher: InfiniteScrollingReactor by lazy {
        val callbacks = object : AnalyticsTracker<SalonDTO> {
            override fun buildTrackingInput(page: Int, dto: SalonDTO): AnalyticsInputImpl.State? {
                // Copies the catalyst's parameters and adds the page number under "paging". For
                // example, page 3 with parameters {a=1} gives {a=1, paging=3}. A DTO without a
                // catalyst yields no tracking input.
                val analyticsState = dto.catalyst?.let {
                    val trackState = it.trackState
                    val parameters = it.parameters.toMutableMap()
                    parameters["paging"] = page
                    AnalyticsInputImpl.State(trackState, parameters)
                }
                return analyticsState
            }

            // Only the first page reports a salon view, so loading further pages does not add
            // views.
            override fun buildAnalyticsParams(page: Int, dto: SalonDTO): FirebaseAnalyticsParamsDTO? = if (page == 1) FirebaseAnalyticsParamsDTO.ViewSalonParamsDTO(
                screenName,
                "サロン",
                salonId,
                dto
            ) else null

            // The page number is not passed on, so every page requests the same salon with the
            // same preview key.
            override fun buildRequest(page: Int) = SalonsWebAPI().createRequest().salon(salonId, previewKey)
        }
        // Bookmark events from every bus are mapped through BookmarkMapper into this fragment's
        // Bookmark action before they reach the reactor.
        InfiniteScrollingReactor(
            InfiniteScrollingViewState(),
            callbacks,
            screenTracker,
            MagazineRepository(MagazineDataSource(requireContext())),
            BookmarkEventBusHolder.mergeAllBuses().map(BookmarkMapper),
            eventTracker = eventTracker,
        )
    }
    override val epoxyController: SalonDetailEpoxyController by lazy {
        // The controller holds the context, this listener and the retry listener only through weak
        // references. It also receives the salon from the arguments, which may be null.
        SalonDetailEpoxyController(
            WeakReference(requireContext()),
            WeakReference<SalonContentListener>(this),
            WeakReference(retryListener),
            salon
        ).also {
            it.spanCount = spanCount
        }
    }
    override val presenter: Reactor<*, *, *> get() = dispatcher
    /**
     * The controller's span size lookup lets each model decide how many of the two columns it
     * fills.
     */
    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(context, spanCount).apply { setSpanSizeLookup(epoxyController.spanSizeLookup) }

    override fun onContentClick(
        salonContent: SalonDTO.SalonObject.Content,
        bookmarkViewState: BookmarkViewState
    ) {
        // The catalyst action is tracked for every content type, back numbers included, before any
        // navigation.
        Catalyst.trackAction(salonContent.catalyst)

        // Back numbers lead to no navigation here; onBackNumberClick is the path that opens them.
        when (salonContent) {
            is SalonDTO.SalonObject.Content.SalonFeature -> {
                pagingSource.accept(Navigation.ToSalonFeature(salonContent, bookmarkViewState, previewKey))
            }

            is SalonDTO.SalonObject.Content.SalonTopic -> {
                pagingSource.accept(Navigation.ToSalonTopic(salonContent, bookmarkViewState, previewKey))
            }

            is SalonDTO.SalonObject.Content.SalonSerialization -> {
                pagingSource.accept(Navigation.ToSalonSerialization(salonContent, bookmarkViewState, previewKey))
            }

            is SalonDTO.SalonObject.Content.SalonBackNumber -> {}
        }
    }

    override fun onBackNumberClick(salonBackNumber: SalonDTO.SalonObject.Content.SalonBackNumber) {
        Catalyst.trackAction(salonBackNumber.catalyst)
        pagingSource.accept(Navigation.ToSalonBackNumber(salonBackNumber))
    }

    /**
     * Returns false for back numbers, so the long press is not consumed, and returns true
     * otherwise.
     */
    override fun onContentLongPress(salonContent: SalonDTO.SalonObject.Content, bookmarkViewState: BookmarkViewState): Boolean {
        val eventElement = when (salonContent) {
            is SalonDTO.SalonObject.Content.SalonFeature -> ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.MagazineState(salonContent.magazine), false)

            is SalonDTO.SalonObject.Content.SalonTopic -> ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.PressState(salonContent.press), false)

            is SalonDTO.SalonObject.Content.SalonSerialization -> ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.PressState(salonContent.press), false)

            is SalonDTO.SalonObject.Content.SalonBackNumber -> return false
        }
        // A long press always dispatches Bookmark, even for content that is already bookmarked. It
        // tracks the addition only when the content is not yet bookmarked, and it passes true as
        // the extra flag, unlike the button path.
        if (!bookmarkViewState.isBookmarked) ReadingListAnalytics.trackAddToBookmark(eventElement, screenName, true)
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(eventElement))
        return true
    }

    override fun onContentBookmarkClick(
        salonContent: SalonDTO.SalonObject.Content,
        bookmarkViewState: BookmarkViewState
    ) {
        val eventElement = when (salonContent) {
            is SalonDTO.SalonObject.Content.SalonFeature -> ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.MagazineState(salonContent.magazine), false)
            is SalonDTO.SalonObject.Content.SalonTopic -> ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.PressState(salonContent.press), false)
            is SalonDTO.SalonObject.Content.SalonSerialization -> ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.PressState(salonContent.press), false)
            is SalonDTO.SalonObject.Content.SalonBackNumber -> return
        }
        // The button toggles the state. Bookmarked content is unbookmarked; otherwise the addition
        // is tracked and then the content is bookmarked.
        if (bookmarkViewState.isBookmarked) {
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(eventElement))
        } else {
            ReadingListAnalytics.trackAddToBookmark(eventElement, screenName)
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(eventElement))
        }
    }

    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() {
        // Each read builds a new decoration with 15dp spacing. It uses the layout manager's span
        // size lookup, so the column positions match.
        return listOf(GridSpacingItemDecoration(requireContext(), spanCount, 15f, epoxyController.spanSizeLookup))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pagingSource = NavigationHandler(WeakReference(requireActivity()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts as soon as the fragment is created, before its view exists.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Refresh)
    }

    override fun render(viewState: InfiniteScrollingViewState) {
        // Each render that has content passes the first DTO's salon to the activity, if the
        // activity listens for it.
        super.render(viewState)
        (viewState.contentDTOs.firstOrNull() as SalonDTO?)?.let {
            (activity as? SalonDetailListener)?.onSalonClick(it.salon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        epoxyController.release()
    }

    override fun onPause() {
        super.onPause()
        epoxyController.onPause()
    }

    override fun onResume() {
        super.onResume()
        epoxyController.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ScrollDirectionDelegate)?.let {
            // Reports scroll direction only when the activity implements the delegate, and holds
            // the activity only weakly.
            binding.recyclerView.addOnItemTouchListener(ScrollDirectionListener(requireContext(), WeakReference(it)))
        }

        // Show is dispatched only when a full salon came in the arguments. Instances made from an
        // id alone depend on the Refresh sent in onCreate.
        salon?.let { dispatcher.dispatch(InfiniteScrollingReactor.Action.Show) }
    }

    companion object {
        fun newInstanceWithId(id: Int, previewKey: String?) = SalonDetailFragment().apply {
            arguments = Bundle().also {
                it.putInt("keySalonId", id)
                // The preview key is left out when it is null, so previewKey reads back as null.
                previewKey?.let { p -> it.putString("keyPreviewKey", p) }
            }
        }

        fun newInstanceWithSalon(salon: SalonDTO.Salon) = SalonDetailFragment().apply {
            arguments = Bundle().also {
                // No preview key is stored, so requests for this salon are sent without one.
                it.putSerializable("keySalon", salon)
            }
        }
    }

    sealed class Action {
        data class Bookmark(val element: BookmarkEvent) : Action()
    }
}
