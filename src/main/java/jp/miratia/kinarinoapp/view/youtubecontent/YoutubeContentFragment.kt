/*
 * Shows one YouTube content page as an infinite-scrolling Epoxy list driven by
 * YoutubeContentsPresenter. The arguments written by newInstance supply an id, an optional list
 * item and an optional bookmark state. Lazy properties read them to build the presenter, which
 * fetches pages and tracks them, and the controller, which renders the list. onCreate subscribes
 * to view states so loaded detail reaches the host, then dispatches Initialize and LoadFirstPage
 * in that order. List callbacks either navigate through the presenter or dispatch
 * Bookmark/Unbookmark, with each page response refreshing catalystTrackState, the page name used
 * by analytics and URL parsing.
 */
package jp.miratia.kinarinoapp.view.youtubecontent

import app.pocket.AddMyPocketHost
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mypocket.MagazineDataSource
import app.bookmark.InfiniteScrollingReactor
import app.support.AnalyticsTracker
import mypocket.MagazineRepository
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.youtubecontent.YoutubeContentInfiniteScrollingDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.YoutubeContentHeaderBindingModel
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.service.webapi.YoutubeContentsWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.youtubecontent.epoxy.YoutubeContentEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.navigation2.Consumer
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.common2.observeOnMain
import app.pocket.bookmark.YoutubeContentsPresenter

