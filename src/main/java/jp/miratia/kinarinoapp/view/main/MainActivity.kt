/*
 * Hosts the app's main screen: five tab fragments switched by a bottom navigation bar, plus work
 * done at startup. On first creation onCreate adds the tab fragments, opens a detail screen for a
 * push-notification payload in the launching intent and records that the push was opened; on
 * recreation it instead restores the active tag and the items-tab-moved flag written by
 * onSaveInstanceState. onCreate also starts fetches of settings and mall-top data, and their
 * subscriptions sit in one CompositeDisposable that onDestroy disposes. Tab jumps come either
 * through showContent or through a target-tab extra read in onResume, and both post a page request
 * on a tab's event bus before selecting that tab. Programmatic tab selection detaches the
 * navigation listeners while it changes the selection, so the tap handling does not run again.
 */
package jp.miratia.kinarinoapp.view.main

import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButtonObserver
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.databinding.MainActivityBinding
import app.binding.visibility.addFragment
import extensions.handleErrors
import app.common2.observeOnMain
import extensions.showToast
import app.common2.subscribeOnIo
import app.data.HistoryItemDatesStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.addTo
import java.io.Serializable
import java.util.concurrent.TimeUnit
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.FragmentHost
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.core.InfiniteScrollingTabsMoveToPageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.pushnotification.NotificationTargetDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.alarmmanager.LocalPushAlarmManager
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.CartBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.InfiniteScrollingTabsMoveToPageEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ScrollToTopEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.MallWebAPI
import jp.miratia.kinarinoapp.service.webapi.MypageWebAPI
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.bookmarks.BookmarksFragment
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.cart.CartFragment
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.items.ItemsInfiniteScrollingTabsFragment
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.readings.ReadingsInfiniteScrollingTabsFragment
import jp.miratia.kinarinoapp.view.today.TodayHostFragment
import jp.miratia.kinarinoapp.view.topic.TopicActivity
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailActivity
import jp.miratia.repository.item.HistoryItemDatesRepository
import navigation.ViewEvents
import app.pocket.AddMyPocketHost
import app.pocket.PocketToastHost
import pockettoast.MyPocketToastObserver
import app.prefs2.SharedPreferencesProvider
import app.support.StoreLauncher
import system.SystemPreferences
import system.SystemRepository
import system.SystemRepositoryImpl

