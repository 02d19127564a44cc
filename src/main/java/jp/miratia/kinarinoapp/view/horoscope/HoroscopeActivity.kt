/*
 * Hosts a two-page horoscope pager and connects it to a HoroscopeStore whose initial state comes
 * from the parameter map carried in the launching Intent. Taps on readings, bookmarks and the
 * settings menu item become HoroscopeAction dispatches to that store. The store's effect stream is
 * turned into navigation, toasts and dialogs. A settings-update bus re-dispatches SettingsUpdated
 * with the same parameters. Both subscriptions are opened in onCreate and disposed in onDestroy.
 * Track-state changes are passed on to each attached fragment that implements HoroscopeListener.
 */
package jp.miratia.kinarinoapp.view.horoscope

import app.horoscope.action.HoroscopeAction
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import app.fragment.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.MyPocketFragmentBinding2
import app.press.PressAction
import app.binding.visibility.addFragment
import app.binding.visibility.setupActionBar
import app.horoscope.HoroscopeViewState
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.HoroscopeSettingsUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.settings.EditHoroscopeSettingActivity
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import pockettoast.MyPocketToastObserver
import reading.ReadingBookmarkButtonDelegate
import reading.ReadingListViewDelegate
import app.horoscope.viewmodel.HoroscopeStore
import app.common2.applySchedulers
import app.common2.bindTabBoldSelection
import app.common2.observeOnMain
import extensions.showToast
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.io.Serializable
import java.util.HashMap

