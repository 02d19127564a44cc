/*
 * Shows one store's detail screen. The screen has a header built from the store object passed in
 * the intent, a three-tab pager, a bookmark button and count, and a bottom bar of notification
 * links. Clicks and lifecycle callbacks become StoreDetailAction values dispatched to a
 * StoreDetailStore. Its view-state stream redraws the title, bookmark icon, count, menu and bottom
 * bar, and its effect stream is cast to NavigationEvent and passed to a NavigationDispatcher.
 * Intent extras are read lazily under string keys that must match the ones the companion factories
 * write. Load is dispatched on every resume, and a coupon-reload bus triggers Retry.
 */
package jp.miratia.kinarinoapp.view.store

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common2.loadImage
import app.common2.setBoldStyle
import app.binding.visibility.setImageResourceId
import app.binding.visibility.setVisibleOrGone
import app.binding.visibility.setupActionBar
import app.common2.bindTabBoldSelection
import app.common2.findMenuItem
import app.common2.inflateMenuWithTint
import app.common2.observeOnMain
import app.databinding.HomeBinding
import app.databinding.NotificationLinkBinding
import app.fragment.BaseActivity
import app.navigation2.NavigationDispatcher
import app.navigation2.NavigationEvent
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import app.storedetail.StoreDetailStore
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.DrawableUtil
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.coupon.CouponLinkDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.store.StoreType
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setEndMarginDensity
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.Refreshable
import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import action.StoreDetailAction
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import viewstate.StoreDetailViewState

/**
 * Serves as the store provider for its tabs and as the click and link handler. mapProvider
 * resolves to the same lazily built reactor.
 */
class StoreActivity : BaseActivity(), StoreInfoProvider, StoreView, Refreshable {

    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    private val binding by lazy { HomeBinding.inflate(layoutInflater) }

    /**
     * Null when the activity is started through createStoreIdIntent. On API 33 and later the typed
     * overload is used; older releases fall back to the deprecated untyped call and a cast.
     */
    private val storeDTO: MallStoreDTO? by lazy {
        if (intent.hasExtra("keyStoreDTO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("keyStoreDTO", MallStoreDTO::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("keyStoreDTO") as MallStoreDTO?
            }
        } else {
            null
        }
    }