class MainActivity :
    AppCompatActivity(),
    FragmentHost,
    MainView,
    TwoChoicesDialogFragment.DialogResultListener,
    AddMyPocketHost,
    PocketToastHost {

    /**
     * Set by the first back press that finds an empty back stack; a second press while it is set
     * finishes the activity. onResume and every user tab selection clear it.
     */
    private var backPressedOnce = false

    /**
     * Inflated on first access, which is setContentView in onCreate; the view properties below all
     * read from this one binding.
     */
    private val binding: MainActivityBinding by lazy {
        MainActivityBinding.inflate(layoutInflater)
    }

    override val addMyPocketContentButton: AddMyPocketContentButton by lazy {
        binding.addButton
    }

    override val myPocketTopToast: MyPocketTopToast by lazy {
        binding.topToast
    }

    private val bottomNavView: BottomNavigationView by lazy {
        binding.bottomNav
    }

    /**
     * Lazy, so it keeps the value from the intent the activity was created with; a later intent
     * passed to onNewIntent is not seen here. A missing or wrong-typed extra gives null. From API
     * 33 (TIRAMISU) the typed lookup is used, and before that a safe cast. Read only on first
     * creation.
     */
    private val notificationTargetDTO: NotificationTargetDTO? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                KEY_NOTIFICATION_TARGET_DTO,
                NotificationTargetDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_NOTIFICATION_TARGET_DTO) as? NotificationTargetDTO
        }
    }

    /**
     * Used only by handleVersionUpdate, to decide whether an update dialog is due for a version
     * and to record that one was shown.
     */
    private val systemRepository: SystemRepository by lazy {
        SystemRepositoryImpl(
            "8.5.5",
            SystemPreferences(this)
        )
    }

    /**
     * Holds the subscriptions started in onCreate; disposing it in onDestroy stops their callbacks
     * once the activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Supplies the item ids that onCreate sends with the mall-top request.
     */
    private val historyItemDatesRepository: HistoryItemDatesRepository by lazy {
        HistoryItemDatesRepository(HistoryItemDatesStore(this))
    }

    /**
     * Its alarms are cancelled before new settings are saved and scheduled again once the saves
     * have emitted.
     */
    private val localPushAlarmManager: LocalPushAlarmManager by lazy {
        LocalPushAlarmManager(context)
    }

    /**
     * True once applyTargetTab has acted on the current intent's target tab, so later onResume
     * calls do not jump again. onNewIntent resets it, and it is kept across recreation under
     * KEY_HAS_TAB_CHANGED. Example: for an intent with Items(2), the first onResume posts page 2,
     * selects the items tab and sets the flag; if the user changes tab, leaves and comes back,
     * onResume does nothing.
     */
    private var isItemsTabMoved: Boolean = false

    // Read from the current intent each time, so that onNewIntent is reflected
    private val targetTabType: TargetTabType?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                KEY_TARGET_TAB_TYPE,
                TargetTabType::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_TARGET_TAB_TYPE) as? TargetTabType
        }

    /**
     * Disposes the subscriptions and detaches the navigation listeners after the superclass
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        unbindBottomNavListeners()
    }

    /**
     * Only a positive result (RESULT_OK) from the version-up dialog opens the store. That dialog
     * is created in handleVersionUpdate with RequestCode.VersionUp.ordinal, and any other request
     * code or response is ignored.
     */
    override fun onDialogResult(requestCode: Int, responseCode: Int) {
        if (requestCode == RequestCode.VersionUp.ordinal && responseCode == Activity.RESULT_OK) {
            StoreLauncher.openAppStore(this)
        }
    }

    /**
     * Starts as the Today tag. On recreation it is read back from KEY_ACTIVE_FRAGMENT_TAG, and
     * Today is used again when nothing was saved.
     */
    override var currentTag: String? = TODAY_FRAGMENT_TAG

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * The layout's content frame, exposed through FragmentHost together with hostFragmentManager.
     */
    override val containerId: Int
        get() = R.id.contentFrame

    override fun getContext(): Context = this

    /**
     * Jumps to a page inside the readings or items tab. The page index is posted on that tab's bus
     * first, and then showReadingsTab or showItemsTab shows the fragment and syncs the bottom bar.
     */
    override fun showContent(navigation: ViewEvents) {
        when (navigation) {
            is ViewEvents.Contents -> {
                val page = InfiniteScrollingTabsMoveToPageDTO(navigation.index)
                InfiniteScrollingTabsMoveToPageEventBusHolder.getContentsTabBus().post(page)
                showReadingsTab()
            }

            is ViewEvents.Items -> {
                val page = InfiniteScrollingTabsMoveToPageDTO(navigation.index)
                InfiniteScrollingTabsMoveToPageEventBusHolder.getItemsTabBus().post(page)
                showItemsTab()
            }
        }
    }

    override fun refresh() {
        startActivity(CartActivity.createIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the layout before anything reads views from the binding.
        setContentView(binding.root)

        // イベントリスナー登録
        binding.addButton.setOnClickListener(::onAddButtonClicked)

        // カートバッジ（アイテム数）
        CartBadgeCountEventBusHolder.getCartBadgeCountBus().asObservable()
            .observeOnMain()
            .subscribe { cartItemCount ->
                val cartItem: MenuItem = bottomNavView.menu.findItem(R.id.nav_cart)
                // getOrCreateBadge attaches a badge to the cart item on first use. The number is
                // always set, but the badge is shown only for counts above zero. Example: 3 shows
                // a badge reading 3, and 0 hides it.
                val badge: BadgeDrawable = bottomNavView.getOrCreateBadge(cartItem.itemId)
                badge.number = cartItemCount
                badge.isVisible = cartItemCount > 0
            }
            .addTo(disposables)

        // 設定情報を取得・更新
        SettingsWebAPI()
            .fetchSettings()
            .subscribeOnIo()
            .observeOnMain()
            .take(1)
            .retry(3)
            .flatMap { settings ->
                localPushAlarmManager.cancelAll()
                // The fetch keeps its first emission (take(1)), and retry(3) resubscribes up to
                // three times on error. Once settings arrive, all local alarms are cancelled and
                // the three saves are zipped. Zip emits a single Unit only after every save has
                // emitted, so the loaded event and scheduleAll in the subscriber run after the new
                // push schedules are saved.
                Observable.zip(
                    SharedPreferencesProvider.launchServiceSharedPreferences.savePressQueries(
                        settings.miratia.search
                    ),
                    SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(
                        settings.mall
                    ),
                    SharedPreferencesProvider.pushNotificationSharedPreferences.saveLocalPushSchedules(
                        settings.localPush.readingPushSchedules
                    ),
                    Function3<Unit, Unit, Unit, Unit> { _, _, _ -> }
                )
            }
            .handleErrors()
            .subscribe {
                // 設定情報読み込み完了イベントを発行
                SettingsLoadedEventBusHolder.getBus().onNext(Unit)
                // ローカルプッシュを再設定
                localPushAlarmManager.scheduleAll()
            }
            .addTo(disposables)

        // モールトップ情報を取得・更新
        MallWebAPI().top2(historyItemDatesRepository.getItemIds())
            .subscribeOnIo()
            .observeOnMain()
            .take(1)
            .retry(3)
            .handleErrors()
            .subscribe(MallTopSubscriber)
            .addTo(disposables)

        // Fragments are created only when there is no saved state, because the FragmentManager
        // restores fragments it already holds when the activity is recreated.
        if (savedInstanceState == null) {
            val todayFragment = TodayHostFragment.newInstance()

            val itemsFragment = ItemsInfiniteScrollingTabsFragment()

            val contentsFragment = ReadingsInfiniteScrollingTabsFragment()

            val bookmarkFragment = BookmarksFragment()

            val cartFragment = CartFragment.newInstance(true)

            // Pairs each fragment with the tag that selectTabByTag maps to its bottom-bar item.
            showTabs(
                listOf(
                    Pair(todayFragment, TODAY_FRAGMENT_TAG),
                    Pair(itemsFragment, ITEMS_FRAGMENT_TAG),
                    Pair(contentsFragment, CONTENTS_FRAGMENT_TAG),
                    Pair(bookmarkFragment, BOOKMARK_FRAGMENT_TAG),
                    Pair(cartFragment, CART_FRAGMENT_TAG)
                )
            )

            // The conditions are tried in order and the first match wins; a type not listed opens
            // nothing. The notifications case also needs a non-blank URL. The magazine case also
            // needs the DTO to be the Magazine subtype, and a blank magazine URL skips navigation
            // there. Example: a CouponDetail type opens CouponActivity with dto.id.
            notificationTargetDTO?.let { dto ->
                when {
                    dto.type is NotificationTargetDTO.Type.NotificationsDetail &&
                        dto.url.isNotBlank() -> {
                        // マイページお知らせ詳細画面に遷移
                        val intent = WebViewActivity.createIntent(this, dto.url)
                        // After opening the web view, asks the server to mark this notification as
                        // read.
                        startActivity(intent)
                        // お知らせを既読にする
                        MypageWebAPI().request.readNotification(dto.notificationId)
                            .handleErrors()
                            .subscribeOnIo()
                            .observeOnMain()
                            .subscribe()
                    }

                    dto.type is NotificationTargetDTO.Type.MagazineDetail &&
                        dto is NotificationTargetDTO.Magazine -> {
                        if (dto.magazineUrl.isNotBlank()) {
                            // マガジン詳細画面に遷移
                            val intent =
                                MagazineActivity.createMagazineIntent(
                                    this,
                                    dto.id,
                                    dto.magazineUrl,
                                    isSalon = dto.isSalon
                                )
                            startActivity(intent)
                        }
                    }

                    dto.type is NotificationTargetDTO.Type.CouponDetail -> {
                        // クーポン詳細画面に遷移
                        val intent = CouponActivity.createIntentWithId(this, dto.id)
                        startActivity(intent)
                    }

                    // Both weather types open the same detail screen, and it takes no id.
                    dto.type is NotificationTargetDTO.Type.WeatherForecast ||
                        dto.type is NotificationTargetDTO.Type.WeatherForecastForTomorrow -> {
                        // 天気予報詳細画面に遷移
                        val intent = WeatherForecastDetailActivity.createIntent(this)
                        startActivity(intent)
                    }

                    dto.type is NotificationTargetDTO.Type.PressDetail -> {
                        // 記事詳細画面に遷移
                        val intent = PressActivity.createIntent(this, dto.id)
                        startActivity(intent)
                    }

                    dto.type is NotificationTargetDTO.Type.MovieContentDetail -> {
                        // 動画コンテンツ詳細画面に遷移
                        val intent = MovieContentActivity.createIntent(this, dto.id)
                        startActivity(intent)
                    }

                    dto.type is NotificationTargetDTO.Type.TopicDetail -> {
                        // トピック詳細画面に遷移
                        val intent = TopicActivity.createIntentWithId(this, dto.id)
                        startActivity(intent)
                    }

                    dto.type is NotificationTargetDTO.Type.ItemDetail -> {
                        // 商品詳細画面に遷移
                        val intent = ItemActivity.createIntent(this, dto.id)
                        startActivity(intent)
                    }
                }

                // Open tracking runs whenever a target DTO is present, whether or not a branch
                // above matched, but only when a non-zero last-received time is stored.
                // lapsed_time is the elapsed seconds converted to whole minutes with truncation,
                // so 150 s gives 2.
                if (SharedPreferencesProvider
                        .pushNotificationSharedPreferences.lastReceivedTimeSec != 0L
                ) {
                    // プッシュ開封分析
                    Catalyst.track(
                        AnalyticsInputImpl.Action(
                            "プッシュ通知開封",
                            mapOf(
                                "action_page" to "プッシュ通知",
                                "push_message" to dto.catalystId,
                                "lapsed_time" to
                                    TimeUnit.SECONDS.toMinutes(
                                        SharedPreferencesProvider
                                            .pushNotificationSharedPreferences
                                            .elapsedSecSinceLastReceived
                                    )
                            )
                        )
                    )

                    // The reset comes after the elapsed time has been read for the event above.
                    SharedPreferencesProvider
                        .pushNotificationSharedPreferences.resetLastReceivedTimeSec()
                        .handleErrors()
                        .subscribeOnIo()
                        .observeOnMain()
                        .subscribe()
                        .addTo(disposables)
                }
            }
        } else {
            // Restores the active tab tag, falling back to Today when none was saved.
            currentTag = savedInstanceState.getString(KEY_ACTIVE_FRAGMENT_TAG) ?: TODAY_FRAGMENT_TAG
            // The activity keeps its intent across recreation, so without this flag onResume would
            // apply the same target tab again.
            isItemsTabMoved = savedInstanceState.getBoolean(KEY_HAS_TAB_CHANGED)
        }

        bindBottomNavListeners()
        // Reads the version-update extras from the current intent; it is called only from
        // onCreate.
        handleVersionUpdate()

        // Lifecycle Observerの登録
        lifecycle.addObserver(AddMyPocketContentButtonObserver(binding.addButton, supportFragmentManager))
        lifecycle.addObserver(MyPocketToastObserver(binding.addButton, supportFragmentManager))

        // With back-stack entries present, the callback selects the tab named by backStackTag,
        // when there is one, and ends there. With an empty stack, the first press shows a toast
        // and sets backPressedOnce, and a second press finishes. The flag is cleared on resume and
        // on any user tab selection, so a press after a tab switch starts the count again.
        onBackPressedDispatcher.addCallback(this) {
            if (hostFragmentManager.backStackEntryCount > 0) {
                backStackTag?.let { this@MainActivity.selectTabByTag(it) }
                return@addCallback
            }

            if (backPressedOnce) {
                finish()
            } else {
                this@MainActivity.showToast(
                    "もう一度バックボタンを押すとアプリが終了します"
                )
                backPressedOnce = true
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the intent so the targetTabType getter reads the new extras. The notification
        // and version-update extras of the new intent are not handled, because those are read only
        // in onCreate.
        setIntent(intent)
        // Allows the new intent's target tab to be applied in the next onResume.
        isItemsTabMoved = false
    }

    override fun onResume() {
        super.onResume()
        // A press made before the activity was paused no longer counts toward exiting.
        backPressedOnce = false
        // Runs after onCreate and after onNewIntent, so both a fresh launch and a new intent get
        // their target tab applied here.
        applyTargetTab()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are read back in onCreate when savedInstanceState is non-null.
        outState.putString(KEY_ACTIVE_FRAGMENT_TAG, currentTag)
        outState.putBoolean(KEY_HAS_TAB_CHANGED, isItemsTabMoved)
    }

    /**
     * Applies the intent's target tab at most once per intent. The index variants fill
     * reservedPageIndex and the key variants fill reservedPageKey. The Presses variants go to the
     * contents bus and the readings tab, and the Items variants go to the items bus and tab.
     * Example: ItemsFromPageKey with a key posts that key on the items bus and then selects the
     * items tab.
     */
    private fun applyTargetTab() {
        if (isItemsTabMoved) return

        targetTabType?.let { type ->
            when (type) {
                is TargetTabType.Presses -> {
                    val page = InfiniteScrollingTabsMoveToPageDTO(reservedPageIndex = type.index)
                    InfiniteScrollingTabsMoveToPageEventBusHolder.getContentsTabBus().post(page)
                    showReadingsTab()
                }

                is TargetTabType.Items -> {
                    val page = InfiniteScrollingTabsMoveToPageDTO(reservedPageIndex = type.index)
                    InfiniteScrollingTabsMoveToPageEventBusHolder.getItemsTabBus().post(page)
                    showItemsTab()
                }

                is TargetTabType.PressesFromPageKey -> {
                    val page = InfiniteScrollingTabsMoveToPageDTO(reservedPageKey = type.pageKey)
                    InfiniteScrollingTabsMoveToPageEventBusHolder.getContentsTabBus().post(page)
                    showReadingsTab()
                }

                is TargetTabType.ItemsFromPageKey -> {
                    val page = InfiniteScrollingTabsMoveToPageDTO(reservedPageKey = type.pageKey)
                    InfiniteScrollingTabsMoveToPageEventBusHolder.getItemsTabBus().post(page)
                    showItemsTab()
                }
            }

            // Set only when a target tab was present, so an intent without one leaves the flag
            // false.
            isItemsTabMoved = true
        }
    }

    /**
     * Two extras can trigger an update prompt, and the DTO wins: when it is present the Boolean is
     * ignored. The DTO path shows the in-app two-choice dialog only if the repository allows it
     * for that version. It records the dialog and the version before showing it, so the record
     * stands even if the user dismisses it. Without a DTO, a Boolean of true shows the store's
     * update dialog, while false or a missing value does nothing.
     */
    private fun handleVersionUpdate() {
        val versionUpdateNotificationDTO: AccessInfoDTO.VersionUpdateNotificationDTO?
        val shouldShowVersionUpdate: Boolean?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            versionUpdateNotificationDTO = intent.getSerializableExtra(
                KEY_VERSION_UPDATE_NOTIFICATION_DTO,
                AccessInfoDTO.VersionUpdateNotificationDTO::class.java
            )
            // Looks the flag up with the boxed java.lang.Boolean class, because the typed lookup
            // matches the stored object against the class and a primitive class would not match.
            shouldShowVersionUpdate = intent.getSerializableExtra(
                KEY_SHOULD_SHOW_VERSION_UPDATE_DIALOG,
                Boolean::class.javaObjectType
            )
        } else {
            @Suppress("DEPRECATION")
            versionUpdateNotificationDTO =
                intent.getSerializableExtra(KEY_VERSION_UPDATE_NOTIFICATION_DTO) as? AccessInfoDTO.VersionUpdateNotificationDTO

            @Suppress("DEPRECATION")
            shouldShowVersionUpdate =
                intent.getSerializableExtra(KEY_SHOULD_SHOW_VERSION_UPDATE_DIALOG) as? Boolean
        }

        if (versionUpdateNotificationDTO != null) {
            // Returning here also skips both save calls, so nothing is recorded when the dialog is
            // not due.
            if (!systemRepository.shouldShowUpdateDialog(versionUpdateNotificationDTO.version)) return

            // アップデートダイアログを出したことを保存
            systemRepository.saveUpdateDialogShown()
            systemRepository.saveNotifiedVersion(versionUpdateNotificationDTO.version)

            val twoChoicesDialogFragment = TwoChoicesDialogFragment.newInstance(
                versionUpdateNotificationDTO.title,
                versionUpdateNotificationDTO.message,
                "アップデート",
                "キャンセル",
                RequestCode.VersionUp.ordinal
            )

            twoChoicesDialogFragment.addFragment(supportFragmentManager)
        } else {
            if (shouldShowVersionUpdate == true) {
                // アップデートダイアログを出したことを保存
                systemRepository.saveUpdateDialogShown()
                StoreLauncher.showUpdateDialog(supportFragmentManager)
            }
        }
    }

    private fun onAddButtonClicked(view: View) {
        showCalteFen()
    }

    private fun showReadingsTab() {
        showFragmentByTag(CONTENTS_FRAGMENT_TAG)
        selectTabByTag(CONTENTS_FRAGMENT_TAG)
    }

    private fun showItemsTab() {
        showFragmentByTag(ITEMS_FRAGMENT_TAG)
        selectTabByTag(ITEMS_FRAGMENT_TAG)
    }

    /**
     * Bound in onCreate and rebound after every programmatic selection in selectTabByTag.
     */
    private fun bindBottomNavListeners() {
        bottomNavView.setOnItemReselectedListener(::onBottomNavReselected)
        bottomNavView.setOnItemSelectedListener(::onBottomNavSelected)
    }

    private fun unbindBottomNavListeners() {
        bottomNavView.setOnItemReselectedListener(null)
        bottomNavView.setOnItemSelectedListener(null)
    }

    /**
     * Handles a tap on the tab that is already selected: Today requests a scroll to the top, Items
     * and Contents request page 0 of their tabs, and Bookmark and Cart do nothing.
     */
    private fun onBottomNavReselected(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.nav_today -> {
                ScrollToTopEventBusHolder.getBus().post(ScrollToTopEventBusHolder.ScrollToTopEvent.ScrollRequest)
            }

            R.id.nav_items -> {
                val page = InfiniteScrollingTabsMoveToPageDTO(0)
                InfiniteScrollingTabsMoveToPageEventBusHolder.getItemsTabBus().post(page)
            }

            R.id.nav_contents -> {
                val page = InfiniteScrollingTabsMoveToPageDTO(0)
                InfiniteScrollingTabsMoveToPageEventBusHolder.getContentsTabBus().post(page)
            }
        }
    }

    /**
     * Runs only for user selections, because selectTabByTag detaches this listener while it
     * changes the selection. It tracks the tap with the menu title when that is non-null, clears
     * the back-press flag and shows the matching fragment. Returning true lets the bar mark the
     * item as selected.
     */
    private fun onBottomNavSelected(menuItem: MenuItem): Boolean {
        val tapArea = bottomNavView.menu.findItem(menuItem.itemId).title
        tapArea?.let {
            Catalyst.trackAction(
                CatalystTrackActionDTO(
                    "メニュータップ",
                    mapOf(
                        "action_page" to Catalyst.getCurrentKey(),
                        "tap_area" to tapArea
                    )
                )
            )
        }
        clearBackPressedFlag()
        when (menuItem.itemId) {
            R.id.nav_today -> showFragmentByTag(TODAY_FRAGMENT_TAG)
            R.id.nav_items -> showFragmentByTag(ITEMS_FRAGMENT_TAG)
            R.id.nav_contents -> showFragmentByTag(CONTENTS_FRAGMENT_TAG)
            R.id.nav_bookmark -> showFragmentByTag(BOOKMARK_FRAGMENT_TAG)
            R.id.nav_cart -> showFragmentByTag(CART_FRAGMENT_TAG)
        }

        return true
    }

    /**
     * A null or unknown tag returns without changing the selection. Setting selectedItemId fires
     * the selected listener, so the listeners are detached around it; otherwise a programmatic
     * switch would be tracked as a menu tap and would show the fragment a second time.
     */
    private fun selectTabByTag(fragmentTag: String?) {
        val targetMenuItemId = when (fragmentTag) {
            TODAY_FRAGMENT_TAG -> R.id.nav_today
            ITEMS_FRAGMENT_TAG -> R.id.nav_items
            CONTENTS_FRAGMENT_TAG -> R.id.nav_contents
            BOOKMARK_FRAGMENT_TAG -> R.id.nav_bookmark
            CART_FRAGMENT_TAG -> R.id.nav_cart

            else -> null
        } ?: return
        unbindBottomNavListeners()
        bottomNavView.selectedItemId = targetMenuItemId
        bindBottomNavListeners()
    }

    private fun clearBackPressedFlag() {
        backPressedOnce = false
    }

    /**
     * The tab tags are public; the extra and saved-state keys are private to this class.
     */
    companion object {
        const val TODAY_FRAGMENT_TAG = "todayFragmentTag"
        const val ITEMS_FRAGMENT_TAG = "itemsFragmentTag"
        const val CONTENTS_FRAGMENT_TAG = "contentsFragmentTag"
        const val BOOKMARK_FRAGMENT_TAG = "bookmarkFragmentTag"
        const val CART_FRAGMENT_TAG = "cartFragmentTag"

        private const val KEY_ACTIVE_FRAGMENT_TAG = "keyActiveFragmentTag"
        private const val KEY_VERSION_UPDATE_NOTIFICATION_DTO =
            "keyVersionUpdateNotificationDTO"
        private const val KEY_SHOULD_SHOW_VERSION_UPDATE_DIALOG =
            "keyShouldShowVersionUpdateDialog"
        private const val KEY_NOTIFICATION_TARGET_DTO = "keyNotificationTargetDTO"
        private const val KEY_TARGET_TAB_TYPE = "keyTargetTabType"
        private const val KEY_HAS_TAB_CHANGED = "keyHasTabChanged"

        /**
         * Either extra may be null, and onCreate then skips that handling. NEW_TASK together with
         * CLEAR_TASK clears the existing task before the activity starts, so this instance goes
         * through onCreate and reads the extras there.
         */
        fun createIntent(
            context: Context,
            versionUpdateNotificationDTO: AccessInfoDTO.VersionUpdateNotificationDTO?,
            notificationTargetDTO: NotificationTargetDTO? = null
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(
                KEY_VERSION_UPDATE_NOTIFICATION_DTO,
                versionUpdateNotificationDTO
            )
            intent.putExtra(KEY_NOTIFICATION_TARGET_DTO, notificationTargetDTO)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        /**
         * Carries only the Boolean flag, so handleVersionUpdate takes its store-dialog path. It
         * uses the same task-clearing flags as createIntent.
         */
        fun createVersionUpdateIntent(
            context: Context,
            shouldShowVersionUpdateDialog: Boolean
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_SHOULD_SHOW_VERSION_UPDATE_DIALOG, shouldShowVersionUpdateDialog)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        /**
         * Carries only the target tab and adds no task flags. Whether the intent arrives through
         * onCreate or onNewIntent, applyTargetTab handles the tab in onResume.
         */
        fun createTargetTabIntent(
            context: Context,
            targetTabType: TargetTabType
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_TARGET_TAB_TYPE, targetTabType)
            return intent
        }

        /**
         * Serializable so the value can travel as an intent extra and be read back with
         * getSerializableExtra. The index variants jump to a page by position and the page-key
         * variants jump by key.
         */
        sealed class TargetTabType : Serializable {
            data class Presses(val index: Int) : TargetTabType()
            data class PressesFromPageKey(val pageKey: String) : TargetTabType()
            data class Items(val index: Int) : TargetTabType()
            data class ItemsFromPageKey(val pageKey: String) : TargetTabType()
        }
    }
}
