package jp.miratia.kinarinoapp.view.item.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.applySchedulers
import app.data.HistoryItemDatesStore
import app.effect.NavigationHandler
import app.effect.ViewEffect
import androidx.activity.result.contract.ActivityResultContracts
import jp.miratia.kinarinoapp.view.item.images.ItemImagesActivity
import app.fragment.BaseActivity
import app.imageviewer.action.ItemDetailAction
import app.item.state.ItemViewState
import app.itemsearch.state.ItemSearchStateHolder
import image.viewmodel.ItemDetailStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.item.detail.epoxy.ItemEpoxyController
import jp.miratia.kinarinoapp.view.item.coupons.ItemCouponsBottomSheetFragment
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.item.HistoryItemDatesRepository

/**
 * アイテム詳細。ItemDetailStoreが詳細と在庫状態を読み込み、ItemEpoxyControllerが一覧に描く。
 * 画面遷移はStoreのViewEffectをNavigationHandlerが行う
 */
class ItemActivity : BaseActivity(), ItemDetailView {

    companion object {
        private const val KEY_ITEM_ID = "keyItemId"
        private const val KEY_ITEM = "keyItem"
        private const val KEY_LID = "keyLid"
        private const val KEY_PAGE_NAME = "keyPageName"
        private const val KEY_IS_BOOKMARKED = "keyIsBookmarked"
        private const val SPAN_COUNT = 2

        /**
         * lid and pageName tell where the item was opened from; they go to analytics only.
         */
        fun createIntent(
            context: Context,
            itemId: Int,
            lid: String? = null,
            pageName: String? = null,
            isBookmarked: Boolean = false,
        ): Intent =
            Intent(context, ItemActivity::class.java).apply {
                putExtra(KEY_ITEM_ID, itemId)
                putExtra(KEY_LID, lid)
                putExtra(KEY_PAGE_NAME, pageName)
                putExtra(KEY_IS_BOOKMARKED, isBookmarked)
            }

        /**
         * The list item is shown at once while the detail loads.
         */
        fun createIntentForItem(context: Context, dto: MallItemDTO, pageName: String? = null): Intent =
            createIntent(context, dto.id, pageName = pageName, isBookmarked = dto.isBookmarked).apply {
                putExtra(KEY_ITEM, dto)
            }

        /**
         * An item page URL of the site; a URL that names no item opens the screen with id 0,
         * which loads nothing and shows the error state.
         */
        fun createIntentFromUrl(context: Context, url: String, pageName: String? = null): Intent =
            createIntent(context, WebURLValidation.parseItemId(url) ?: 0, pageName = pageName)
    }

    private val itemId: Int by lazy { intent.getIntExtra(KEY_ITEM_ID, 0) }

