/*
 * Hosts a press detail screen built on a PressReactor. Intent extras become the reactor's first
 * view state. Each emitted PressViewState sets the toolbar title and feeds the Epoxy controller,
 * and the reactor's effects go to a NavigationHandler. Nearly every row callback comes down to one
 * of three moves: dispatching a ViewEvent, reporting a Catalyst track action, or wrapping a
 * NavigationEvent in ViewEvent.Navigate, so navigation also passes through the reactor. Scrolling
 * reports the last visible row to a reading progress tracker whose timer runs only between
 * onResume and onPause, and every subscription lasts until onDestroy.
 */
package jp.miratia.kinarinoapp.view.press

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.applySchedulers
import app.data.HistoryItemDatesStore
import app.event.ViewEvent
import app.fragment.BaseActivity
import app.navigation11.NavigationEvent
import app.navigation11.NavigationHandler
import app.navigation6.GlobalDispatcher
import category.CategoryAction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference
import jp.miratia.component.core.snsshareview.SNSShareViewState
import jp.miratia.dto.core.ImagesDTO
import jp.miratia.dto.core.VideoDTO
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.analytics.ReadingProgressTracker
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.press.epoxy.PressEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.press.PressViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.kinarinoapp.viewstate.writer.WriterHeaderViewState
import jp.miratia.repository.item.HistoryItemDatesRepository
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import pockettoast.MyPocketToastObserver
import press.reactor.PressReactor

/**
 * 記事詳細。PressReactorが記事と関連アイテムを読み込み、PressEpoxyControllerが一覧に描く。
 * 画面遷移はReactorのNavigateを経てNavigationHandlerが行う
 */
class PressActivity : BaseActivity(), PressDelegate {

    companion object {
        /**
         * Keys of the intent extras that the lazy properties below read back.
         */
        private const val KEY_PRESS_ID = "keyPressId"
        private const val KEY_PRESS = "keyPress"
        private const val KEY_BOOKMARK_VIEW_STATE = "keyBookmarkViewState"
        private const val KEY_PREVIEW_KEY = "keyPreviewKey"
        private const val KEY_OVERLAY_CONTROLLER = "keyOverlayController"
        /**
         * Passed as the origin page name with each item navigation.
         */
        private const val PAGE_NAME = "記事詳細"

        /**
         * Only the id is known: the title and bookmark state come with the loaded press.
         */
        fun createIntent(context: Context, pressId: Int, previewKey: String? = null): Intent =
            Intent(context, PressActivity::class.java).apply {
                putExtra(KEY_PRESS_ID, pressId)
                // A null preview key is stored as null and read back as null, which makes the
                // reactor's salon flag false.
                putExtra(KEY_PREVIEW_KEY, previewKey)
            }

        /**
         * The list item is shown at once while the detail loads. A preview key opens the salon
         * version of the press.
         */
        fun createIntent(
            context: Context,
            press: PressDTO,
            bookmarkViewState: BookmarkViewState?,
            previewKey: String? = null,
            overlayController: Boolean = false,
            isFromSalonAppRestorationRoute: Boolean = false,
        ): Intent =
            createIntent(context, press.id, previewKey).apply {
                // The press and its bookmark state travel as Serializable extras and are read back
                // through serializableExtra.
                putExtra(KEY_PRESS, press)
                putExtra(KEY_BOOKMARK_VIEW_STATE, bookmarkViewState)
                putExtra(KEY_OVERLAY_CONTROLLER, overlayController)
                putExtra("keyIsFromSalonAppRestorationRoute", isFromSalonAppRestorationRoute)
            }
    }

    /**
     * Lazy because an activity's intent is not set yet while its fields initialise; a missing
     * extra gives id 0.
     */
    private val pressId: Int by lazy { intent.getIntExtra(KEY_PRESS_ID, 0) }
    private val previewKey: String? by lazy { intent.getStringExtra(KEY_PREVIEW_KEY) }