class HoroscopeActivity :
    BaseActivity(),
    HoroscopeView,
    ReadingListViewDelegate,
    ReadingBookmarkButtonDelegate,
    HoroscopeListener,
    AddMyPocketHost,
    PocketToastHost {
    /**
     * Subscription to the horoscope settings update bus; stays null until onCreate assigns it.
     */
    private var disposable: Disposable? = null
    /**
     * Subscription to the store's effect stream, which drives navigation and messages.
     */
    private var effectDisposable: Disposable? = null

    /**
     * The add button and toast properties below read their views from this same lazily inflated
     * binding, so they all refer to the views shown by setContentView.
     */
    private val binding by lazy {
        MyPocketFragmentBinding2.inflate(layoutInflater)
    }

    override val addMyPocketContentButton: AddMyPocketContentButton by lazy {
        binding.addButton
    }

    override val myPocketTopToast: MyPocketTopToast by lazy {
        binding.toast
    }

    /**
     * Page to open first; an absent extra gives 0, the first tab.
     */
    private val initialActiveContentIndex: Int by lazy {
        intent.getIntExtra(keyInitialActiveContentIndex, 0)
    }

    /**
     * API 33 and later use the typed getSerializableExtra overload, and older versions use the
     * untyped one with a cast. Only the map class is checked, not its key or value types. The !!
     * makes the first access throw when the extra was never put, so this activity has to be
     * started through createIntent.
     */
    private val parameter: HashMap<String, Any> by lazy {
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_REQUEST_PARAMETERS, HashMap::class.java)
        } else {
            intent.getSerializableExtra(KEY_REQUEST_PARAMETERS) as HashMap<*, *>?
        }
        @Suppress("UNCHECKED_CAST")
        serializable!! as HashMap<String, Any>
    }

    /**
     * Built on first access with the parameter map as initial state, every PressEvent from the
     * bookmark bus mapped to BookmarkEventReceived, this activity, and a repository over a data
     * source bound to this context.
     */
    override val reactor: HoroscopeStore by lazy {
        HoroscopeStore(
            HoroscopeViewState(parameter, null),
            BookmarkEventBusHolder.pressBus.asObservable().ofType(BookmarkEvent.PressEvent::class.java).map { HoroscopeAction.BookmarkEventReceived(it) },
            this,
            MagazineRepository(MagazineDataSource(this))
        )
    }

    /**
     * Hands the support fragment manager to the pocket host contracts.
     */
    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * Analytics reads from the same store instance that receives every dispatch.
     */
    override fun getTrackingSource(): HoroscopeStore = reactor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before the toolbar from the binding can become the support
        // action bar.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)

        supportActionBar?.title = "星座占い"
        supportActionBar?.setupActionBar(this)
        binding.addButton.setOnClickListener { showCalteFen() }

        // Each element pairs a tab title with a factory. The index given to
        // HoroscopeFragment.create (0 or 1) matches the position of its title.
        val fragmentList =
            listOf(
                FragmentFactoryPagerAdapterElement("今日の結果") { HoroscopeFragment.create(0) },
                FragmentFactoryPagerAdapterElement("明日の結果") { HoroscopeFragment.create(1) }
            )
        binding.viewPager.adapter = FragmentFactoryPagerAdapter(supportFragmentManager, lifecycle, fragmentList)
        // Tab text is looked up by position in the same list, so tabs and pages stay in the same
        // order. attach() runs after the adapter has been set.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = fragmentList[position].title
        }.attach()
        binding.tabLayout.bindTabBoldSelection()

        // Passing false jumps straight to the requested page without a scroll animation.
        binding.viewPager.setCurrentItem(initialActiveContentIndex, false)

        // The initial load uses the same parameter map that seeded the store's state.
        reactor.dispatch(HoroscopeAction.Initialize(parameter))
        // This subscription is kept so it can be disposed in onDestroy.
        disposable = HoroscopeSettingsUpdateEventBusHolder.getBus().asObservable()
            .observeOnMain()
            .applySchedulers()
            .subscribe {
                // Every settings update reloads with the original parameters, and the event's own
                // payload is not read.
                reactor.dispatch(HoroscopeAction.SettingsUpdated(parameter))
            }

        /**
         * エフェクトを処理する
         */
        effectDisposable = reactor.effectStream.applySchedulers().subscribe { effect ->
            when (effect) {
                is PressAction.ToPress -> {
                    // Opens the article screen with the press and its current bookmark state.
                    val intent = PressActivity.createIntent(this, effect.press, effect.bookmarkViewState)
                    startActivity(intent)
                }
                is PressAction.ShowToast -> showToast(this, effect.message)
                is PressAction.Dismiss -> {
                    // The settings menu item dispatches Dismiss, and that action ends up here as
                    // the launch of the horoscope settings editor.
                    val intent = EditHoroscopeSettingActivity.createIntent(this)
                    startActivity(intent)
                }
                is PressAction.ShowOKDialog -> OKDialogFragment.newInstanceWithMessage(effect.message)
                    .addFragment(supportFragmentManager)
            }
        }
        // Both observers are registered after the views and the pager exist, and both are tied to
        // the add button and the support fragment manager.
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addButton, supportFragmentManager))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.product_detail_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls keep disposal from failing when onCreate never assigned a subscription.
        disposable?.dispose()
        effectDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen and does not navigate through a parent.
            android.R.id.home -> {
                // ToolBar左上の戻るボタン
                finish()
                true
            }
            // Logs the click with the current page name, then goes through the store instead of
            // starting the settings screen directly.
            R.id.menuChange -> {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        "星座占い設定ボタンクリック",
                        mapOf(
                            "action_page" to getPageName(),
                            "a.action" to "星座占い設定ボタンクリック"
                        )
                    )
                )
                reactor.dispatch(HoroscopeAction.PressActionTriggered(PressAction.Dismiss))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * For example, currentItem 1 gives "占い_占い詳細_明日の結果". This list has to stay in step with the
     * pager titles because the lookup is by index.
     */
    private fun getPageName(): String {
        val t = listOf("今日の結果", "明日の結果")

        return "占い_占い詳細" + "_" + t[binding.viewPager.currentItem]
    }

    override fun onBookmarkClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // Records that a single tap caused this action, set before any dispatch.
        binding.addButton.clickType = AddMyPocketContentButton.ClickType.SingleClick
        // A tap on a bookmarked item removes it. Otherwise the addition is logged and AddToPocket
        // is dispatched.
        if (bookmarkViewState.isBookmarked) {
            reactor.dispatch(HoroscopeAction.RemoveFromPocket(readingViewState, bookmarkViewState))
        } else {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "お気に入り追加(記事)",
                    mapOf(
                        "action_page" to "占い_占い詳細_" + readingViewState.title,
                        "a.action" to "お気に入り追加(記事)"
                    )
                )
            )
            reactor.dispatch(HoroscopeAction.AddToPocket(readingViewState, bookmarkViewState))
        }
    }

    override fun onBookmarkLongClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ): Boolean {
        // Records a long press as the cause, set before the dispatch.
        binding.addButton.clickType = AddMyPocketContentButton.ClickType.LongClick
        // Analytics is logged only for items that are not yet bookmarked.
        if (!bookmarkViewState.isBookmarked) {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "お気に入り追加(記事)_ロングタップ",
                    mapOf(
                        "action_page" to "占い_占い詳細_" + readingViewState.title,
                        "a.action" to "お気に入り追加(記事)_ロングタップ"
                    )
                )
            )
        }
        // AddToPocket is dispatched for a long press whatever the bookmark state is.
        reactor.dispatch(HoroscopeAction.AddToPocket(readingViewState, bookmarkViewState))
        // Returning true marks the long press as consumed.
        return true
    }

    override fun onReadingClick(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState
    ) {
        // Only press content continues, and any other content type makes the tap do nothing.
        val content = (readingViewState.content as? ReadingListElementViewState.ContentState.PressState) ?: return
        // Tracking is sent only when the press carries catalyst data.
        content.press.catalyst?.let(Catalyst::trackAction)
        reactor.dispatch(
            HoroscopeAction.PressActionTriggered(
                PressAction.ToPress(
                    content.press,
                    bookmarkViewState
                )
            )
        )
    }

    override fun onTrackStateChanged(
        todayCatalyst: CatalystTrackStateDTO?,
        tomorrowCatalyst: CatalystTrackStateDTO?
    ) {
        // return@forEach skips fragments that are not listeners and keeps the loop going over the
        // rest.
        supportFragmentManager.fragments.forEach {
            // The fragment's own listener callbacks receive both the today and the tomorrow state
            // unchanged.
            val listener = it as? HoroscopeListener ?: return@forEach
            listener.onTrackStateChanged(todayCatalyst, tomorrowCatalyst)
        }
    }

    companion object {
        /**
         * These keys are shared by createIntent and the lazy readers above, so changing one side
         * alone breaks the extras lookup.
         */
        private const val KEY_REQUEST_PARAMETERS = "keyRequestParameters"
        private const val keyInitialActiveContentIndex = "keyInitialActiveContentIndex"

        fun createIntent(
            context: Context,
            initialActiveContentIndex: Int,
            requestParameters: Map<String, Any>
        ): Intent {
            // The extras written here are the ones the lazy properties read back at startup.
            return Intent(context, HoroscopeActivity::class.java).apply {
                putExtra(keyInitialActiveContentIndex, initialActiveContentIndex)
                // Serializable な HashMap に詰め替えて渡す
                val parameter = HashMap<String, Any>()
                // The entries are copied into a HashMap because the incoming Map type does not
                // guarantee Serializable. For example, a two-entry map is copied as two entries,
                // and a later duplicate key would overwrite an earlier one.
                for ((key, value) in requestParameters) {
                    parameter[key] = value
                }
                // The copied map is stored under the request-parameters key, which parameter later
                // reads and casts back to HashMap<String, Any>.
                putExtra(
                    KEY_REQUEST_PARAMETERS,
                    parameter
                )
            }
        }
    }
}
