/*
 * The screen takes an outfit id and, optionally, a title and an OutfitDTO from intent extras.
 * GalroLioProcessor also receives item and store bookmark events from the app-wide buses, merged
 * into its action stream. onCreate starts the first load before it subscribes to view states and
 * effects. Effects become navigations, through ActivityNavigator or by starting activities.
 * Analytics handed to the processor are held back until onResume.
 */
package jp.miratia.kinarinoapp.view.outfit

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.visibility.setupActionBar
import app.common2.ToastUtils.createShareIntent
import app.common2.observeOnMain
import app.databinding.ToolbarRecyclerBinding
import app.fragment.BaseActivity
import app.navigation9.ActivityNavigator
import app.navigation.Navigation
import app.navigation9.DeepLinkDestination
import app.outfit.action.GalroLioAction
import app.outfit.state.GalroLioViewState
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.store.StoreNotFoundActivity
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.outfit.epoxy.GalroLioEpoxyController
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.Refreshable
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import galrolio.GalroLioProcessor

/**
 * Outfit detail screen. User input becomes GalroLioAction dispatches; view state drives the
 * Epoxy grid and the toolbar title.
 */
class GalroLioActivity : BaseActivity(), OutfitListener, Refreshable {

    companion object {
        /**
         * Only the id is set here, so the title lazy falls back to "" and the dto lazy gives null.
         */
        fun createIntentById(context: Context, id: Int) = Intent(context, GalroLioActivity::class.java).apply {
            putExtra("keyId", id)
        }

        fun createIntent(context: Context, dto: OutfitDTO, title: String) =
            Intent(context, GalroLioActivity::class.java).apply {
                putExtra("keyId", dto.id)
                putExtra("keyDTO", dto)
                putExtra("keyTitle", title)
            }
    }

    private val title: String by lazy {
        // A missing title becomes an empty string.
        intent.getStringExtra("keyTitle") ?: ""
    }

    private val id: Int by lazy {
        // Without the extra, the id is 0, and that 0 is what Load and retry send.
        intent.getIntExtra("keyId", 0)
    }

    private val dto: OutfitDTO? by lazy {
        // API 33 and above use the typed overload, and older versions cast. Both give null when
        // the extra is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("keyDTO", OutfitDTO::class.java)
        else intent.getSerializableExtra("keyDTO") as OutfitDTO?
    }

    /**
     * The first state has a null dto. Merging the bookmark buses lets changes made on other
     * screens reach this processor as actions.
     */
    override val reactor: GalroLioProcessor by lazy {
        GalroLioProcessor(
            viewState = GalroLioViewState(null),
            pvAnalytics = analytics,
            actionStream = Observable.merge(
                BookmarkEventBusHolder.itemBus.asObservable().ofType(BookmarkEvent.ItemEvent::class.java).map {
                    GalroLioAction.BookmarkChanged(it)
                },
                BookmarkEventBusHolder.storeBus.asObservable().ofType(BookmarkEvent.StoreEvent::class.java).map {
                    GalroLioAction.StoreBookmarkChanged(it)
                }
            )
        )
    }

    private val navigator by lazy {
        ActivityNavigator(activityRef = WeakReference(this))
    }

    private val binding by lazy {
        ToolbarRecyclerBinding.inflate(layoutInflater)
    }