    /**
     * as? turns a missing or wrong-typed extra into null; with no press the toolbar title starts
     * empty and fallbackEnabled is true.
     */
    private val press: PressDTO? by lazy { serializableExtra(KEY_PRESS) as? PressDTO }
    private val bookmarkViewState: BookmarkViewState? by lazy {
        serializableExtra(KEY_BOOKMARK_VIEW_STATE) as? BookmarkViewState
    }

    /**
     * API 33 and later use the typed overload, earlier versions the deprecated one; both return
     * null for a missing key.
     */
    private fun serializableExtra(key: String): Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(key, java.io.Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(key)
        }

    private val pvAnalytics = StateSender()
    private val miratiaFirebaseAnalytics = DeferredFirebaseParams()
    private val completingReadingRateAnalytics: ReadingProgressTracker by lazy {
        // The tracker is created with the salon flag: true only when a preview key came with the
        // intent.
        ReadingProgressTracker(previewKey != null)
    }

    /**
     * Built on first use, from onCreate, once the intent is readable. salon and fallbackEnabled
     * are derived from the extras: salon when a preview key exists, fallback when no press object
     * was passed.
     */
    override val reactor: PressReactor by lazy {
        PressReactor(
            viewState = PressViewState(listItemDTO = press, bookmarkViewState = bookmarkViewState),
            pressId = pressId,
            salonKey = previewKey,
            salon = previewKey != null,
            abTest = false,
            pvAnalytics = pvAnalytics,
            completingReadingRateAnalytics = completingReadingRateAnalytics,
            // Bookmark changes made on other screens reach this press too.
            actionStream = BookmarkEventBusHolder.pressBus.asObservable().map { ViewEvent.ChangePressBookmarkState(it) },
            fallbackEnabled = press == null,
            miratiaFirebaseAnalytics = miratiaFirebaseAnalytics,
            dispatcher = GlobalDispatcher,
            historyItemDatesRepository = HistoryItemDatesRepository(HistoryItemDatesStore(this)),
            myPocketRepository = MagazineRepository(MagazineDataSource(this)),
        )
    }

    private val controller: PressEpoxyController by lazy { PressEpoxyController(this, this) }

    private val navigator: NavigationHandler by lazy { NavigationHandler(WeakReference(this)) }

    private val disposables = CompositeDisposable()

