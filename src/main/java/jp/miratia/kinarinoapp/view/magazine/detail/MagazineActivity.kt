/*
 * Shows a magazine article or a magazine index page in a WebView. The screen kind, id, URL,
 * preview key and back-transition flag are read lazily from Intent extras written by the
 * companion's factory methods. The launch view state picks one of two reactors. Its viewStates
 * stream sets the toolbar title and WebView visibility and rebuilds the menu, and its effect
 * stream is turned into navigation. Bookmark taps push the new state into the page through
 * JavaScript and dispatch bookmark states to the reactor. Scrolling and page readiness slide the
 * app bar, and onResume enables the deferred analytics built from the same view state.
 */
package jp.miratia.kinarinoapp.view.magazine.detail

import app.binding.visibility.setVisibleOrGone
import app.common2.findMenuItem
import app.common2.inflateMenuWithTint
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewPropertyAnimator
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import app.binding.visibility.setupActionBar
import app.common2.RxUtils
import app.databinding.MyPocketTopBinding2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import app.magazine.contents.MagazineContentsPresenter
import app.magazine.contents.MagazineIndexStore
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import app.webview.PageWebViewClient
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import com.google.android.material.appbar.AppBarLayout
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.DrawableUtil
import jp.miratia.component.core.util.WindowFlagUtil
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.magazine.MagazineIndexDTO
import hosts.MainHost
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.analytics.ReadingListAnalytics
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.util.AbstractWebViewActivity
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import jp.miratia.kinarinoapp.view.util.webview.ObservableWebView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.magazine.MagazineViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import magazine.bookmark.MagazineBookmarkState
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import mvi.reactor.Reactor
import navigation.NavigationTarget
import navigation.Navigator
import pockettoast.MyPocketToastObserver
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference

class MagazineActivity : AbstractWebViewActivity(),
    BookmarkButtonView.BookmarkButtonListener,
    AddMyPocketHost,
    PocketToastHost {

    /**
     * Every view getter below reads through this one lazily inflated binding, so they all resolve
     * to the hierarchy that onCreate installs with setContentView.
     */
    private val binding by lazy { MyPocketTopBinding2.inflate(layoutInflater) }

    override val addMyPocketContentButton: AddMyPocketContentButton by lazy {
        binding.addMyPocketContentButton
    }

    override val myPocketTopToast: MyPocketTopToast by lazy {
        binding.myPocketTopToast
    }

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    override val progressBar: ProgressBar
        get() = binding.progressBar

    /**
     * Example: base ".../magazines/12" with preview key "k" becomes
     * ".../magazines/12?preview_key=k"; without a preview key the base is used unchanged.
     */
    override val url: String by lazy {
        val baseUrl = intent.getStringExtra("keyMagazineUrl").orEmpty()
        previewKey?.let { "$baseUrl?preview_key=$it" } ?: baseUrl
    }

    override val webView: WebView
        get() = binding.webView

    override val toolbar: Toolbar
        get() = binding.toolbar

    // Screens the page opens report nothing back here.
    override val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Falls back to -1 when the Intent has no id extra, and is passed on unchanged as magazineId
     * or articleID.
     */
    private val id: Int by lazy {
        intent.getIntExtra("keyMagazineId", -1)
    }

    /**
     * Null unless the extra is present; besides the URL query it is handed to the reactor as
     * referer or contentsKey.
     */
    private val previewKey: String? by lazy {
        intent.takeIf { it.hasExtra("keyPreviewKey") }?.getStringExtra("keyPreviewKey")
    }

    /**
     * Read only by shouldOverrideUrl.
     */
    private val shouldFinishWhenBackTransition: Boolean by lazy {
        intent.getBooleanExtra("keyShouldFinishWhenBackTransition", false)
    }

    /**
     * Every companion factory writes this extra, so the !! and the hard cast rely on the Activity
     * being started through one of them; otherwise the first access throws. The typed overload is
     * used on API 33 and later.
     */
    private val magazineViewState: MagazineViewState by lazy {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("keyMagazineViewState", MagazineViewState::class.java)!!
        } else {
            intent.getSerializableExtra("keyMagazineViewState") as MagazineViewState
        }
    }

    /**
     * Contents screens get a presenter whose action stream merges two bookmark buses: magazine-bus
     * events become ChangeBookmark and web-view-bus events become PromotePocket. Index screens get
     * MagazineIndexStore, cast to the shared Reactor type so the rest of the Activity handles both
     * alike.
     */
    override val reactor: Reactor<MagazineBookmarkState, *, out MagazineViewState> by lazy {
        when (val viewState = magazineViewState) {
            is MagazineViewState.ContentsViewState -> {
                MagazineContentsPresenter(
                    viewState = viewState,
                    magazineId = id,
                    referer = previewKey,
                    analytics = pvAnalytics,
                    actionStream = Observable.merge<MagazineBookmarkState>(
                        BookmarkEventBusHolder.magazineBus.asObservable().ofType(BookmarkEvent.MagazineEvent::class.java).map {
                            MagazineBookmarkState.ChangeBookmark(it)
                        },
                        BookmarkEventBusHolder.magazineWebViewBus.asObservable().ofType(BookmarkEvent.MagazineEvent::class.java).map {
                            MagazineBookmarkState.PromotePocket(it.magazineDTO, it.bookmarkViewState)
                        }
                    ),
                    firebaseTracker = miratiaFirebaseAnalytics,
                    repository = MagazineRepository(MagazineDataSource(this))
                )
            }
            is MagazineViewState.MagazineIndexViewState -> {
                @Suppress("UNCHECKED_CAST")
                MagazineIndexStore(
                    viewState = viewState,
                    articleID = id,
                    contentsKey = previewKey
                ) as Reactor<MagazineBookmarkState, *, out MagazineViewState>
            }
        }
    }

    private val navigator: Navigator by lazy {
        Navigator(WeakReference<Activity>(this))
    }

    /**
     * Null for index screens. For contents screens a page-view state is submitted only when the
     * view state carries a list item, pairing its tracking state with that item's catalyst
     * parameters; onResume then enables sending.
     */
    val pvAnalytics: StateSender? by lazy {
        (magazineViewState as? MagazineViewState.ContentsViewState)?.let {
            StateSender().also { stateSender ->
                val listItemDTO = it.listItemDTO
                if (listItemDTO != null) {
                    stateSender.submitState(
                        AnalyticsInputImpl.State(
                            it.pvAnalyticsInputState.orEmpty(),
                            listItemDTO.catalystParameters
                        )
                    )
                }
            }
        }
    }

    /**
     * Null for index screens. For contents screens with a list item, the salon flag chooses salon
     * or regular view params; without a list item the deferred object holds no params. onResume
     * marks it ready and flushes.
     */
    val miratiaFirebaseAnalytics: DeferredFirebaseParams? by lazy {
        val viewState = magazineViewState
        if (viewState is MagazineViewState.ContentsViewState) {
            DeferredFirebaseParams().also { deferred ->
                viewState.listItemDTO?.let {
                    val params = if (viewState.isSalon) {
                        FirebaseAnalyticsParamsDTO.ViewSalonMagazineParamsDTO(
                            trackState = viewState.pvAnalyticsInputState.orEmpty(),
                            pageGroup = "サロン",
                            magazineListItemDTO = it
                        )
                    } else {
                        FirebaseAnalyticsParamsDTO.ViewMagazineParamsDTO(
                            trackState = viewState.pvAnalyticsInputState.orEmpty(),
                            pageGroup = "サンプルメディア",
                            magazineListItemDTO = it
                        )
                    }
                    deferred.setParams(params)
                }
            }
        } else {
            null
        }
    }

    private val appBarLayoutAnimation: AppBarLayoutAnimation by lazy {
        AppBarLayoutAnimation(binding.appBarLayout, binding.progressBar)
    }

    /**
     * appBarVisible starts as null, so the first call always animates. The listener keeps
     * animating current so that a new request cancels a running slide before starting its own.
     */
    private class AppBarLayoutAnimation(
        private val appBarLayout: AppBarLayout,
        private val progressBar: ProgressBar
    ) {
        private var appBarVisible: Boolean? = null
        private var animating: Boolean = false
        private var animator: ViewPropertyAnimator? = null

        fun setAppBarVisible(visible: Boolean) {
            // Scroll callbacks arrive continuously; this early return starts a new animation only
            // when the requested visibility actually changes.
            if (appBarVisible == visible) return
            appBarVisible = visible
            // The progress bar is hidden on every visibility change, whether the bar is shown or
            // hidden.
            progressBar.setVisibleOrGone(false)
            if (animating) animator?.cancel()

            // Slides the app bar out of view above the top edge when hidden
            val targetY = if (visible) 0f else -appBarLayout.height.toFloat()
            animator = appBarLayout.animate()
                .translationY(targetY)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        animating = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        animating = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                        animating = true
                    }
                })
        }
    }

    /**
     * Branches on the launch view state, not the reactor's current one. Non-index screens send a
     * share action with the page's tracking state; index screens send the catalyst data of their
     * index DTO, or nothing when either is null.
     */
    private fun trackCatalystAction() {
        if (magazineViewState !is MagazineViewState.MagazineIndexViewState) {
            val map = mapOf<String, Any>(
                "action_page" to magazineViewState.pvAnalyticsInputState.orEmpty(),
                "tap_area" to "ヘッダー",
                "tap_link" to ""
            )
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    action = "シェアボタンクリック",
                    data = map
                )
            )
        } else {
            val viewState = magazineViewState as? MagazineViewState.MagazineIndexViewState
            viewState?.magazineIndexDTO?.catalyst?.let { catalyst ->
                Catalyst.trackAction(catalyst)
            }
        }
    }

    // Passes the new bookmark state (1 = bookmarked) to the bookmark button in the page
    private fun updateBookmarkState2(isBookmarked: Boolean) {
        webView.loadUrl("javascript:$('.js-app-bookmark-button').updateBookmarkState(${if (!isBookmarked) 1 else 0})")
    }

    /**
     * Reached from both share menu items; the action is tracked before the reactor receives
     * Loading.
     */
    private fun onMenuActionSelected() {
        trackCatalystAction()
        reactor.dispatch(MagazineBookmarkState.Loading)
    }

    /**
     * Uses the reactor's current state. Returns null for index screens or when there is no list
     * item, and callers then skip reading-list analytics.
     */
    private fun buildReadingListElement(): ReadingListElementViewState.Normal? {
        val viewState = reactor.currentViewState as MagazineViewState
        return when (viewState) {
            is MagazineViewState.ContentsViewState -> {
                viewState.listItemDTO?.let {
                    ReadingListElementViewState.Normal(
                        content = ReadingListElementViewState.ContentState.MagazineState(it)
                    )
                }
            }
            is MagazineViewState.MagazineIndexViewState -> null
        }
    }

    /**
     * Does nothing beyond setting the click type when no bookmark state exists, yet still returns
     * true so the long click is consumed. When not yet bookmarked, it updates the page and tracks
     * the add before dispatching Idle.
     */
    override fun onBookmarkLongClicked(): Boolean {
        val viewState = reactor.currentViewState as MagazineViewState
        binding.addMyPocketContentButton.clickType = AddMyPocketContentButton.ClickType.LongClick
        val bookmarkViewState = viewState.bookmarkViewState
        if (bookmarkViewState != null) {
            if (!bookmarkViewState.isBookmarked) {
                updateBookmarkState2(false)
                buildReadingListElement()?.let {
                    ReadingListAnalytics.trackAddToBookmark(it, magazineViewState.pvAnalyticsInputState.orEmpty())
                }
            }
            reactor.dispatch(MagazineBookmarkState.Idle)
        }
        return true
    }

    /**
     * Also reached from the action_bookmark menu item. When bookmarked, the page is updated and
     * Failed is dispatched. Otherwise the add is tracked and Idle is dispatched. A null bookmark
     * state leaves everything unchanged.
     */
    override fun onBookmarkToggled() {
        val viewState = reactor.currentViewState as MagazineViewState
        binding.addMyPocketContentButton.clickType = AddMyPocketContentButton.ClickType.SingleClick
        val bookmarkViewState = viewState.bookmarkViewState
        if (bookmarkViewState != null) {
            val isBookmarked = bookmarkViewState.isBookmarked
            updateBookmarkState2(isBookmarked)
            if (isBookmarked) {
                reactor.dispatch(MagazineBookmarkState.Failed)
            } else {
                buildReadingListElement()?.let {
                    ReadingListAnalytics.trackAddToBookmark(it, magazineViewState.pvAnalyticsInputState.orEmpty())
                }
                reactor.dispatch(MagazineBookmarkState.Idle)
            }
        }
    }

    /**
     * Hides the app bar as soon as the page reports it is ready.
     */
    override fun onPageReady() {
        appBarLayoutAnimation.setAppBarVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.let {
            it.setupActionBar(context = this)
        }

        binding.addMyPocketContentButton.setOnClickListener { showCalteFen() }
        binding.webView.onScrollChangedCallback = object : ObservableWebView.ScrollListener {
            override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Show the app bar while scrolling up, hide it otherwise
                val visible = t != 0 && t - oldt < 0
                appBarLayoutAnimation.setAppBarVisible(visible)
            }
        }

        // The page's own title wins over the view state title when non-empty.
        // invalidateOptionsMenu makes onCreateOptionsMenu and onPrepareOptionsMenu run again with
        // the new loaded and bookmark state.
        RxUtils.observeOnMain(reactor.viewStates).subscribe {
            val viewState = it as MagazineViewState
            binding.toolbar.title = webView.title.takeIf { title -> !title.isNullOrEmpty() } ?: viewState.title
            webView.setVisibleOrInvisible(viewState.isLoaded)
            invalidateOptionsMenu()
        }
        // Each effect is cast to NavigationTarget, so an effect of any other type throws here.
        RxUtils.observeOnMain(reactor.effectStream).subscribe {
            navigator.navigate(it as NavigationTarget)
        }

        binding.addMyPocketContentButton.fullScreen = true
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addMyPocketContentButton, supportFragmentManager))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val viewState = reactor.currentViewState as MagazineViewState
        // Until the view state reports loaded, no items are inflated. The menu appears only after
        // a later viewStates emission triggers invalidateOptionsMenu.
        if (viewState.isLoaded) {
            val resId = when (viewState) {
                is MagazineViewState.ContentsViewState -> R.menu.menu_magazine
                is MagazineViewState.MagazineIndexViewState -> R.menu.menu_magazine_index
            }
            menuInflater.inflateMenuWithTint(this, resId, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_bookmark -> {
                onBookmarkToggled()
                true
            }
            R.id.action_share, R.id.action_share_salon -> {
                onMenuActionSelected()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Filled icon with the on color when bookmarked, outlined with the off color otherwise.
        // The safe call covers menus where the bookmark item is absent, such as before loading.
        val bookmarkViewState = (reactor.currentViewState as MagazineViewState).bookmarkViewState
        if (bookmarkViewState != null) {
            val isBookmarked = bookmarkViewState.isBookmarked
            val menuItem = menu.findMenuItem(R.id.action_bookmark)
            menuItem?.icon = if (isBookmarked) {
                DrawableUtil.getTintedDrawableFromColorRes(this, R.drawable.ic_bookmark_white_24dp, R.color.bookmark_icon_on)
            } else {
                DrawableUtil.getTintedDrawableFromColorRes(this, R.drawable.ic_bookmark_border_white_24dp, R.color.bookmark_icon_off)
            }
            return super.onPrepareOptionsMenu(menu)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Runs on every resume: analytics sending is re-enabled, pending Firebase params are flushed
     * and the reactor receives Dismissed.
     */
    override fun onResume() {
        super.onResume()
        pvAnalytics?.enabled = true
        miratiaFirebaseAnalytics?.setReadyAndFlush(true)
        reactor.dispatch(MagazineBookmarkState.Dismissed)
        WindowFlagUtil.setFlags(window)
    }

    override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
        // Only a salon URL with the back-transition flag set closes this screen. Returning true
        // keeps the WebView from loading it, and false lets it load normally.
        return if (url != null && url.isNotBlank() && WebURLValidation.isSalonUrl(url) && shouldFinishWhenBackTransition) {
            finish()
            true
        } else {
            false
        }
    }

    companion object {

        /**
         * Only this factory embeds the list item DTO and bookmark state. Page-view analytics,
         * Firebase params and reading-list tracking need them, so intents from the other factories
         * leave those empty.
         */
        fun createIntentFromDto(
            context: Context,
            magazineListItemDTO: MagazineListItemDTO,
            bookmarkViewState: BookmarkViewState,
            previewKey: String? = null,
            shouldFinishWhenBackTransition: Boolean = false
        ): Intent {
            val intent = Intent(context, MagazineActivity::class.java)
            val isSalon = magazineListItemDTO.type == MagazineListItemDTO.MagazineType.Salon
            intent.putExtra("keyMagazineId", magazineListItemDTO.id)
            intent.putExtra("keyMagazineUrl", magazineUrl(magazineListItemDTO.id, isSalon))
            intent.putExtra(
                "keyMagazineViewState",
                MagazineViewState.ContentsViewState(isSalon, magazineListItemDTO, bookmarkViewState)
            )
            intent.putExtra("keyShouldFinishWhenBackTransition", shouldFinishWhenBackTransition)
            previewKey?.let { intent.putExtra("keyPreviewKey", it) }
            return intent
        }

        /**
         * Always a non-salon contents state with the back-transition flag off, loading the
         * caller's URL.
         */
        fun createContentsIntent(
            context: Context,
            magazineId: Int,
            magazineUrl: String,
            previewKey: String?
        ): Intent {
            val intent = Intent(context, MagazineActivity::class.java)
            intent.putExtra("keyMagazineId", magazineId)
            intent.putExtra("keyMagazineUrl", magazineUrl)
            intent.putExtra("keyShouldFinishWhenBackTransition", false)
            intent.putExtra(
                "keyMagazineViewState",
                MagazineViewState.ContentsViewState(false)
            )
            previewKey?.let { intent.putExtra("keyPreviewKey", it) }
            return intent
        }

        /**
         * isSalon defaults to false, so by default the URL uses the /magazines/ path rather than
         * /salon_magazines/.
         */
        fun createSalonIntent(
            context: Context,
            magazineId: Int,
            shouldFinishWhenBackTransition: Boolean = false,
            isSalon: Boolean = false,
            previewKey: String? = null
        ): Intent {
            val intent = Intent(context, MagazineActivity::class.java)
            intent.putExtra("keyMagazineId", magazineId)
            intent.putExtra("keyMagazineUrl", magazineUrl(magazineId, isSalon))
            intent.putExtra("keyShouldFinishWhenBackTransition", shouldFinishWhenBackTransition)
            intent.putExtra(
                "keyMagazineViewState",
                MagazineViewState.ContentsViewState(isSalon)
            )
            previewKey?.let { intent.putExtra("keyPreviewKey", it) }
            return intent
        }

        /**
         * The index view state carries no DTO, so trackCatalystAction sends nothing for screens
         * started this way.
         */
        fun createIndexIntent(
            context: Context,
            magazineId: Int,
            previewKey: String? = null
        ): Intent {
            val intent = Intent(context, MagazineActivity::class.java)
            intent.putExtra("keyMagazineId", magazineId)
            intent.putExtra("keyMagazineUrl", magazineGroupUrl(magazineId))
            intent.putExtra(
                "keyMagazineViewState",
                MagazineViewState.MagazineIndexViewState()
            )
            previewKey?.let { intent.putExtra("keyPreviewKey", it) }
            return intent
        }

        /**
         * Unlike createIndexIntent, no preview key can be passed, and the DTO's catalyst data is
         * available for share tracking.
         */
        fun createIndexIntentFromDto(context: Context, magazineIndexDTO: MagazineIndexDTO): Intent {
            val intent = Intent(context, MagazineActivity::class.java)
            intent.putExtra("keyMagazineId", magazineIndexDTO.id)
            intent.putExtra("keyMagazineUrl", magazineGroupUrl(magazineIndexDTO.id))
            intent.putExtra(
                "keyMagazineViewState",
                MagazineViewState.MagazineIndexViewState(magazineIndexDTO)
            )
            return intent
        }

        /**
         * Uses the caller's URL as given, with no preview key and no list item DTO.
         */
        fun createMagazineIntent(
            context: Context,
            magazineId: Int,
            magazineUrl: String,
            shouldFinishWhenBackTransition: Boolean = false,
            isSalon: Boolean = false
        ): Intent {
            val intent = Intent(context, MagazineActivity::class.java)
            intent.putExtra("keyMagazineId", magazineId)
            intent.putExtra("keyMagazineUrl", magazineUrl)
            intent.putExtra("keyShouldFinishWhenBackTransition", shouldFinishWhenBackTransition)
            intent.putExtra(
                "keyMagazineViewState",
                MagazineViewState.ContentsViewState(isSalon)
            )
            return intent
        }

        /**
         * Example: id 42 with isSalon true gives MainHost.baseUrl + "/salon_magazines/42"; with
         * false it gives "/magazines/42".
         */
        fun magazineUrl(magazineId: Int, isSalon: Boolean): String {
            val sb = java.lang.StringBuilder()
            sb.append(MainHost.baseUrl)
            sb.append(if (isSalon) "/salon_magazines/" else "/magazines/")
            sb.append(magazineId)
            return sb.toString()
        }

        /**
         * Example: id 7 gives MainHost.baseUrl + "/magazine_groups/7"; used only by the two index
         * factories.
         */
        private fun magazineGroupUrl(magazineId: Int): String {
            val sb = java.lang.StringBuilder()
            sb.append(MainHost.baseUrl)
            sb.append("/magazine_groups/")
            sb.append(magazineId)
            return sb.toString()
        }
    }
}
