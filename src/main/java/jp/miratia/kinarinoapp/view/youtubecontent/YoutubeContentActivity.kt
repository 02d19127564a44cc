/*
 * Hosts the YouTube content detail screen. It reads a content id from the launching Intent, and
 * optionally a list-item DTO and a bookmark state, then shows YoutubeContentFragment and owns the
 * bookmark floating button and the full-screen layer. Taps on the button go through
 * onBookmarkToggled or onBookmarkLongClicked into the BookmarkStore. The store also receives
 * Loaded when the detail arrives, plus bookmark bus events. The store's viewStates drive the
 * toolbar title and button icon, and its effects become navigation. Several members cast the
 * store's current state to YoutubeContentViewState.
 */
package jp.miratia.kinarinoapp.view.youtubecontent

import app.youtube.state.YoutubeBookmarkState
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import app.fragment.BaseActivity
import app.databinding.AddMyPocketBinding
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.youtubecontent.YoutubeContentDetailDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.fadeIn
import jp.miratia.kinarinoapp.extension.fadeOut
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import pockettoast.MyPocketToastObserver
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.pocket.PocketToastHost
import rx.bindToLifecycle
import app.common2.observeOnMain
import state.YoutubeContentViewState
import app.pocket.bookmark.BookmarkStore
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

/**
 * @see [YoutubeContentFragment]
 *
 * < Youtuberコンテンツ詳細 画面>
 */