    /**
     * The !! holds because this is first read in onCreate after setContentView; earlier,
     * findViewById would return null.
     */
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.press_recycler_view)!! }

    private val fullScreenLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.press_full_screen_layout)!! }

    /**
     * Looked up on every read rather than cached.
     */
    override val addMyPocketContentButton: AddMyPocketContentButton
        get() = findViewById<AddMyPocketContentButton>(R.id.press_add_my_pocket_content_button)!!

    override val myPocketTopToast: MyPocketTopToast
        get() = findViewById<MyPocketTopToast>(R.id.press_my_pocket_top_toast)!!

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_press)

        setSupportActionBar(findViewById<Toolbar>(R.id.press_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The passed press gives a title at once; render replaces it with the state's title.
        supportActionBar?.title = press?.title ?: ""

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = controller.adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll step reports progress, including small ones.
                reportReadingProgress()
            }
        })

        // Both subscriptions are made before the first dispatch below, so that states and effects
        // caused by it reach render and the navigator.
        reactor.viewStates
            .applySchedulers()
            .subscribe { state -> render(state) }
            .addTo(disposables)
        reactor.effectStream
            .applySchedulers()
            .subscribe { navigation -> navigator.accept(navigation) }
            .addTo(disposables)

        // Finish starts the first load; it does nothing once the press is loading or loaded.
        reactor.dispatch(ViewEvent.Finish)

        addMyPocketContentButton.setOnClickListener { showCalteFen() }
        lifecycle.addObserver(AddMyPocketContentButtonObserver(addMyPocketContentButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(addMyPocketContentButton, supportFragmentManager))
    }

    private fun render(state: PressViewState) {
        supportActionBar?.title = state.title
        // The controller rebuilds its models from the whole state on each emission.
        controller.setData(state)
        // The related items are asked for once the press itself is there.
        if (state.isLoaded && !state.isItemsLoaded) {
            reactor.dispatch(ViewEvent.Load)
        }
    }

    override fun onResume() {
        super.onResume()
        miratiaFirebaseAnalytics.setReadyAndFlush(true)
        // The reading timer runs only while the activity is resumed; onPause stops it.
        completingReadingRateAnalytics.resumeTimer()
    }

    override fun onPause() {
        super.onPause()
        completingReadingRateAnalytics.pauseTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose rather than clear, since the activity is being destroyed and takes no new
        // subscriptions.
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar's up arrow just finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Navigation goes to the reactor as ViewEvent.Navigate and comes back through effectStream to
     * the NavigationHandler.
     */
    private fun navigate(navigation: NavigationEvent) = reactor.dispatch(ViewEvent.Navigate(navigation))

    private fun track(action: CatalystTrackActionDTO?) {
        // A null track action is skipped.
        action?.let { Catalyst.trackAction(it) }
    }

    private fun openUrl(url: String?, action: CatalystTrackActionDTO?) {
        track(action)
        // The track action is reported even when there is no URL; only a non-null URL opens the
        // web view.
        url?.let { navigate(NavigationEvent.ToWebView(it)) }
    }

    // PressDelegate

    override fun onTrackedClick(url: String?, action: CatalystTrackActionDTO?, checked: Boolean) = openUrl(url, action)

    private fun reportReadingProgress() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // findLastVisibleItemPosition gives -1 when no row is visible; that value is reported as
        // well.
        completingReadingRateAnalytics.reportProgress(layoutManager.findLastVisibleItemPosition())
    }

    // The questionnaire's checkbox choice binding reports its content index and value here.
    override fun onQuestionnaireCheckboxChanged(index: Int, value: Int) = reactor.dispatch(ViewEvent.ChangeCheckboxQuestionnaireAnswer(index, value))

    // The questionnaire's radio choice binding reports its content index and value here.
    override fun onQuestionnaireRadioChanged(index: Int, value: Int) = reactor.dispatch(ViewEvent.ChangeRadioQuestionnaireAnswer(index, value))

    // The questionnaire's submit button: the reactor sends the answers when they are valid.
    override fun onHeaderClick() = reactor.dispatch(ViewEvent.Refresh)

    override fun onQuestionnaireSelectChanged(index: Int, value: Int?) =
        reactor.dispatch(ViewEvent.ChangeSelectQuestionnaireAnswer(index, value))

    override fun onQuestionnaireTextChanged(index: Int, input: String) =
        reactor.dispatch(ViewEvent.ChangeTextQuestionnaireAnswer(index, input))

    /**
     * Pull-to-refresh and the empty state's retry send the same Retry event.
     */
    override fun onRefresh() = reactor.dispatch(ViewEvent.Retry)

    /**
     * categoryId is not used; the press is opened by id alone.
     */
    override fun onPartSelected(id: Int, categoryId: Int?) = navigate(NavigationEvent.ToPressById(id))

    override fun onEmptyStateRetry() = reactor.dispatch(ViewEvent.Retry)

    override fun onFollowClick(id: String, action: CatalystTrackActionDTO?, checked: Boolean) = track(action)

    override fun onSalonClick(salon: SalonDTO.Salon) = navigate(NavigationEvent.ToSalonDetail(salon))

    override fun onSalonLinkClick(linkUrl: String?, title: String?) = openUrl(linkUrl, null)

    override fun onPageChanged(page: Int, id: String?) {}

    override fun onReadingListBookmarkToggled(content: ReadingListElementViewState, state: BookmarkViewState) =
        onReadingListBookmarkClick(content, state)

    override fun onTableOfContentsClick(parts: PressDetailDTO.Press.Part.TableOfContents) =
        navigate(NavigationEvent.ShowTableOfContentsBottomSheet(parts))

    override fun onContentClick(content: PressDetailDTO.Press.Part.TableOfContents.Content?) =
        onTableOfContentsItemClick(content, null)

    // An entry of the table of contents scrolls the article to its heading.
    override fun onTableOfContentsItemClick(content: PressDetailDTO.Press.Part.TableOfContents.Content?, title: String?) {
        // A null content, or a caption the controller cannot find (-1), returns before any
        // tracking, so such an entry does nothing.
        val position = content?.let { controller.captionPosition(it.captionId) } ?: -1
        if (position < 0) return
        track(content?.catalyst)
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    override fun onUrlClick(url: String?, action: CatalystTrackActionDTO?) = openUrl(url, action)

    override fun onUrlClick(link: PressDetailDTO.Profile.UrlWithCatalystTrackActionDTO) = openUrl(link.url, link.catalyst)

    override fun onImageClick(images: ImagesDTO?, index: Int) {
        images?.let { navigate(NavigationEvent.ToTweetGallery(it, index)) }
    }

    override fun onVideoClick(video: VideoDTO?) {
        video?.let { navigate(NavigationEvent.ToTweetAVPlayer(it)) }
    }

    override fun onAffiliateImageClick(press: PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image?) =
        openUrl(press?.linkedUrl, press?.catalyst)

    override fun onImageSourceClick(press: PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Image.Source?) =
        openUrl(press?.linkedUrl, press?.catalyst)

    override fun onAffiliateButtonClick(button: PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem.Button?) =
        openUrl(button?.url, button?.catalyst)

    override fun onAddToPocketClick(url: String?, action: CatalystTrackActionDTO?, checked: Boolean) {
        track(action)
        showCalteFen()
    }

    override fun onPocketToggled(url: String?, action: CatalystTrackActionDTO?, checked: Boolean) = track(action)

    // The body's text links and the tweet's links hand their URL here.
    override fun onTagClick(tag: String) = openUrl(tag, null)

    override fun onPageMenuClick(pageMenu: ReadingPageMenuDTO, catalyst: CatalystTrackActionDTO) {
        track(catalyst)
        navigate(NavigationEvent.ToCategory(pageMenu.content))
    }

    /**
     * Dismiss bookmarks the press and Login takes the bookmark off, as PressReactor names them.
     */
    override fun onBookmarkToggled(dto: PressListItemDTO?, state: BookmarkViewState?) {
        // A null state counts as not bookmarked and sends Dismiss.
        reactor.dispatch(if (state?.isBookmarked == true) ViewEvent.Login else ViewEvent.Dismiss)
    }

    // The press's own bookmark button, with the state the screen shows.
    override fun onBookmarkToggled() {
        // The click type is recorded before the toggle is dispatched.
        handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        // Uses the reactor's current bookmark state rather than a passed one.
        onBookmarkToggled(null, reactor.currentViewState.bookmarkViewState)
    }

    /**
     * A long press only adds the bookmark, and the pocket sheet opens at once.
     */
    override fun onBookmarkLongClicked(): Boolean {
        handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        // When the press is already bookmarked, only the long-click type is recorded.
        if (reactor.currentViewState.bookmarkViewState?.isBookmarked != true) {
            reactor.dispatch(ViewEvent.Dismiss)
        }
        return true
    }

    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) =
        onReadingListBookmarkClick(readingViewState, bookmarkViewState)

    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        // Same rule for list rows: an already bookmarked row is left as it is.
        if (!bookmarkViewState.isBookmarked) {
            reactor.dispatch(ViewEvent.BookmarkFromPressList(readingViewState, bookmarkViewState))
        }
        return true
    }

    override fun onPressSelected(press: PressDTO, bookmarkViewState: BookmarkViewState, catalyst: CatalystTrackActionDTO?) {
        track(catalyst)
        navigate(NavigationEvent.ToPress(press, bookmarkViewState))
    }

    override fun onLinkClick(urlString: String, catalyst: CatalystTrackActionDTO?) = openUrl(urlString, catalyst)

    override fun onButtonClick(url: String?, catalyst: CatalystTrackActionDTO?) = openUrl(url, catalyst)

    // A video part's player goes full screen over the list, and back into its row after.
    override fun onShowFullScreen(view: View) {
        fullScreenLayout.visibility = View.VISIBLE
        // The caller must take the view out of its row first, because addView throws if the view
        // still has a parent.
        fullScreenLayout.addView(view)
    }

    override fun onHideFullScreen() {
        // Views are removed before the overlay is hidden, so the player can go back into its row.
        fullScreenLayout.removeAllViews()
        fullScreenLayout.visibility = View.GONE
    }

    // A tag footer's query: its tap searches it.
    override fun onItemClick(client: String?, action: CatalystTrackActionDTO?) {
        track(action)
        client?.let { navigate(NavigationEvent.ToSearchResult(it)) }
    }

    override fun onTrackedTap(url: String?, action: CatalystTrackActionDTO?, checked: Boolean) = openUrl(url, action)

    override fun onLinkTrackClick(url: String?, action: CatalystTrackActionDTO?) = openUrl(url, action)

    override fun onTrackedLinkClick(url: String?, action: CatalystTrackActionDTO) = openUrl(url, action)

    // The writer row of the footer and the header's writer hand the writer's id, name, profile and avatar here.
    override fun onShareRequested(pressId: Int?, title: String, pressTitle: String?, description: String?, current: String) {
        // A null id does nothing; a null press title or description becomes an empty string.
        pressId?.let { navigate(NavigationEvent.ToWriter(WriterHeaderViewState(it, title, pressTitle.orEmpty(), description.orEmpty()))) }
    }

    override fun onEvent(action: CategoryAction?) {}

    // PressListener

    // A slider footer's item hands its item id and lid here.
    override fun onPressLinkClick(pressId: Int, originLinkUrl: String?, trackAction: CatalystTrackActionDTO?) {
        track(trackAction)
        // A null origin link becomes an empty string.
        navigate(NavigationEvent.ToItemFromId(pressId, originLinkUrl.orEmpty(), PAGE_NAME))
    }

    override fun onMallItemClick(mallItem: MallItemDTO, trackAction: CatalystTrackActionDTO?) {
        track(trackAction)
        navigate(NavigationEvent.ToItem(mallItem, PAGE_NAME))
    }

    // The serialization more button hands its serialization id here.
    override fun onPressClick(pressId: Int, trackAction: CatalystTrackActionDTO?) {
        track(trackAction)
        navigate(NavigationEvent.ToSerialization(pressId))
    }

    /**
     * The related presses are bound as reading list elements, whose bookmarks come through
     * onReadingListBookmarkClick.
     */
    override fun onPressBookmarkClick(press: PressDTO, state: BookmarkViewState) {}

    override fun onReadingListBookmarkClick(viewState: ReadingListElementViewState, state: BookmarkViewState) {
        // The event follows the row's current state: bookmarked rows are unbookmarked, others
        // bookmarked.
        reactor.dispatch(
            if (state.isBookmarked) {
                ViewEvent.UnbookmarkFromPressList(viewState, state)
            } else {
                ViewEvent.BookmarkFromPressList(viewState, state)
            },
        )
    }

    override fun onMallItemClicked(item: MallItemDTO) = navigate(NavigationEvent.ToItem(item, PAGE_NAME))

    /**
     * The chosen share target goes to the reactor as ShareToSNS.
     */
    override fun onStateSelected(state: SNSShareViewState) = reactor.dispatch(ViewEvent.ShareToSNS(state))

    override fun onObreLixLoaded(id: String) = reactor.dispatch(ViewEvent.ObreLixLoaded(id))

    /**
     * No dialog of this screen needs an answer.
     */
    override fun onDialogResult(requestCode: Int, responseCode: Int) {}
}
