/*
 * Shows one topic as an infinitely scrolling, six-column Epoxy grid and turns taps inside it into
 * navigation actions. A factory puts the topic id, and optionally the whole TopicDTO, into the
 * arguments, and lazy properties read them back. The reactor uses the id to request each page from
 * MallTopicWebAPI and also listens to the item bookmark bus. onCreate subscribes to view states to
 * set the action bar title and dispatches Refresh, then onViewCreated dispatches Show. Click
 * callbacks record analytics through Catalyst and hand a ContentAction to the dispatcher, with
 * URLs first parsed into a WebState by openUrl.
 */
package jp.miratia.kinarinoapp.view.topic

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.visibility.getParentFragmentManagerOrNull
import app.bookmark.InfiniteScrollingReactor
import app.common2.applySchedulers
import common.asAppCompatActivity
import content.ContentAction
import content.ContentNavigator
import mvi.reactor.Reactor
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.topic.TopicDetailDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.web.WebState
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.service.webapi.MallTopicWebAPI
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.topic.epoxy.TopicEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import app.model.content.InfiniteScrollingViewState
import app.navigation2.Consumer
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import app.prefs2.SharedPreferencesProvider
import app.support.AnalyticsTracker
import java.lang.ref.WeakReference

class TopicFragment : InfiniteScrollingFragment<TopicDetailDTO, BookmarkEvent.ItemEvent, ContentAction>(), TopicActionHandler {