class YoutubeContentActivity :
    BaseActivity(), FragmentSwitcher,
    YoutubeContentHost,
    PocketToastHost {

    companion object {

        /**
         * Intent extra keys: the factory methods below write them and the lazy properties read
         * them back.
         */
        private const val KEY_YOUTUBE_CONTENT_ID =
            "keyYoutubeContentId"

        private const val KEY_YOUTUBE_CONTENT_LIST_ITEM_DTO =
            "keyYoutubeContentListItemDTO"

        private const val KEY_BOOKMARK_VIEW_STATE =
            "keyBookmarkViewState"

        /**
         * Carries only the id, so the DTO and bookmark state resolve to null and the store starts
         * without them until onYoutubeContentLoaded dispatches Loaded.
         */
        fun createIntent(context: Context, youtubeContentId: Int): Intent {
            return Intent(context, YoutubeContentActivity::class.java).apply {
                putExtra(KEY_YOUTUBE_CONTENT_ID, youtubeContentId)
            }
        }

        /**
         * Also passes the list item and its bookmark state, so the title and icon can be set
         * before the detail loads; the id is read from the DTO so both extras agree.
         */
        fun createIntentWithItem(
            context: Context,
            youtubeContentListItemDTO: YoutubeContentListItemDTO,
            bookmarkViewState: BookmarkViewState
        ): Intent {
            return Intent(context, YoutubeContentActivity::class.java).apply {
                putExtra(KEY_YOUTUBE_CONTENT_ID, youtubeContentListItemDTO.id)
                putExtra(KEY_YOUTUBE_CONTENT_LIST_ITEM_DTO, youtubeContentListItemDTO)
                putExtra(KEY_BOOKMARK_VIEW_STATE, bookmarkViewState)
            }
        }
    }

    /**
     * True between the start and end callbacks of a fade, so show and hide calls made during an
     * animation are dropped rather than stacked.
     */
    private var fabAnimating = false

    /*
     <アイテムID>
     */
    private val youtubeContentId by lazy {
        // Yields -1 when the extra is absent.
        intent.getIntExtra(KEY_YOUTUBE_CONTENT_ID, -1)
    }

    /*
     <Itemオブジェクト>
     */
    private val youtubeContentListItemDto: YoutubeContentListItemDTO? by lazy {
        // From API 33 the typed overload is used; older versions need the deprecated untyped call
        // and a nullable cast, which gives null when the extra is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                KEY_YOUTUBE_CONTENT_LIST_ITEM_DTO,
                YoutubeContentListItemDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_YOUTUBE_CONTENT_LIST_ITEM_DTO) as YoutubeContentListItemDTO?
        }
    }

    /*
     <ブックマーク用状態監視オブジェクト>
     */
    private val bookmarkViewState: BookmarkViewState? by lazy {
        // Same version split as the DTO above; null when launched through createIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                KEY_BOOKMARK_VIEW_STATE,
                BookmarkViewState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_BOOKMARK_VIEW_STATE) as BookmarkViewState?
        }
    }

    /*
     <画面DataBinding1>
     */
    private val binding: AddMyPocketBinding by lazy {
        AddMyPocketBinding.inflate(layoutInflater)
    }

    /*
     <画面DataBinding2>
     */
    override val addMyPocketContentButton: AddMyPocketContentButton by lazy {
        binding.addMyPocketContentButton
    }

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    /*
     <画面DataBinding3>
     */
    override val myPocketTopToast: MyPocketTopToast by lazy {
        binding.myPocketTopToast
    }

    /*
     <ブックマーク用ViewModel(Store)>
     */
    override val reactor: BookmarkStore by lazy {
        // Seeded from the Intent extras, either of which may be null.
        val initialState = YoutubeContentViewState(youtubeContentListItemDto, bookmarkViewState)
        // Only YoutubeContentEvent instances from the shared bus pass ofType, each wrapped as
        // ChangeBookmark so the store picks up bookmark changes posted on that bus.
        val bookmarkChanges = BookmarkEventBusHolder.youtubeContentBus.asObservable()
            .ofType(BookmarkEvent.YoutubeContentEvent::class.java).map<YoutubeBookmarkState> { state ->
            YoutubeBookmarkState.ChangeBookmark(state)
        }
        // Built on first access; the repository's data source is given this activity as its
        // context.
        BookmarkStore(initialState, youtubeContentId, bookmarkChanges, MagazineRepository(MagazineDataSource(this)))
    }

    /*
     <画面遷移用>
     */
    private val navigator: NavigationDispatcher by lazy {
        NavigationDispatcher(WeakReference(this))
    }

    /*
     <コンテンツタイプ名>
     */
    private val contentTypeName: String?
        get() = (reactor.currentViewState as YoutubeContentViewState).youtubeContentListItemDTO?.contentTypeName

    /*
     ***********************************************************************************
        プロパティここまで
     ***********************************************************************************
     */

    /*
     <Youtuberコンテンツが取得出来たらブックマーク用ViewModelに通知する>
     */
    override fun onYoutubeContentLoaded(youtubeContentDetailDTO: YoutubeContentDetailDTO) {
        // existMyPocket is nullable and counts as false when missing; isBookmarked and
        // bookmarksCount come straight from the loaded detail's list item.
        with(youtubeContentDetailDTO.listItem) {
            reactor.dispatch(
                YoutubeBookmarkState.Loaded(this, isBookmarked, bookmarksCount, existMyPocket ?: false)
            )
        }
    }

    /*
     <アニメーション中でなければFABを非表示にする>
     */
    fun hideFabBookmarkIcon() {
        val fab = binding.fabBookmarkIcon
        // Skipped when already GONE or during a fade; GONE is set only in the end callback so the
        // fade-out stays visible.
        if (!fabAnimating && fab.visibility != View.GONE) {
            fab.fadeOut(200L, {
                fabAnimating = true
            }, {
                fabAnimating = false
                fab.visibility = View.GONE
            })
        }
    }

    /*
     <アニメーション中でなければFABを表示する>
     */
    fun showFabBookmarkIcon() {
        val fab = binding.fabBookmarkIcon
        // Skipped when already visible or during a fade; VISIBLE is set in the start callback so
        // the fade-in can be seen.
        if (!fabAnimating && fab.visibility != View.VISIBLE) {
            fab.fadeIn(200L, {
                fabAnimating = true
                fab.visibility = View.VISIBLE
            }, {
                fabAnimating = false
            })
        }
    }

    /**
     * Layout id exposed through the FragmentSwitcher contract.
     */
    override val containerId: Int = R.id.add_my_pocket_content_layout

    override fun onBookmarkLongClicked(): Boolean {
        // Records the gesture on the button before the store is updated.
        binding.addMyPocketContentButton.clickType = AddMyPocketContentButton.ClickType.LongClick
        val viewState = reactor.currentViewState as YoutubeContentViewState
        // With no bookmark state nothing is tracked or dispatched, yet true is still returned so
        // the long press counts as consumed.
        viewState.bookmarkViewState?.run {
            if (isBookmarked.not()) {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        String.format("お気に入り追加(%s)_ロングタップ", contentTypeName),
                        mapOf("action_page" to String.format("%s_再生ページ", contentTypeName))
                    )
                )
            }
            // Dispatched whether or not the content is already bookmarked; only the analytics
            // event depends on that.
            reactor.dispatch(YoutubeBookmarkState.Initial)
        }
        return true
    }

    override fun onBookmarkToggled() {
        binding.addMyPocketContentButton.clickType = AddMyPocketContentButton.ClickType.SingleClick
        val viewState = reactor.currentViewState as YoutubeContentViewState
        viewState.bookmarkViewState?.run {
            // A tap on bookmarked content dispatches Reset; otherwise it tracks an add and
            // dispatches Initial, the same action a long press sends.
            if (isBookmarked) {
                reactor.dispatch(YoutubeBookmarkState.Reset)
            } else {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        String.format("お気に入り追加(%s)", contentTypeName),
                        mapOf("action_page" to String.format("%s_再生ページ", contentTypeName))
                    )
                )
                reactor.dispatch(YoutubeBookmarkState.Initial)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupToolbar, which installs the toolbar from this
        // binding.
        setContentView(binding.root)
        setupToolbar()

        // <マイポケット追加ボタン clickListener>
        binding.addMyPocketContentButton.setOnClickListener {
            showCalteFen()
        }

        with(binding.fabBookmarkIcon) {
            // The first icon comes from the Intent's bookmark state; later states replace it in
            // the viewStates subscription.
            bookmarkViewState?.run { setImageResource(bookmarkIconRes) }
            setOnClickListener { onBookmarkToggled() }
            setOnLongClickListener { onBookmarkLongClicked() }
        }
        // <画面遷移用Extra情報からFragmentを生成して描画>
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the existing
            // fragment, so adding it again would duplicate it.
            showFragment(YoutubeContentFragment.newInstance(youtubeContentId, youtubeContentListItemDto, bookmarkViewState))
        }
        // <画面タイトル>
        // The store's bookmark changes arrive on the request's thread; the screen takes them on the main thread.
        reactor.viewStates
            .observeOnMain()
            .bindToLifecycle(this)
            .subscribe {
                supportActionBar?.apply {
                    // The Intent DTO's title wins; the state's DTO title is used only when no DTO
                    // was passed in.
                    title = youtubeContentListItemDto?.run { title } ?: it.youtubeContentListItemDTO?.title
                }
                // Rebuilds the options menu on every emitted state.
                invalidateOptionsMenu()
                // <ブックマーク用アイコン画像切り替え>
                it.bookmarkViewState?.run { binding.fabBookmarkIcon.setImageResource(bookmarkIconRes) }
            }
        // Every effect is cast to NavigationEvent, so the store must emit only that type here.
        reactor.effectStream
            .observeOnMain()
            .bindToLifecycle(this)
            .subscribe { effect ->
                navigator.navigate(effect as NavigationEvent)
            }
        // Both observers follow this activity's lifecycle and work on the same add-to-pocket
        // button and fragment manager.
        lifecycle.addObserver(
            AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, supportFragmentManager)
        )
        lifecycle.addObserver(
            MyPocketToastObserver(binding.addMyPocketContentButton, supportFragmentManager)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // The toolbar's up arrow simply closes this screen.
        item.itemId == android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onShowFullScreen(view: View) {
        // Entering full screen hides the toolbar and top toast, then shows the container that
        // receives the given view.
        setChromeVisible(true)
        binding.fullScreenLayout.addView(view)
    }

    fun getButton2(): AddMyPocketContentButton = addMyPocketContentButton

    override fun onHideFullScreen() {
        setChromeVisible(false)
        // Clearing the container drops the view that onShowFullScreen added.
        binding.fullScreenLayout.removeAllViews()
    }

    /**
     * isExist true means full screen: the toolbar and toast are gone and the container shows;
     * false reverses all three.
     */
    private fun setChromeVisible(isExist: Boolean) {
        binding.toolBar.setVisibleOrGone(!isExist)
        binding.myPocketTopToast.setVisibleOrGone(!isExist)
        binding.fullScreenLayout.setVisibleOrGone(isExist)
    }

    /**
     * [Toolbar] 設定
     */
    private fun setupToolbar() {
        // Must run before the viewStates subscription sets the title, since supportActionBar stays
        // null until a toolbar is set.
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setupActionBar(this)
    }
}