    /**
     * Defaults to Items when the key is absent. If the key is present but reads back null, the !!
     * throws a NullPointerException.
     */
    private val initialViewType: ViewType by lazy {
        if (intent.hasExtra("keyInitialViewType")) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("keyInitialViewType", ViewType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("keyInitialViewType") as ViewType?
            })!!
        } else {
            ViewType.Items
        }
    }

    /**
     * createIntent always writes this key and createStoreIdIntent never does. In the id-only path
     * the view state therefore starts without bookmark data.
     */
    private val bookmarkViewState: BookmarkViewState? by lazy {
        if (intent.hasExtra("keyBookmarkViewState")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("keyBookmarkViewState", BookmarkViewState::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("keyBookmarkViewState") as BookmarkViewState?
            }
        } else {
            null
        }
    }

    /**
     * Prefers the id inside the passed store object and otherwise uses the plain extra, or 0 if
     * neither exists. For example, createStoreIdIntent(context, 42) leaves storeDTO null, so
     * storeId becomes 42.
     */
    private val storeId by lazy { storeDTO?.id ?: intent.getIntExtra("keyStoreId", 0) }

    /**
     * Margins for each notification link, converted from dp to pixels for this screen's density.
     */
    private val notificationVerticalMargin by lazy { DpConverter.dpToPx(this, 7) }
    private val notificationHorizontalMargin by lazy { DpConverter.dpToPx(this, 16) }

    /**
     * Built on first access and seeded with the bookmark state, the id and the passed store as a
     * fallback. Item bookmark events from the shared bus enter as Changes. Store bookmark events
     * enter as BookmarkItem actions, so bookmarks changed on other screens reach this state.
     */
    override val reactor: StoreDetailStore by lazy {
        StoreDetailStore(
            viewState = StoreDetailViewState(bookmarkViewState = bookmarkViewState),
            storeId = storeId,
            fallbackStore = storeDTO,
            changeStream = BookmarkEventBusHolder.itemBus.asObservable().ofType(BookmarkEvent.ItemEvent::class.java)
                .map { StoreDetailStore.Change.BookmarkItemChange(it) },
            actionStream = BookmarkEventBusHolder.storeBus.asObservable().ofType(BookmarkEvent.StoreEvent::class.java)
                .map { StoreDetailAction.BookmarkItem(it) }
        )
    }

    /**
     * Holds the activity only through a weak reference.
     */
    private val navigator by lazy { NavigationDispatcher(WeakReference(this)) }

    /**
     * Kept so that onDestroy can dispose the reload bus subscription.
     */
    private var reloadSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply { setupActionBar(this@StoreActivity) }
        // This is only the initial title. Each view-state emission replaces it with the current
        // store's name.
        supportActionBar?.apply { title = storeDTO?.name ?: "" }

        // The header is filled only when a store object was passed. In the id-only launch these
        // views keep their layout defaults.
        storeDTO?.also { mallStore ->
            binding.headerLayout.setVisibleOrGone(mallStore.isDisplayCoupon)

            mallStore.coupon?.also { coupon ->
                binding.headerLayout.setOnClickListener { onCouponLinkClicked(coupon) }

                binding.subtitleText.setBoldStyle(true)

                binding.subtitleText.text = coupon.title

                binding.titleText.setBoldStyle(true)

                binding.titleText.text = coupon.deadline
            }

            binding.bannerImage.loadImage(mallStore.coverImageUrl)

            // Uses a wider end margin when the bookmark button and count are displayed.
            binding.counterText.setEndMarginDensity(if (mallStore.isDisplayBookmark) 100f else 15f)
            binding.counterText.text = mallStore.nameWithOpeningTermShopDetail

            binding.logoImage.loadImage(mallStore.logoImageUrl)

            binding.fab.setVisibleOrGone(mallStore.isDisplayBookmark)

            binding.fab.setOnClickListener { onBookmarkToggled() }

            binding.dateText.setVisibleOrGone(mallStore.isDisplayBookmark)
        }

        // The pager and tabs are built before the streams are subscribed to.
        setupTabLayout()

        // On each emission the title, bookmark icon and count are refreshed, the menu is rebuilt,
        // and the bottom bar is recreated from the current store's links.
        mapProvider.viewStateStream.observeOnMain().subscribe {
            supportActionBar?.title = mapProvider.currentStore()?.name ?: ""

            it.bookmarkViewState?.also { viewState ->
                binding.fab.setImageResourceId(viewState.bookmarkIconRes)
                binding.dateText.text = viewState.bookmarksCountText
            }

            invalidateOptionsMenu()

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The bar is cleared first so that repeated emissions do not stack duplicate link
            // rows.
            binding.bottomBar.removeAllViews()
            mapProvider.currentStore()?.notificationTextLinks?.forEach { notificationTextLinkDTO ->
                val notificationBarBinding =
                    DataBindingUtil.inflate<NotificationLinkBinding>(
                        inflater,
                        R.layout.notification_link,
                        binding.bottomBar,
                        false
                    )
                // The activity is handed to the binding as its link handler.
                notificationBarBinding.setLinkHandler(this)
                notificationBarBinding.setNotificationLink(notificationTextLinkDTO)

                // The view is inflated against bottomBar without being attached, so it receives
                // the parent's layout params. If those are not margin params, the link is skipped
                // and never added.
                val layoutParams =
                    notificationBarBinding.root.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach

                layoutParams.setMargins(
                    notificationHorizontalMargin,
                    notificationVerticalMargin,
                    notificationHorizontalMargin,
                    notificationVerticalMargin
                )
                notificationBarBinding.root.layoutParams = layoutParams

                binding.bottomBar.addView(notificationBarBinding.root)
            }
        }

        // Every effect is cast to NavigationEvent, so an effect of another type would throw
        // ClassCastException. NotFoundStore is still navigated first, and then the activity
        // finishes.
        mapProvider.effectStream.observeOnMain().subscribe {
            navigator.navigate(it as NavigationEvent)

            if (it is NavigationEvent.NotFoundStore) {
                finish()
            }
        }

        // When coupon-related views must reload, a Retry is dispatched to the store.
        reloadSubscription = ReloadEventBusHolder.getNotifyCouponRelatedViewShouldReloadBus().asObservable().observeOnMain().subscribe {
                mapProvider.dispatch(StoreDetailAction.Retry)
            }
    }

    /**
     * The menu is inflated only once bookmark state is known. Because invalidateOptionsMenu runs
     * on each emission, the menu appears once that state arrives. Returning true keeps the menu
     * displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mapProvider.currentViewState.bookmarkViewState != null) {
            menuInflater.inflateMenuWithTint(this, R.menu.store_activity_menu, menu)
        }

        return true
    }

    /**
     * Only the reload subscription is held and disposed here.
     */
    override fun onDestroy() {
        super.onDestroy()

        reloadSubscription?.dispose()
    }

    /**
     * The bookmark item shares its toggle logic with the floating button. Home closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.bookmark_item -> {
                onBookmarkToggled()

                true
            }

            android.R.id.home -> {
                finish()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The icon is set and the item made visible only for Regular stores. A filled heart tinted
     * green 800 marks a bookmarked store, and an outlined heart tinted green 700 marks one that is
     * not.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (mapProvider.currentStore()?.type == StoreType.Regular) {
            menu.findMenuItem(R.id.bookmark_item)?.also {
                it.icon = if (mapProvider.currentViewState.bookmarkViewState?.isBookmarked == true) {
                    DrawableUtil.getTintedDrawableFromColorRes(this, R.drawable.ic_favorite_24dp, R.color.green_800)
                } else {
                    DrawableUtil.getTintedDrawableFromColorRes(
                        this,
                        R.drawable.ic_favorite_border_24dp,
                        R.color.green_700
                    )
                }

                it.isVisible = true
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Runs on every resume, including the first start, so returning to the screen reloads the
     * store.
     */
    override fun onResume() {
        super.onResume()

        mapProvider.dispatch(StoreDetailAction.Load)
    }

    /**
     * Backs the mapProvider property that the rest of the activity uses.
     */
    override fun getMapProvider(): StoreDetailStore = reactor

    /**
     * Returning false leaves the long click unconsumed.
     */
    override fun onBookmarkLongClicked(): Boolean {
        return false
    }

    /**
     * Does nothing while bookmark state is null. Only adding a bookmark is sent to analytics;
     * removing one is dispatched without tracking.
     */
    override fun onBookmarkToggled() {
        mapProvider.currentViewState.bookmarkViewState?.also { viewState ->
            if (viewState.isBookmarked) {
                mapProvider.dispatch(StoreDetailAction.UnbookmarkStore)
            } else {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "お気に入り追加(ストア)",
                        data = mapOf(
                            "action_page" to Catalyst.getCurrentKey(),
                            "a.action" to "お気に入り追加(ストア)"
                        )
                    )
                )
                mapProvider.dispatch(StoreDetailAction.BookmarkStore)
            }
        }
    }

    /**
     * This refresh callback starts the cart screen.
     */
    override fun refresh() {
        startActivity(CartActivity.createIntent(this))
    }

    /**
     * Builds an item search limited to this store with the given sort value and routes it through
     * the store as a navigation action.
     */
    override fun showMessage(sortValue: String) {
        val searchCondition =
            ItemSearchConditionFactory.forStore(storeId = storeId, sortValue = sortValue)
        mapProvider.dispatch(StoreDetailAction.Navigate(NavigationEvent.ItemSearch(searchCondition)))
    }

    /**
     * Records the click, then opens the SKU bottom sheet for the item.
     */
    override fun onSkusRequested(itemId: Int) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = "一覧ページお気に入りボタンクリック",
                data = mapOf("action_page" to Catalyst.getCurrentKey())
            )
        )
        SkusBottomSheetFragment.show(supportFragmentManager, itemId)
    }

    /**
     * With Map plus a pair, the added action_page overrides any action_page already present in the
     * coupon's parameters.
     */
    override fun onCouponLinkClicked(couponLinkDTO: CouponLinkDTO) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                action = couponLinkDTO.catalyst.trackAction,
                data = couponLinkDTO.catalyst.parameters.toMap() + ("action_page" to "ストア_アイテム")
            )
        )
        mapProvider.dispatch(StoreDetailAction.Navigate(NavigationEvent.CouponById(couponLinkDTO.id)))
    }

    /**
     * Tracks the link's own analytics payload, then opens its URL in Chrome Custom Tabs through
     * the store.
     */
    override fun onNotificationLinkClick(notificationTextLinkDTO: NotificationTextLinkDTO) {
        Catalyst.trackAction(notificationTextLinkDTO.catalyst)
        mapProvider.dispatch(
            StoreDetailAction.Navigate(
                NavigationEvent.ChromeCustomTabs(
                    notificationTextLinkDTO.url
                )
            )
        )
    }

    override fun onMallItemClicked(item: MallItemDTO) {
        mapProvider.dispatch(
            StoreDetailAction.Navigate(
                NavigationEvent.Item(
                    dto = item,
                    pageName = "ストア_アイテム"
                )
            )
        )
    }

    /**
     * Tracks only when the letter carries analytics data. Navigation to the letter's web page
     * happens in either case.
     */
    override fun onLetterLoaded(storeLetterDTO: StoreLetterDTO) {
        storeLetterDTO.catalyst?.also { Catalyst.trackAction(it) }

        mapProvider.dispatch(
            StoreDetailAction.Navigate(
                NavigationEvent.WebView2(
                    url = storeLetterDTO.url,
                    title = storeLetterDTO.title
                )
            )
        )
    }

    /**
     * Web types open the in-app web view, and Mail types are tracked and then open mail. Any other
     * type yields null, so nothing is dispatched.
     */
    override fun onStoreInfoLoaded(viewState: StoreInfoDistributorViewState) {
        when (viewState.type) {
            StoreInfoDistributorViewState.Type.Web -> NavigationEvent.WebView2(
                url = viewState.url,
                title = viewState.title
            )
            StoreInfoDistributorViewState.Type.Mail -> {
                Catalyst.track(
                    AnalyticsInputImpl.Action(
                        action = "お問い合わせリンククリック",
                        data = mapOf("action_page" to Catalyst.getCurrentKey())
                    )
                )
                NavigationEvent.Mail(viewState.url)
            }
            else -> null
        }?.also {
            mapProvider.dispatch(StoreDetailAction.Navigate(it))
        }
    }

    /**
     * Opens the given URL in the in-app web view without a title.
     */
    override fun showTitle(urlString: String) {
        mapProvider.dispatch(StoreDetailAction.Navigate(NavigationEvent.WebView2(url = urlString)))
    }

    /**
     * Each tab holds a factory lambda, so fragments are created by the adapter when needed. Only
     * the letters tab receives storeId directly.
     */
    private fun setupTabLayout() {
        val fragmentList = listOf(
            FragmentFactoryPagerAdapterElement("トップ") { StoreItemsFragment.newInstance() },
            FragmentFactoryPagerAdapterElement("ストアレター") { StoreLettersFragment.newInstance(storeId = storeId) },
            FragmentFactoryPagerAdapterElement("ストア情報") { StoreInfoFragment.newInstance() }
        )

        binding.viewPager.adapter = FragmentFactoryPagerAdapter(
            supportFragmentManager,
            lifecycle,
            fragmentList
        )

        // Tab titles come from the same list by position, which keeps the labels aligned with the
        // adapter's pages.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = fragmentList[position].title
        }.attach()

        binding.tabs.bindTabBoldSelection()

        // Maps the requested view to a tab index in list order. For example, Letters gives 1,
        // which selects the letters tab.
        val initialPosition = when (initialViewType) {
            ViewType.Items -> 0
            ViewType.Letters -> 1
            ViewType.Info -> 2
        }
        binding.tabs.getTabAt(initialPosition)?.select()
    }

    /**
     * Sent as a Serializable extra; its order matches the tab list.
     */
    enum class ViewType {
        Items,
        Letters,
        Info
    }

    companion object {
        /**
         * Carries only the id, so the screen opens on the Items tab with an empty title until the
         * first view state arrives.
         */
        fun createStoreIdIntent(context: Context, storeId: Int): Intent =
            Intent(context, StoreActivity::class.java).apply {
                putExtra("keyStoreId", storeId)
            }

        /**
         * Always writes a bookmark state. When none is given, one is built from the store's
         * bookmarked flag, count and pocket flag.
         */
        fun createIntent(
            context: Context,
            initialViewType: ViewType,
            store: MallStoreDTO,
            bookmarkViewState: BookmarkViewState? = null
        ): Intent =
            Intent(context, StoreActivity::class.java).apply {
                putExtra("keyInitialViewType", initialViewType)
                putExtra("keyStoreDTO", store)
                putExtra(
                    "keyBookmarkViewState", bookmarkViewState
                        ?: BookmarkViewState(
                            isBookmarked = store.isBookmarked,
                            bookmarksCount = store.bookmarksCount,
                            existMyPocket = store.existMyPocket
                        )
                )
            }
    }
}