    companion object Factory {
        fun createWithId(topicId: Int) = TopicFragment().apply {
            arguments = Bundle().apply {
                putSerializable("keyTopicId", topicId)
            }
        }
        fun createWithTopic(topic: TopicDTO) = TopicFragment().apply {
            arguments = Bundle().apply {
                putSerializable("keyTopicDTO", topic)
                // The id is stored too, so topicId resolves the same way whichever factory was
                // used. The DTO only goes on to the controller.
                putSerializable("keyTopicId", topic.id)
            }
        }
    }
    private val topicId: Int by lazy {
        val bundle = requireArguments()
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed lookup is given the boxed class, since the value stored under this key is
            // an Integer object.
            bundle.getSerializable("keyTopicId", Int::class.javaObjectType)
        } else {
            bundle.getSerializable("keyTopicId") as Int?
        }
        // Throws NullPointerException when the arguments hold no id, and requireArguments throws
        // earlier if there are no arguments at all.
        serializable!!
    }
    /**
     * Null when the fragment was built with createWithId.
     */
    private val topic: TopicDTO? by lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("keyTopicDTO", TopicDTO::class.java)
        } else {
            bundle.getSerializable("keyTopicDTO") as TopicDTO?
        }
    }

    /**
     * The layout manager, the Epoxy controller and the spacing decoration all share this count, so
     * their columns agree.
     */
    private val spanCount: Int = 6

    /**
     * Both dispatcher and presenter resolve to the same lazy reactor, so whichever is read first
     * creates it.
     */
    override val dispatcher: InfiniteScrollingReactor
        get() = reactor

    override val presenter
        get() = dispatcher

    private val contentNavigator: ContentNavigator by lazy {
        ContentNavigator(WeakReference(requireContext()))
    }

    private val controller: TopicEpoxyController by lazy {
        TopicEpoxyController(
            WeakReference(this),
            WeakReference(this),
            WeakReference(retryListener),
            topic
        ).apply {
            setSpanCount(this@TopicFragment.spanCount)
        }
    }

    /**
     * Tracks first, then maps the parsed URL state to a ContentAction. Most states pass their own
     * id, key or condition, Home and Back pass the whole URL, and anything unmatched falls back to
     * OpenUrl with the raw string.
     */
    private fun openUrl(urlString: String, analytic: CatalystTrackActionDTO?) {
        analytic?.let { Catalyst.trackAction(it) }

        when (val it = WebURLValidation.parseUrlAction(urlString)) {
            is WebState.Topic -> {
                dispatcher.navigate(ContentAction.OpenTopic(it.id))
            }

            is WebState.Press -> {
                dispatcher.navigate(ContentAction.OpenPress(it.id))
            }

            is WebState.Magazine -> {
                dispatcher.navigate(ContentAction.OpenMagazine(it.id))
            }

            is WebState.MagazineIndex -> {
                dispatcher.navigate(ContentAction.OpenMagazineIndex(it.id))
            }

            is WebState.Serialization -> {
                dispatcher.navigate(ContentAction.OpenSerialization(it.id))
            }

            is WebState.Home -> {
                dispatcher.navigate(ContentAction.OpenHome(urlString))
            }

            is WebState.Store2 -> {
                dispatcher.navigate(ContentAction.OpenStore(it.id))
            }

            is WebState.ItemSearchResult -> {
                dispatcher.navigate(ContentAction.OpenItemSearch(it.condition))
            }

            is WebState.ItemTab -> {
                // The tab position is looked up in the stored launch-service preferences by the
                // page key parsed from the URL.
                val sp = SharedPreferencesProvider.launchServiceSharedPreferences
                val index = sp.indexOfPageKey(it.key)
                dispatcher.navigate(
                    ContentAction.OpenItemTab(
                        MainActivity.Companion.TargetTabType.Items(index),
                    ),
                )
            }

            is WebState.Gift -> {
                dispatcher.navigate(ContentAction.OpenGift(it.gift2))
            }

            is WebState.Back -> {
                dispatcher.navigate(ContentAction.Back(urlString))
            }

            else -> dispatcher.navigate(ContentAction.OpenUrl(urlString))
        }
    }

    /**
     * The getter builds a new decoration on every read, with 15 dp spacing and the same
     * spanSizeLookup that createLayoutManager installs.
     */
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = listOf(
                SpacingItemDecoration(
                        context = requireContext(),
                        spanCount = spanCount,
                        spacingDp = 15,
                        spanSizeLookup = controller.spanSizeLookup,
                )
        )

    override val pagingSource: Consumer<ContentAction>
        get() = contentNavigator

    override fun onTopicAction(
            topic: TopicDTO,
            analytic: CatalystTrackActionDTO?,
    ) {
        // Unlike openUrl, this passes the possibly null analytic straight to trackAction.
        Catalyst.trackAction(analytic)
        dispatcher.navigate(ContentAction.OpenTopicDetail(topic))
    }

    fun onUrlClick(urlString: String, analytic: CatalystTrackActionDTO?) {
        openUrl(urlString, analytic)
    }

    override fun onImageClick(urlString: String?, analytic: CatalystTrackActionDTO?) {
        // A null URL is ignored entirely, and its analytic is not tracked either.
        urlString?.let {
            openUrl(it, analytic)
        }
    }

    override fun onMallItemAction(
            item: MallItemDTO,
            analytic: CatalystTrackActionDTO?,
    ) {
        Catalyst.trackAction(analytic)
        dispatcher.navigate(
                ContentAction.OpenMallItem(
                        item,
                        "お買いもの_特集",
                ),
        )
    }

    override fun onLinkClick(urlString: String, analytic: CatalystTrackActionDTO?) {
        openUrl(urlString, analytic)
    }

    override fun onSkusRequested(itemId: Int) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "一覧ページお気に入りボタンクリック",
                mapOf("action_page" to "お買いもの_特集"),
            )
        )
        // The tap is tracked even when no parent FragmentManager is available; only the bottom
        // sheet is skipped.
        val fm = getParentFragmentManagerOrNull()
        if (fm != null) {
            SkusBottomSheetFragment.show(fm, itemId)
        }
    }

    override val epoxyController get() = controller

    override fun createLayoutManager() =
            GridLayoutManager(context, spanCount).apply {
                // This is the same lookup the spacing decoration receives, so each item's column
                // span matches the insets computed for it.
                setSpanSizeLookup(controller.spanSizeLookup)
            }

    /**
     * Created on first access, and onCreate reads it at the latest. context?.let passes a null
     * data source if the fragment has no context at that moment.
     */
    private val reactor: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
            initialState = InfiniteScrollingViewState(),
            object : AnalyticsTracker<TopicDetailDTO> {
                // The reactor supplies the page number, while the topic is always this fragment's
                // topicId.
                override fun buildRequest(page: Int) =
                    MallTopicWebAPI().request.topic(topicId, page)

                override fun buildTrackingInput(page: Int, dto: TopicDetailDTO): AnalyticsInputImpl.State? {
                    return createAnalyticsState(page, dto)
                }
            },
            screenTracker,
            activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
            changeStream = BookmarkEventBusHolder.itemBus.asObservable(),
        )
    }

    private fun createAnalyticsState(
            page: Int,
            dto: TopicDetailDTO,
    ): AnalyticsInputImpl.State? {
        // Returns null when the DTO has no catalyst block, so that page gets no state tracking.
        // With Map +, the right side wins on a shared key, so page 2 gives paging = 2 even if the
        // parameters already had a paging entry.
        return dto.catalyst?.let { catalyst ->
            AnalyticsInputImpl.State(
                catalyst.trackState,
                catalyst.parameters + mapOf("paging" to page),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title comes from the first loaded DTO, cast to TopicDetailDTO. An empty state leaves
        // the title unchanged.
        reactor.viewStates.applySchedulers().subscribe { vs ->
            if (vs.contentDTOs.isNotEmpty()) {
                asAppCompatActivity().supportActionBar?.let {
                    it.setTitle((vs.contentDTOs.first() as TopicDetailDTO).topic.title)
                }
            }
        }

        // Refresh is dispatched once per fragment creation, after the view-state subscription is
        // in place.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show runs on every view creation, including when the view is rebuilt while the fragment
        // lives on, whereas Refresh runs only in onCreate.
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Show)
    }
}