    /**
     * Retrying reloads the same intent id.
     */
    private val loadingViewCallback = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            reactor.dispatch(GalroLioAction.Load(this@GalroLioActivity.id))
        }
    }

    /**
     * Passed to the processor as pvAnalytics, and released by setReadyAndFlush in onResume.
     */
    private val analytics = DeferredCatalystInput()

    /**
     * The span count of 3 here must equal the grid's 3 and the decoration's 3. Otherwise the span
     * sizes and the spacing would not match.
     */
    private val controllerInstance by lazy {
        GalroLioEpoxyController(
            wContext = WeakReference(this),
            wDelegate = WeakReference(this),
            wBottomLoadingViewDelegate = WeakReference(loadingViewCallback)
        ).apply { setSpanCount(3) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The first load is sent before the toolbar and recycler are set up. It uses the id from
        // the intent.
        reactor.dispatch(GalroLioAction.Load(id))

        // toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        // The intent title is shown only until the first state arrives. From then on, every state
        // overwrites the title, with "" while its dto is null.
        supportActionBar?.setTitle(title)

        setupRecycler()

        // subscribe to reactor event
        reactor.viewStateStream
            .observeOnMain()
            .subscribe { state ->
                supportActionBar?.title = state.dto?.title ?: ""
                // Every state replaces the whole model set of the grid controller.
                controllerInstance.setData(state)
            }

        reactor.effectStream
            .observeOnMain()
            .subscribe { effect ->
                when (effect) {
                    is Navigation.ShowWebView -> navigator.navigate(DeepLinkDestination.OpenExternalLink(effect.url))
                    is Navigation.OpenItem -> navigator.navigate(DeepLinkDestination.ToItemDetail(effect.item.id))
                    is Navigation.OpenOutfit -> startActivity(createIntentById(this, effect.id))
                    is Navigation.Message -> navigator.navigate(DeepLinkDestination.ShowToast(effect.message))
                    is Navigation.StoreNotFound -> startActivity(StoreNotFoundActivity.createIntent(this, effect.dto))
                    else -> Unit
                }
            }

    }

    private fun setupRecycler() = with(binding.recyclerView) {
        // The grid, the controller and the spacing decoration share one spanSizeLookup, so row
        // widths and gaps agree.
        val gm = GridLayoutManager(this@GalroLioActivity, 3).apply {
            spanSizeLookup = controllerInstance.spanSizeLookup
        }
        layoutManager = gm
        adapter = controllerInstance.adapter

        addItemDecoration(
            GridSpacingDecoration(
                context = this@GalroLioActivity,
                spanCount = 3,
                spanSizeLookup = controllerInstance.spanSizeLookup,
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.outfit_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        R.id.menu_action_share -> {
            // The loaded state's share button is used first, then the one from the intent dto. If
            // neither exists, nothing opens, but the item still counts as handled.
            val shareButton = reactor.currentViewState.dto?.shareButton ?: dto?.shareButton
            shareButton?.let {
                it.catalyst?.let {
                    Catalyst.trackAction(it)
                }
                startActivity(
                    Intent.createChooser(
                        createShareIntent(it.text + " " + it.url),
                        "共有"
                    )
                )
            }
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }


    override fun onStoreLinkClick(
        tapArea: String,
        urlString: String
    ) {
        // The URL goes through the processor as a navigation and comes back as a ShowWebView
        // effect, which opens it as an external link.
        reactor.dispatch(GalroLioAction.Navigate(navigation = Navigation.ShowWebView(url = urlString)))
    }

    override fun onMallItemClicked(item: MallItemDTO) {
        item.catalyst?.let {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    action = it.trackAction,
                    data = it.parameters,
                )
            )
        }
        // Tracking happens only when the item has catalyst data. Navigation to the item detail
        // always goes through the processor.
        reactor.dispatch(GalroLioAction.Navigate(navigation = Navigation.OpenItem(item = item)))
    }

    override fun onImagePageChanged(position: Int?) {
        // Prevents a duplicate ChangeImage when the pager reports the page already held in state.
        // Null is compared too, so null against a non-null index still dispatches.
        if (position != reactor.currentViewState.currentImageIndex) {
            reactor.dispatch(GalroLioAction.ChangeImage(index = position, isClickNext = null))
        }
    }

    override fun onSkusRequested(itemId: Int) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "一覧ページお気に入りボタンクリック",
                mapOf("action_page" to Catalyst.getCurrentKey())
            )
        )
        // The bottom sheet is opened directly with the item id, without going through the
        // processor.
        SkusBottomSheetFragment.show(supportFragmentManager, itemId)
    }

    override fun onPageNumberAnimationStart() {
        reactor.dispatch(GalroLioAction.ImagesPageStart(isStart = true))
    }

    override fun onPageNumberAnimationEnd() {
        reactor.dispatch(GalroLioAction.ImagesPageEnd(isEnd = true))
    }


    override fun onLinkClicked(key: String) {
        reactor.dispatch(GalroLioAction.ItemMoreClicked(item = key))
    }

    override fun onStoreBookmarked(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {
        // Acts as a toggle. A bookmarked store is unbookmarked with no tracking. Otherwise the add
        // is tracked, then the store is bookmarked.
        if (bookmarkViewState.isBookmarked) {
            reactor.dispatch(GalroLioAction.UnbookmarkStore(store = store))
        } else {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    action = "お気に入り追加(ストア)",
                    data = mapOf(
                        "action_page" to Catalyst.getCurrentKey(),

                        "a.action" to "お気に入り追加(ストア)",
                    )
                )
            )
            reactor.dispatch(GalroLioAction.BookmarkStore(store = store))
        }
    }

    /**
     * After a favorite is removed, it moves to the next image, as the next button does.
     */
    override fun onFavoriteRemoved() {
        // The target index is read from the current state at the moment of the call. isClickNext
        // true marks the move as forward.
        reactor.dispatch(
            GalroLioAction.ChangeImage(
                index = reactor.currentViewState.getNextImageIndex(),
                isClickNext = true
            )
        )
    }

    /**
     * It returns to the previous image, as the previous button does.
     */
    override fun onReloadPage() {
        // isClickNext false marks the move as backward. The index comes from the same current
        // state.
        val currentState = reactor.currentViewState
        reactor.dispatch(
            GalroLioAction.ChangeImage(
                index = currentState.getPreviousImageIndex(),
                isClickNext = false
            )
        )
    }

    // The image pager's side panels: the first shows the previous image, the second the next.
    override fun onPrimaryAction() = onReloadPage()

    override fun onSecondaryAction() = onFavoriteRemoved()

    override fun refresh() {
        // Opens CartActivity.
        startActivity(CartActivity.createIntent(this))
    }

    override fun onOutfitTracked(id: Int, catalyst: CatalystTrackActionDTO?) {
        // Routed through the processor. The resulting OpenOutfit effect starts a new instance of
        // this screen by id.
        reactor.dispatch(
            GalroLioAction.Navigate(
                navigation = Navigation.OpenOutfit(id = id)
            )
        )
    }

    override fun onViewUnbound() {
        // no op
    }

    override fun onResume() {
        super.onResume()
        // Analytics collected before the screen was resumed are sent here.
        analytics.setReadyAndFlush(true)
    }
}
