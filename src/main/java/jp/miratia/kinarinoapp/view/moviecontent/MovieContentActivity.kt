/*
 * Hosts a movie content screen: it shows MovieContentFragment in the fragment container, fades the
 * toolbar in as the content scrolls, and drives a bookmark floating button. Intent extras seed
 * MovieContentActionProcessor (the reactor). The bookmark buttons dispatch BookmarkState actions
 * to it, and its view-state stream updates the title, menu and button icon. Its effect stream is
 * routed to Navigator. onCreate must run setupToolbar before any scroll callback, because
 * onScrollChanged and updateActionBarIcon use the toolbar drawable and scrollPosition that
 * setupToolbar and the scroll callbacks set. contentType, set from extras or by setContentType,
 * labels the analytics events sent when bookmarking.
 */
package jp.miratia.kinarinoapp.view.moviecontent

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.binding.visibility.setupActionBar
import app.common2.ColorUtils
import app.common2.RxUtils
import app.databinding.MyPocketBinding
import app.fragment.BaseActivity
import app.moviecontent.MovieContentActionProcessor
import app.moviecontent.bookmark.BookmarkState
import app.navigation3.DeepLinkDestination
import app.pocket.PocketToastHost
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import pockettoast.MyPocketToastObserver
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import navigation.Navigator
import app.viewstate.MovieContentViewState
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.DrawableUtil
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO.Type
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.fadeIn
import jp.miratia.kinarinoapp.extension.fadeOut
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton.ClickType
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import java.lang.ref.WeakReference

/**
 * Acts as the fragment switching host through containerId and hostFragmentManager, as the movie
 * content host for the fragment's bookmark and scroll callbacks, and as the pocket toast host
 * through the two binding-backed views.
 */