    private val listItemDTO: MallItemDTO? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_ITEM, MallItemDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(KEY_ITEM) as? MallItemDTO
        }
    }

    private val pvAnalytics = StateSender()
    private val miratiaFirebaseAnalytics = DeferredFirebaseParams()

    override val reactor: ItemDetailStore by lazy {
        ItemDetailStore(
            ItemViewState(itemId, intent.getBooleanExtra(KEY_IS_BOOKMARKED, false), listItemDTO),
            Observable.empty(),
            pvAnalytics,
            miratiaFirebaseAnalytics,
            HistoryItemDatesRepository(HistoryItemDatesStore(this)),
        )
    }

    private val controller: ItemEpoxyController by lazy {
        ItemEpoxyController(this, this).apply { spanCount = SPAN_COUNT }
    }

    private val navigator: NavigationHandler by lazy { NavigationHandler(WeakReference(this)) }

    private val disposables = CompositeDisposable()

    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.item_recycler_view)!! }

    private val fullScreenLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.item_full_screen_layout)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item)

        setSupportActionBar(findViewById<Toolbar>(R.id.item_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = listItemDTO?.name ?: ""

        recyclerView.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        recyclerView.adapter = controller.adapter

        reactor.viewStates
            .applySchedulers()
            .subscribe { state ->
                supportActionBar?.title = state.getItem()?.name ?: ""
                controller.setData(state)
            }
            .addTo(disposables)
        reactor.effectStream
            .applySchedulers()
            .subscribe { effect -> navigator.accept(effect) }
            .addTo(disposables)

        // Bookmarks changed here or on other screens (the SKU sheet) reach the state as content changes.
        Observable.merge<ItemDetailStore.BookmarkEvent>(
            BookmarkEventBusHolder.itemBus.asObservable().ofType(BookmarkEvent.ItemEvent::class.java)
                .map { ItemDetailStore.BookmarkEvent.BookmarkItemEvent(it) },
            BookmarkEventBusHolder.skuBus.asObservable().ofType(BookmarkEvent.SkuEvent::class.java)
                .map { ItemDetailStore.BookmarkEvent.BookmarkSkuEvent(it) },
            BookmarkEventBusHolder.storeBus.asObservable().ofType(BookmarkEvent.StoreEvent::class.java)
                .map { ItemDetailStore.BookmarkEvent.BookmarkStoreEvent(it) },
        )
            .applySchedulers()
            .subscribe { reactor.dispatch(ItemDetailAction.NavigateAction(it)) }
            .addTo(disposables)

        // Detail and state load side by side; each one is asked for once.
        reactor.dispatch(ItemDetailAction.LoadDetailAction(emptyList()))
        reactor.dispatch(ItemDetailAction.LoadStateAction(emptyList()))
    }

    override fun onResume() {
        super.onResume()
        miratiaFirebaseAnalytics.setReadyAndFlush(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Back to the screen the item was opened from (the store's Dismiss effect opens the cart).
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun track(action: CatalystTrackActionDTO?) {
        action?.let { Catalyst.trackAction(it) }
    }

    // ItemDetailView

    // The header's bookmark button: the item's SKUs are asked for, so one can be chosen to bookmark.
    override fun onRetry() = onSkusRequested(itemId)

    override fun refresh() {
        reactor.dispatch(ItemDetailAction.RefreshDetailAction(emptyList()))
        reactor.dispatch(ItemDetailAction.RefreshStateAction(emptyList()))
    }

    override fun showStoreBookmark(store: MallStoreDTO, state: BookmarkViewState) =
        reactor.dispatch(ItemDetailAction.FetchSkuStateAction(store))

    override fun hideStoreBookmark(store: MallStoreDTO, state: BookmarkViewState) =
        reactor.dispatch(ItemDetailAction.FetchSkuStoreAction(store))

    override fun updateStoreBookmark(store: MallStoreDTO, state: BookmarkViewState) =
        if (state.isBookmarked) hideStoreBookmark(store, state) else showStoreBookmark(store, state)

    // The SKU group row hands over the position of the group tapped: that group becomes the selected one.
    override fun showImageAt(position: Int) =
        reactor.dispatch(ItemDetailAction.SelectSkuGroupAction(position))

    // The image screen hands back the image it was closed on, which the carousel then shows.
    private val imagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { reactor.dispatch(ItemDetailAction.SelectImageAction(it.getIntExtra(ItemImagesActivity.KEY_INDEX, 0), false)) }
    }

    // A tap on the carousel's image opens the image screen on that image.
    override fun onAction() {
        val state = reactor.currentViewState
        show(ViewEffect.ToItemImages(state.getImageList().orEmpty(), state.getCarouselState()?.currentImageIndex ?: 0, imagesLauncher))
    }

    // The carousel's side panels: the first shows the previous image, the second the next.
    override fun onPrimaryAction() =
        reactor.dispatch(ItemDetailAction.SelectImageAction(reactor.currentViewState.getPreviousImageIndex(), false))

    override fun onSecondaryAction() =
        reactor.dispatch(ItemDetailAction.SelectImageAction(reactor.currentViewState.getNextImageIndex(), true))

    override fun showDescription(description: String) {}

    override fun showAttributes(info: String, attributes: MutableMap<Any?, Any?>) {}

    override fun trackItemView(track: CatalystTrackActionDTO) = track(track)

    override fun trackImageIndex(index: Int, track: CatalystTrackActionDTO) = track(track)

    override fun trackImageAction(action: Int, shopManagementId: String, track: CatalystTrackActionDTO) = track(track)

    // The link rows hand over the link's URL and its tracking, which a link may lack: the tap opens the link.
    override fun trackStoreAction(shopManagementId: String, track: CatalystTrackActionDTO?) = onLinkClick(shopManagementId, track)

    override fun trackDescriptionAction(value: String, track: CatalystTrackActionDTO) = track(track)

    // The coupon's detail link opens the sheet of the coupons the item takes, as its state lists them.
    override fun trackDetailAction(track: CatalystTrackActionDTO) {
        track(track)
        reactor.currentViewState.stateDTO?.coupon?.let { ItemCouponsBottomSheetFragment.show(supportFragmentManager, it.link?.text, it.contents, false, false) }
    }

    override fun onMallItemClicked(item: MallItemDTO) =
        reactor.dispatch(ItemDetailAction.ShowEffectAction(ViewEffect.ToItem(item)))

    private fun show(effect: ViewEffect) = reactor.dispatch(ItemDetailAction.ShowEffectAction(effect))

    override fun onClickItem(itemId: Int, name: String, track: CatalystTrackActionDTO) {
        track(track)
        show(ViewEffect.ToItemFromId(itemId, Catalyst.getCurrentKey()))
    }

    override fun onLetterLoaded(letter: StoreLetterDTO) {
        track(letter.catalyst)
        show(ViewEffect.ToWebView(letter.url, letter.title))
    }

    override fun onStoreInfoLoaded(viewState: StoreInfoDistributorViewState) =
        show(ViewEffect.ToStoreInfoDistributor(viewState))

    override fun onSkusRequested(itemId: Int) =
        SkusBottomSheetFragment.show(supportFragmentManager, itemId)

    // The cart button puts an item of one SKU in the cart; any other choice is made on the SKU sheet.
    override fun onCartButtonClick(viewState: ItemViewState) {
        val sku = viewState.getSingleSku()
        if (sku != null && viewState.getCartButtonState().buttonActionType == ButtonActionType.AddCart) {
            reactor.dispatch(ItemDetailAction.AddCartAction(sku))
        } else {
            onSkusRequested(viewState.id)
        }
    }

    override fun onGenreSelected(genre: GenreDTO) {
        track(genre.catalyst)
        show(ViewEffect.ToItemSearchResult(ItemSearchConditionFactory.fromDto(genre.searchCondition)))
    }

    override fun onElementSelected(element: RenveLiaElement) {
        track(element.catalyst)
        // The filter screen reads the chosen element's options from the shared holder.
        ItemSearchStateHolder.setPrimaryDataSet(element.childDataSet)
        startActivity(RenveLiaActivity.createIntent(this, element.title))
    }

    override fun onStoreLinkClick(title: String, linkUrl: String) = show(ViewEffect.ToWebView(linkUrl, title))

    override fun onNotificationLinkClick(notificationTextLinkDTO: NotificationTextLinkDTO) {
        track(notificationTextLinkDTO.catalyst)
        show(ViewEffect.ToChromeCustomTabs(notificationTextLinkDTO.url))
    }

    override fun onLinkClick(urlString: String, catalyst: CatalystTrackActionDTO?) {
        track(catalyst)
        show(ViewEffect.ToWebView(urlString))
    }

    override fun onOutfitSelected(outfit: OutfitDTO) {
        track(outfit.catalyst)
        show(ViewEffect.ToOutfit(outfit))
    }

    // A playing video's full-screen view covers the toolbar and the list until it is closed.
    override fun onShowFullScreen(view: View) {
        fullScreenLayout.addView(view)
        fullScreenLayout.visibility = View.VISIBLE
    }

    override fun onHideFullScreen() {
        fullScreenLayout.removeAllViews()
        fullScreenLayout.visibility = View.GONE
    }
}