class YoutubeContentFragment :
    InfiniteScrollingFragment<YoutubeContentInfiniteScrollingDTO, BookmarkEvent.YoutubeContentEvent, NavigationEvent>(),
    YoutubeContentView {

    /**
     * Falls back to -1 only when the fragment has no arguments at all; a bundle without this key
     * yields Bundle.getInt's default of 0.
     */
    private val youtubeContentId: Int by lazy { arguments?.getInt(YOUTUBE_CONTENT_ID) ?: -1 }
    /**
     * Deserialized with the class-typed getSerializable on API 33 and later, and with a cast below
     * that. It is null when there are no arguments or when newInstance was given null.
     */
    private val youtubeContentListItem: YoutubeContentListItemDTO? by lazy { 
        @Suppress("DEPRECATION")
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(YOUTUBE_CONTENT_LIST_ITEM_DTO, YoutubeContentListItemDTO::class.java)
            } else {
                args.getSerializable(YOUTUBE_CONTENT_LIST_ITEM_DTO) as YoutubeContentListItemDTO?
            }
        }
    }
    /**
     * When non-null, this state overrides the count and flag of the initial list item and seeds
     * the bookmark decisions in the long-click and toggle handlers.
     */
    private val bookmarkViewState: BookmarkViewState? by lazy { 
        @Suppress("DEPRECATION")
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(BOOKMARK_VIEW_STATE, BookmarkViewState::class.java)
            } else {
                args.getSerializable(BOOKMARK_VIEW_STATE) as BookmarkViewState?
            }
        }
    }
    /**
     * Passed to the controller when it is built; one column matches the LinearLayoutManager from
     * createLayoutManager.
     */
    private val spanCount = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The delegate is set only when the host implements YoutubeContentHost. It is read when
        // the epoxy controller is built and when content loads, so other hosts reach an
        // uninitialized lateinit.
        if (context is YoutubeContentHost) {
            delegate = context
        }

        // A host that does not implement AddMyPocketHost throws ClassCastException here. Every
        // bookmark handler below reports its click type to this delegate first.
        addMyPocketContentButtonDelegate = context as AddMyPocketHost
    }

    /**
     * The base class drives paging through the presenter and sends navigation events to
     * contentNavigator.
     */
    override val dispatcher: InfiniteScrollingReactor
        get() = presenter
    override val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = emptyList()
    override val pagingSource: Consumer<NavigationEvent>
        get() = contentNavigator

    private lateinit var delegate: YoutubeContentHost
    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    /**
     * The presenter and reactor are one lazily created object, so every dispatch and navigate in
     * this class goes to the same instance.
     */
    override val presenter: YoutubeContentsPresenter
        get() = reactor
    private val controller: YoutubeContentEpoxyController
        get() = this@YoutubeContentFragment.epoxyController

    /**
     * Set once the first model build with content has run checkVisibleItems, so later builds do
     * not repeat that check.
     */
    private var initialScrollDone = false

    /**
     * Formats to "Youtube動画_再生ページ" with no parameters and stays so until a page response carries
     * its own catalyst state.
     */
    private var catalystTrackState = CatalystTrackStateDTO(
        String.format(
            "%s_再生ページ",
            "Youtube動画"
        ), emptyMap()
    )

    private val reactor: YoutubeContentsPresenter by lazy {
        YoutubeContentsPresenter(
            contentId = youtubeContentId,
            infiniteScroll = object : AnalyticsTracker<YoutubeContentInfiniteScrollingDTO> {
                // Each page number maps to one request for this content id.
                override fun buildRequest(page: Int) =
                    YoutubeContentsWebAPI().createRequest()
                        .newYoutubeContents(youtubeContentId, page)

                // As a side effect, each response that carries a catalyst state replaces the
                // shared catalystTrackState, and later pages without one reuse the last value. The
                // page is added as "paging". For example, parameters {a=1} on page 2 give {a=1,
                // paging=2}; an existing "paging" key is replaced by the map plus.
                override fun buildTrackingInput(page: Int, response: YoutubeContentInfiniteScrollingDTO): AnalyticsInputImpl {
                    response.detail?.catalyst?.let {
                        catalystTrackState = it
                    }
                    return with(catalystTrackState) {
                        AnalyticsInputImpl.State(
                            trackState,
                            parameters + ("paging" to page)
                        )
                    }
                }

            },
            screenTracker = screenTracker,
            contextProvider = MagazineRepository(context?.let { MagazineDataSource(it) }),
            eventStream = BookmarkEventBusHolder.youtubeContentBus.asObservable(),
            fallbackErrorMessage = context?.getString(R.string.errorGeneric).orEmpty(),
            hasListItem = youtubeContentListItem != null
        )
    }

    /**
     * Only RESULT_OK with non-null data is handled; cancelled or empty results are ignored. The
     * returned result is turned into a search condition starting from an empty one and opened as
     * an item search.
     */
    private fun handleSearchResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent: Intent = result.data ?: return
            val renveLiaActivityResult: RenveLiaActivityResult =
                RenveLiaActivityResult.fromIntent(intent)
            val itemSearchCondition =
                ItemSearchConditionUpdater.updateRenveLia(
                    renveLiaActivityResult,
                    ItemSearchConditionFactory.empty()
                )
            val event: NavigationEvent = NavigationEvent.ItemSearch(itemSearchCondition)
            presenter.navigate(event)
        }
    }

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * run before the fragment reaches the CREATED state.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> handleSearchResult(result) }

    /**
     * parseUrlRequest turns the URL into a navigation event and may use the launcher and fragment
     * manager to start a screen that reports back through handleSearchResult.
     */
    private fun openUrl(urlString: String) {
        val event = WebURLValidation.parseUrlRequest(
            urlString,
            activityResultLauncher,
            parentFragmentManager,
            itemPageName = catalystTrackState.trackState
        )
        // 戻るイベントの場合は Custom Tabs で URL を開く
        val navigateTo = when (event) {
            is NavigationEvent.Back -> {
                NavigationEvent.ChromeCustomTabs(urlString)
            }
            else -> event
        }
        presenter.navigate(navigateTo)
    }

    /**
     * Holds the context weakly so the dispatcher does not keep it alive.
     */
    private val contentNavigator: NavigationDispatcher by lazy {
        NavigationDispatcher(WeakReference(context))
    }

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    /**
     * Built on first access, which happens in onCreate after onAttach has set delegate. The
     * initial list item is passed with the launch bookmark state already applied.
     */
    override val epoxyController: YoutubeContentEpoxyController by lazy {
        YoutubeContentEpoxyController(
            wContext = WeakReference(context),
            wDelegate = WeakReference(this@YoutubeContentFragment),
            wBottomLoadingViewDelegate = WeakReference(
                retryListener
            ),
            youtubeContentListItemDTO = applyBookmarkViewState(youtubeContentListItem, bookmarkViewState),
            wFullScreenDelegate = WeakReference(delegate)
        ).also {
            it.spanCount = spanCount
        }
    }

    // ブックマーク状態があればリストアイテムに反映する
    private fun applyBookmarkViewState(
        youtubeContent: YoutubeContentListItemDTO?,
        bookmarkState: BookmarkViewState?
    ): YoutubeContentListItemDTO? {
        // With no state the item is returned unchanged. For example, an item with bookmarksCount 5
        // and isBookmarked false plus a state of 6 and true gives a copy with 6 and true. A null
        // item stays null either way.
        if (bookmarkState == null) {
            return youtubeContent
        }
        return youtubeContent?.copy(
            bookmarksCount = bookmarkState.bookmarksCount,
            isBookmarked = bookmarkState.isBookmarked
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // コンテンツが読み込まれ、変更が無い時に詳細をDelegateに通知
        presenter.viewStateStream
            .observeOnMain()
            .subscribe { viewState ->
                if (viewState.contentDTOs.isNotEmpty() &&
                    viewState.contentChanges.isEmpty()) {
                    // Only the first entry is read, and the detail it carries is sent to the host.
                    val firstContent = viewState.contentDTOs.firstOrNull() as YoutubeContentInfiniteScrollingDTO?
                    firstContent?.detail?.let { detail ->
                        delegate.onYoutubeContentLoaded(detail)
                    }
                }
            }

        // 最初の読込が終わって一覧が表示された時に表示中のアイテムを確認する
        epoxyController.adapter.addModelBuildListener {
            // The listener runs after every model build. The check runs just once, on the first
            // build that has content and no pending changes.
            if (presenter.currentViewState.contentDTOs.isNotEmpty() &&
                presenter.currentViewState.contentChanges.isEmpty() &&
                !initialScrollDone) {
                checkVisibleItems()
                initialScrollDone = true
            }
        }

        // Initialize is dispatched before LoadFirstPage so the presenter is set up before the
        // first page request.
        presenter.dispatch(InfiniteScrollingReactor.Action.Initialize)
        presenter.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the controller can react to the fragment's lifecycle.
        controller.onPause()
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // YoutubeContentListItemDTOがnullでなければShowを送る
        if (youtubeContentListItem != null) {
            // Show is sent only when an initial list item exists, so its data can be displayed
            // before the first page arrives.
            presenter.dispatch(InfiniteScrollingReactor.Action.Show)
        }
        
        // スクロール処理を追加
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Layout passes can call onScrolled while the view is idle, and those calls are
                // skipped. The first check comes from the model-build listener instead.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems()
                }
            }
        })
    }

    /**
     * The click is tracked, when an action is given, before the URL is opened.
     */
    override fun onLinkClick(urlString: String, catalystTrackAction: CatalystTrackActionDTO?) {
        catalystTrackAction?.let { Catalyst.trackAction(it) }
        openUrl(urlString)
    }

    override fun onBookmarkAction(
        youtubeContent: YoutubeContentListItemDTO,
        bookmarkViewState: BookmarkViewState,
        catalystTrackAction: CatalystTrackActionDTO?
    ) {
        catalystTrackAction?.let { Catalyst.trackAction(it) }
        // Opens this same content screen type for the tapped item, carrying its bookmark state so
        // the new page starts from it.
        val event: NavigationEvent = NavigationEvent.YoutubeContent(
            dto = youtubeContent,
            bookmarkViewState = bookmarkViewState
        )
        presenter.navigate(event)
    }

    /**
     * Tracks through Catalyst.track with an Action input built from the action's name and
     * parameters, then opens the URL like onLinkClick.
     */
    fun onTrackedLinkClick(url: String, catalystTrackAction: CatalystTrackActionDTO?) {
        catalystTrackAction?.let { action ->
            Catalyst.track(
                input = AnalyticsInputImpl.Action(
                    action = action.trackAction,
                    data = action.parameters
                )
            )
        }
        openUrl(url)
    }

    /**
     * Does nothing unless the layout manager is linear and the host activity is a
     * YoutubeContentActivity. The check is posted to the main looper so it runs after the current
     * pass.
     */
    private fun checkVisibleItems() {
        val recyclerView = binding.recyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val activity = activity as? YoutubeContentActivity ?: return
        
        // メインスレッドで実行する
        Handler(Looper.getMainLooper()).post {
            checkAdPositions(layoutManager, activity)
        }
    }

    private fun checkAdPositions(
        layoutManager: LinearLayoutManager,
        activity: YoutubeContentActivity
    ) {
        // When nothing is laid out both positions are NO_POSITION (-1), so the range is -1..-1 and
        // the all-check returns early.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val visibleRange = IntRange(first, last)
        
        // 全てインデックス無しなら終わり
        if (visibleRange.all { it == RecyclerView.NO_POSITION }) return

        // The bookmark FAB is shown while the header model is on screen and hidden otherwise.
        val hasHeader = visibleRange.any { i ->
            epoxyController.adapter.getModelAtPosition(i) is YoutubeContentHeaderBindingModel
        }

        if (hasHeader) {
            activity.showFabBookmarkIcon()
        } else {
            activity.hideFabBookmarkIcon()
        }
    }

    /**
     * ブックマークボタンが長押しされた時の処理
     */
    override fun onBookmarkLongClicked(): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        // Content comes from the first loaded page's detail, else the launch argument. With
        // neither, the long click is still consumed by returning true.
        val fallbackContent = (presenter.currentViewState.contentDTOs
            .firstOrNull() as YoutubeContentInfiniteScrollingDTO?)
            ?.detail
            ?.listItem ?: youtubeContentListItem ?: return true

        // The most recent change for this content id overrides the bookmark state passed at
        // launch. With neither, the content's own bookmark flag decides.
        val latestChange = presenter.currentViewState.contentChanges.filterIsInstance<BookmarkEvent.YoutubeContentEvent>().lastOrNull {
            it.youtubeContentDTO.id == fallbackContent.id
        }

        // A recorded change beats the launch state, which beats the content's own flag. For
        // example, a launch state of false with a later change to true gives true.
        val finalBookmarkState = latestChange?.bookmarkViewState ?: bookmarkViewState
        val finalBookmarked = finalBookmarkState?.isBookmarked ?: fallbackContent.isBookmarked

        val contentWithState = fallbackContent.copy(
            isBookmarked = finalBookmarked
        )
        
        val viewState = ReadingListElementViewState.Normal(
            content = ReadingListElementViewState.ContentState.YoutubeContentState(contentWithState)
        )

        // The add event is tracked only when the content is not yet bookmarked. The Bookmark
        // action is dispatched in both cases.
        if (!finalBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(
                viewState = viewState,
                actionPage = catalystTrackState.trackState,
                longTap = true
            )
        }
        presenter.dispatch(InfiniteScrollingReactor.Action.Bookmark(viewState))
        return true
    }

    /**
     * The supplied state decides the direction: a bookmarked item is unbookmarked without
     * tracking, and otherwise the add is tracked before Bookmark is dispatched.
     */
    fun onAddToPocket(
        readingViewState: ReadingListElementViewState,
        bookmarkState: BookmarkViewState
    ) {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        if (bookmarkState.isBookmarked) {
            presenter.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(
                viewState = readingViewState,
                actionPage = catalystTrackState.trackState
            )
            presenter.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    /**
     * Resolves the shown content and its bookmark state the same way as onBookmarkLongClicked, but
     * toggles instead. With no content it returns without dispatching.
     */
    override fun onBookmarkToggled() {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        // 表示中のコンテンツを取得
        val fallbackContent = (presenter.currentViewState.contentDTOs
            .firstOrNull() as YoutubeContentInfiniteScrollingDTO?)
            ?.detail
            ?.listItem ?: youtubeContentListItem ?: return

        val latestChange = presenter.currentViewState.contentChanges.filterIsInstance<BookmarkEvent.YoutubeContentEvent>().lastOrNull {
            it.youtubeContentDTO.id == fallbackContent.id
        }

        val finalBookmarkState = latestChange?.bookmarkViewState ?: bookmarkViewState
        val finalBookmarked = finalBookmarkState?.isBookmarked ?: fallbackContent.isBookmarked

        val contentWithState = fallbackContent.copy(
            isBookmarked = finalBookmarked
        )
        
        val viewState = ReadingListElementViewState.Normal(
            content = ReadingListElementViewState.ContentState.YoutubeContentState(contentWithState)
        )

        // Removing a bookmark is not tracked; only adding one is.
        if (finalBookmarked) {
            presenter.dispatch(InfiniteScrollingReactor.Action.Unbookmark(viewState))
        } else {
            ReadingListAnalytics.trackAddToBookmark(
                viewState = viewState,
                actionPage = catalystTrackState.trackState
            )
            presenter.dispatch(InfiniteScrollingReactor.Action.Bookmark(viewState))
        }
    }

    /**
     * The add is tracked with longTap only when the item is not bookmarked, and Bookmark is
     * dispatched either way. Returning true consumes the long click.
     */
    fun onReadingLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkState: BookmarkViewState
    ): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        if (!bookmarkState.isBookmarked) {
            ReadingListAnalytics.trackAddToBookmark(
                viewState = readingViewState,
                actionPage = catalystTrackState.trackState,
                longTap = true
            )
        }
        presenter.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        return true
    }

    companion object {

        /**
         * These keys tie newInstance to the lazy argument readers above; both sides must use the
         * same strings.
         */
        private const val YOUTUBE_CONTENT_ID = "keyYoutubeContentId"
        private const val YOUTUBE_CONTENT_LIST_ITEM_DTO = "keyYoutubeContentListItemDTO"
        private const val BOOKMARK_VIEW_STATE = "keyBookmarkViewState"

        fun newInstance(
            youtubeContentId: Int,
            youtubeContentListItem: YoutubeContentListItemDTO?,
            bookmarkState: BookmarkViewState?
        ): YoutubeContentFragment {
            val fragment = YoutubeContentFragment()
            val args = Bundle()
            args.putInt(YOUTUBE_CONTENT_ID, youtubeContentId)
            // A null list item or bookmark state is stored as null, and the lazy readers then
            // return null.
            args.putSerializable(YOUTUBE_CONTENT_LIST_ITEM_DTO, youtubeContentListItem)
            args.putSerializable(BOOKMARK_VIEW_STATE, bookmarkState)
            fragment.arguments = args
            return fragment
        }
    }
}