class MovieContentActivity : BaseActivity(), FragmentSwitcher,
    MovieContentHost, PocketToastHost {

    private val movieContentId by lazy {
        // Falls back to -1 when the intent carries no id extra. Both factory methods in the
        // companion always put one.
        intent.getIntExtra(keyMovieContentId, -1)
    }

    private val movieContentListItemDTO: MovieContentListItemDTO? by lazy {
        // From API 33 the typed overload is used, and older releases use the cast form. The result
        // is null for intents built with createIntent, which puts only the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(keyMovieContentListItemDTO, MovieContentListItemDTO::class.java)
        else
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(keyMovieContentListItemDTO) as MovieContentListItemDTO?
    }

    private val bookmarkViewState: BookmarkViewState? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(keyBookmarkViewState, BookmarkViewState::class.java)
        else
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(keyBookmarkViewState) as BookmarkViewState?
    }

    /**
     * Lazy, so inflation happens on first access inside onCreate, when layoutInflater is
     * available.
     */
    private val binding by lazy {
        MyPocketBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in setupToolbar. A scroll callback arriving before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarBackgroundDrawable: ColorDrawable

    private val argbEvaluator = ArgbEvaluator()
    private val white by lazy { ContextCompat.getColor(this, R.color.white) }
    private val grayDarkest by lazy { ContextCompat.getColor(this, R.color.gray_darkest) }

    /**
     * Last scroll fraction, 0 to 1. It is kept so that updateActionBarIcon can recompute the arrow
     * tint when the menu is re-prepared.
     */
    private var scrollPosition = 0f
    private var optionsMenu: Menu? = null
    private var contentType: Type = Type.Undefined
    /**
     * Set true by the fade callbacks while a fade is running and cleared when it ends, so
     * overlapping show and hide animations are not started.
     */
    private var isFabHidden: Boolean = false

    /**
     * Built on first access with a view state seeded from the intent extras. Bookmark events from
     * the shared bus are filtered to MovieContentEvent and wrapped as ChangeBookmarkState, so
     * bookmark changes made on other screens reach this reactor.
     */
    override val reactor: MovieContentActionProcessor by lazy {
        MovieContentActionProcessor(
            MovieContentViewState(movieContentListItemDTO, bookmarkViewState),
            movieContentId,
            BookmarkEventBusHolder.movieContentBus.asObservable().ofType(BookmarkEvent.MovieContentEvent::class.java).map { BookmarkState.ChangeBookmarkState(it) },
            MagazineRepository(MagazineDataSource(this))
        )
    }

    override fun showMovieContentDetail(movieContentDetailDTO: MovieContentDetailDTO) {
        // A detail with no listItem dispatches nothing. A null existMyPocket is treated as false.
        movieContentDetailDTO.listItem?.let {
            this.reactor.dispatch(BookmarkState.OnLoaded(it, it.isBookmarked, it.bookmarksCount, it.existMyPocket ?: false))
        }
    }

    private val navigator by lazy { Navigator(WeakReference(this)) }
    override val addMyPocketContentButton: AddMyPocketContentButton by lazy { binding.addMyPocketContentButton }

    override val myPocketTopToast: MyPocketTopToast by lazy { binding.myPocketTopToast }

    private val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    override val containerId: Int = R.id.fragmentContainer

    override val hostFragmentManager: FragmentManager get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()

        // The initial label comes from the extras. It stays Undefined for id-only intents until
        // the fragment calls setContentType.
        contentType = movieContentListItemDTO?.type ?: Type.Undefined

        NotificationPromptManager.nextLaunchCount()

        binding.addMyPocketContentButton.setOnClickListener { showCalteFen() }

        binding.fabBookmarkIcon.setOnClickListener { onBookmarkToggled() }
        binding.fabBookmarkIcon.setOnLongClickListener { onBookmarkLongClicked() }
        // Shows the icon from the extra at once, before the reactor emits its first view state.
        bookmarkViewState?.let {
            binding.fabBookmarkIcon.setImageResource(it.bookmarkIconRes)
        }

        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            showFragment(MovieContentFragment.createArgument(movieContentId, movieContentListItemDTO, bookmarkViewState))
        }

        RxUtils.observeOnMain(reactor.viewStates).subscribe { viewState ->
            supportActionBar?.apply {
                // The title from the intent DTO wins over the one in the view state. The title
                // stays invisible until scrolling raises its alpha.
                title = movieContentListItemDTO?.title ?: viewState.title
            }
            // Triggers onPrepareOptionsMenu, which re-tints the up arrow.
            invalidateOptionsMenu()
            val bookmarkViewState = viewState.bookmarkViewState
            bookmarkViewState?.let {
                binding.fabBookmarkIcon.setImageResource(it.bookmarkIconRes)
            }
        }

        RxUtils.observeOnMain(reactor.effectStream).subscribe { navigationEffect ->
            navigator.navigate(navigationEffect as DeepLinkDestination)
        }
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addMyPocketContentButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addMyPocketContentButton, supportFragmentManager))
    }

    @Suppress("DEPRECATION")
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        // The toolbar starts as a fully transparent white background with a transparent title, so
        // the content shows beneath it until onScrollChanged raises the alpha.
        toolbarBackgroundDrawable = ColorDrawable(
            ContextCompat.getColor(this, R.color.white)
        )
        toolbarBackgroundDrawable.alpha = 0
        supportActionBar?.setBackgroundDrawable(toolbarBackgroundDrawable)
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Acts on key release, when the music stream volume can be read. A volume of 0 passes true
        // to setPlaybackEnabled. The event still goes to super, so normal volume handling is
        // unchanged.
        if (event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    val isMute = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                    val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                    if (fragment is MovieContentFragment) {
                        fragment.setPlaybackEnabled(isMute)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBookmarkLongClicked(): Boolean {
        // Returning true consumes the long press, so the single-click toggle does not also fire.
        // The analytics event is sent only when the item is not yet bookmarked, but Idle is
        // dispatched either way.
        binding.addMyPocketContentButton.clickType = ClickType.LongClick
        reactor.currentViewState.bookmarkViewState?.let {
            if (!it.isBookmarked) {
                // For example, a contentType of Undefined yields the label
                // "お気に入り追加(Undefined)_ロングタップ".
                val logName = "お気に入り追加(${contentType.name})_ロングタップ"
                val logPage = "${contentType.name}_再生ページ"
                Catalyst.track(AnalyticsInputImpl.Action(logName, mapOf("action_page" to logPage)))
            }
            reactor.dispatch(BookmarkState.Idle)
        }
        return true
    }

    override fun onBookmarkToggled() {
        binding.addMyPocketContentButton.clickType = ClickType.SingleClick
        // With no bookmark view state yet, the tap does nothing. A bookmarked item dispatches
        // Loading. An unbookmarked one logs the add event and dispatches Idle.
        reactor.currentViewState.bookmarkViewState?.let {
            when (it.isBookmarked) {
                true -> {
                    reactor.dispatch(BookmarkState.Loading)
                }
                false -> {
                    val logName = "お気に入り追加(${contentType.name})"
                    val logPage = "${contentType.name}_再生ページ"
                    Catalyst.track(AnalyticsInputImpl.Action(logName, mapOf("action_page" to logPage)))
                    reactor.dispatch(BookmarkState.Idle)
                }
            }
        }
    }

    override fun setContentType(type: Type) {
        contentType = type
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Keeps the menu that the framework prepared. updateActionBarIcon then tints the up arrow
        // for the current scroll fraction.
        this.optionsMenu = menu
        updateActionBarIcon()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun updateActionBarIcon() {
        supportActionBar?.apply {
            // Interpolates each ARGB channel from white at 0 to grayDarkest at 1. A fraction of
            // 0.5 gives the per-channel midpoint. If the result is not an Int, it falls back to
            // white.
            val color = argbEvaluator.evaluate(scrollPosition, white, grayDarkest) as? Int
            this.setHomeAsUpIndicator(DrawableUtil.getTintedDrawable(this@MovieContentActivity, R.drawable.ic_arrow_back, color ?: white))
        }
    }

    /**
     * @param scrollRatio スクロール位置の割合（0〜1）
     */
    override fun onScrollChanged(scrollRatio: Float) {
        scrollPosition = scrollRatio
        // The fraction is scaled to a byte alpha with truncation, so 0.5 gives 127 and 1.0 gives
        // 255. The drawable is set again after the alpha change, and the title colour follows the
        // same alpha.
        val newAlpha = (scrollRatio * 255).toInt()
        toolbarBackgroundDrawable.alpha = newAlpha
        supportActionBar?.setBackgroundDrawable(toolbarBackgroundDrawable)
        binding.toolbar.setTitleTextColor(ColorUtils.colorForAlpha(newAlpha))
        updateActionBarIcon()
    }

    fun startHidingFabBookmarkIconIfNecessary() {
        // Skips while a fade is already running or the button is already GONE. The trailing block
        // clears the flag and sets GONE.
        if (!isFabHidden && binding.fabBookmarkIcon.visibility != View.GONE) {
            val target = binding.fabBookmarkIcon
            target.fadeOut(200L, {isFabHidden = true}) {
                isFabHidden = false
                target.visibility = View.GONE
            }
        }
    }

    fun startShowingFabBookmarkIconIfNecessary() {
        // Skips while a fade is running or the button is already VISIBLE. The start block sets
        // VISIBLE so that the fade-in can be seen.
        if (!isFabHidden && binding.fabBookmarkIcon.visibility != View.VISIBLE) {
            val target = binding.fabBookmarkIcon
            target.fadeIn(200L, {isFabHidden = true; target.visibility = View.VISIBLE}) {
                isFabHidden = false
            }
        }
    }

    companion object {
        private const val keyMovieContentId = "keyMovieContentId"
        private const val keyMovieContentListItemDTO = "keyMovieContentListItemDTO"
        private const val keyBookmarkViewState = "keyBookmarkViewState"

        /**
         * Carries only the id, so the list item and bookmark state are null and the screen waits
         * for the reactor's view states.
         */
        fun createIntent(context: Context, movieContentId: Int): Intent {
            val intent = Intent(context, MovieContentActivity::class.java)
            intent.putExtra(keyMovieContentId, movieContentId)
            return intent
        }

        fun createIntentWithDetails(context: Context, movieContentListItemDTO: MovieContentListItemDTO, bookmarkViewState: BookmarkViewState): Intent {
            val intent = Intent(context, MovieContentActivity::class.java)
            // The id is taken from the DTO so that movieContentId and the DTO always describe the
            // same item.
            intent.putExtra(keyMovieContentId, movieContentListItemDTO.id)
            intent.putExtra(keyMovieContentListItemDTO, movieContentListItemDTO)
            intent.putExtra(keyBookmarkViewState, bookmarkViewState)
            return intent
        }
    }
}
