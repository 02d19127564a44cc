/*
 * Shows the shopping cart as a three-column grid drawn by an Epoxy controller, and turns user
 * interactions into CartPresenter actions. The presenter is built lazily from a view state, a
 * stream of item bookmark events, a deferred analytics input, a cart repository and a history
 * repository. ReactorHost binds the presenter to this fragment as renderer and to the navigator in
 * onViewCreated, and unbinds it in onDestroyView. Each rendered CartViewState drives the refresh
 * layout, the progress bar and the controller data. Reload requests travel through a cart event
 * bus, and navigation is requested by dispatching Navigate actions that carry deep link
 * destinations.
 */
package jp.miratia.kinarinoapp.view.cart

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.fragment.PresenterFragment
import app.databinding.RecyclerPageBindingBase
import app.databinding.ListRefreshBinding
import app.data.HistoryItemDatesStore
import jp.miratia.component.core.extension.dialogFragmentManager
import jp.miratia.component.core.extension.showDialog
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.cart.CartDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBackgroundColorRes
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.eventbus.CartEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.cart.epoxy.CartEpoxyController
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.PriceSliderView
import jp.miratia.kinarinoapp.view.util.Refreshable
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.item.HistoryItemDatesRepository
import app.navigation3.DeepLinkDestination
import app.navigation3.NavigationDispatcher
import app.cart.presenter.CartPresenter
import mvi.reactor.ReactorHost
import render.ViewStateRenderer
import app.proxy.data.CartRepository
import app.proxy.data.CartSessionStore
import app.common2.VisibilityUtils
import app.common2.observeOnMain
import app.common2.parseMallStore
import app.common2.subscribeOnIo
import cart.viewstate.CartViewState

/**
 * Acts as the renderer for CartViewState and as the CartView callback target that the Epoxy
 * controller receives through weak references. It also reacts to Refreshable reloads and to the
 * remove-item confirmation dialog.
 */
class CartFragment : PresenterFragment(),
    ViewStateRenderer<CartViewState>,
    CartView,
    Refreshable,
    TwoChoicesDialogFragment.OnDialogResultListener {

    companion object {

        /**
         * The flag is stored under the key that useCoordinatorLayout reads back. The default false
         * selects the plain list_refresh layout in onCreateView.
         */
        fun newInstance(useCoordinatorLayout: Boolean = false): CartFragment =
            CartFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("keyUseCoordinatorLayout", useCoordinatorLayout)
                }
            }
    }

    /**
     * Because it is lazy, it is built after the property initializers have run, so
     * analyticsTracker and the loading listener already exist. Item bookmark events are filtered
     * to ItemEvent and wrapped as ChangeItemBookmarkState, so bookmark changes made on other
     * screens update this cart's state. CartRepository gets a CartSessionStore only while a
     * context is attached; otherwise null is passed.
     */
    override val presenter: CartPresenter by lazy {
        CartPresenter(
            CartViewState(),
            BookmarkEventBusHolder.itemBus.asObservable().ofType(BookmarkEvent.ItemEvent::class.java).map(CartPresenter.CartAction::ChangeItemBookmarkState),
            analyticsTracker,
            CartRepository(context?.let { CartSessionStore(it) }),
            repository,
        )
    }

    /**
     * requireContext throws when the fragment is detached. The first access comes through
     * reactorSubscriber in onViewCreated, while the fragment is attached.
     */
    private val navigator: NavigationDispatcher by lazy {
        NavigationDispatcher(WeakReference(requireContext()))
    }

    /**
     * Assigned in onCreateView; touching it earlier throws. In the coordinator variant it points
     * to the inner list binding, not the root binding.
     */
    lateinit var binding: ListRefreshBinding
    /**
     * Holds the reload bus subscription made in onViewCreated, so onDestroyView can end it with
     * the view.
     */
    private var disposable: Disposable? = null

    /**
     * Shared with the presenter. Its ready state follows the fragment's visibility on resume,
     * pause and hide.
     */
    private val analyticsTracker = DeferredCatalystInput()

    /**
     * The controller, the GridLayoutManager and the spacing decoration must all use this same
     * count, or span sizes and margins stop matching.
     */
    private val spanCount = 3

    /**
     * A missing arguments bundle gives false.
     */
    private val useCoordinatorLayout: Boolean by lazy {
        arguments?.getBoolean("keyUseCoordinatorLayout") ?: false
    }

    /**
     * Context, callback targets and retry listener are held weakly, so the controller does not
     * keep the fragment alive.
     */
    private val controller: CartEpoxyController by lazy {
        CartEpoxyController(
            WeakReference(requireContext()),
            WeakReference(this),
            WeakReference(this),
            WeakReference(loadingListener)
        ).apply {
            spanCount = this@CartFragment.spanCount
        }
    }

    /**
     * Connects presenter, renderer and navigator. bind and unbind are tied to the view lifecycle
     * below.
     */
    private val reactorSubscriber: ReactorHost by lazy {
        ReactorHost(presenter, this, navigator)
    }

    /**
     * HistoryItemDatesStore receives the nullable context as it is at first access.
     */
    private val repository: HistoryItemDatesRepository by lazy {
        HistoryItemDatesRepository(
            HistoryItemDatesStore(context)
        )
    }

    /**
     * The loading view's retry button requests a full Refresh, not a Load.
     */
    private val loadingListener = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            presenter.dispatch(CartPresenter.CartAction.Refresh)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

         // Both branches assign this.binding to a ListRefreshBinding and return the root of the
         // inflated layout. The coordinator layout wraps the list as listRefresh.
         return if (useCoordinatorLayout) {
             val binding = DataBindingUtil.inflate<RecyclerPageBindingBase>(
                 inflater,
                 R.layout.fragment_cart,
                 container,
                 false
             )
             this.binding = binding.listRefresh
             binding.root
         } else {
             this.binding = DataBindingUtil.inflate(
                 inflater,
                 R.layout.list_refresh,
                 container,
                 false
             )
             binding.root
         }
    }

    /**
     * Unbinding and disposing the reload subscription stop renders and scrolls from reaching a
     * view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        reactorSubscriber.unbind()
        disposable?.dispose()
    }

    /**
     * Hide and show do not run onResume, so showing the fragment calls it by hand to repeat the
     * ready-and-load logic. Hiding flushes analytics with the current visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        } else {
            analyticsTracker.setReadyAndFlush(VisibilityUtils.isVisible(this))
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsTracker.setReadyAndFlush(VisibilityUtils.isVisible(this))
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment neither marks analytics ready nor loads data.
        if (isHidden) return
        analyticsTracker.setReady(VisibilityUtils.isVisible(this))
        // When content is already shown, only a Load is dispatched; otherwise the heavier Refresh
        // rebuilds the state.
        if ((presenter.currentViewState as CartViewState).isShownContent) {
            presenter.dispatch(CartPresenter.CartAction.Load)
        } else {
            presenter.dispatch(CartPresenter.CartAction.Refresh)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter, layout manager and decoration all share controller.spanSizeLookup, so each
        // model's span width and spacing stay consistent.
        with(binding.recyclerView) {
            setBackgroundColorRes(this, R.color.bg_recycler_view)
            adapter = controller.adapter

            // Grid のレイアウトをセット
            val layoutManager = GridLayoutManager(this@CartFragment.context, spanCount).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            this.layoutManager = layoutManager

            // ItemAnimator をセットしない
            itemAnimator = null

            // CartView にマージンをセット
            addItemDecoration(
                GridSpacingItemDecoration(
                    requireContext(),
                    spanCount,
                    15,
                    controller.spanSizeLookup,
                )
            )
        }

        // Pull-to-refresh dispatches Load, unlike the retry listener, which dispatches Refresh.
        binding.refreshLayout.setOnRefreshListener {
            presenter.dispatch(CartPresenter.CartAction.Load)
        }

        // Events from the reload bus are observed on the main thread, so the dispatch and
        // scrollToPosition touch views safely. After each reload the list jumps back to the top.
        disposable = CartEventBusHolder.getReloadBus().asObservable()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                presenter.dispatch(CartPresenter.CartAction.Load)
                binding.recyclerView.scrollToPosition(0)
            }

        // Binding happens last, after the recycler view and adapter are ready, so the first render
        // has a configured list to draw into.
        reactorSubscriber.bind()
    }

    /**
     * Posts to the bus instead of dispatching directly, so reloading goes through the subscription
     * in onViewCreated.
     */
    override fun refresh() {
        CartEventBusHolder.getReloadBus().post(Unit)
    }

    /**
     * The refresh layout and progress bar are driven straight from the state; the list content
     * goes to the Epoxy controller, which rebuilds its models.
     */
    override fun render(viewState: CartViewState) {
        with(binding) {
            refreshLayout.isEnabled = viewState.isRefreshEnabled
            refreshLayout.isRefreshing = viewState.isRefreshLoading
            progressBar.visibility = if (viewState.isProgressVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        controller.setData(viewState)
    }

    /**
     * Only BUTTON_NEGATIVE acts: it tracks the stored catalyst and removes the cart item with the
     * stored id. Every other result leaves the cart unchanged.
     */
    fun handleDialogResult(
        requestCode: Int,
        resultCode: Int,
        out: RemoveCartItemConfirmDTO,
    ) {
        when (resultCode) {
            DialogInterface.BUTTON_NEGATIVE -> {
                out.catalyst?.let { Catalyst.trackAction(it) }
                val action = CartPresenter.CartAction.RemoveCartItem(out.id)
                presenter.dispatch(action)
            }
        }
    }

    /**
     * Navigation needs the state's trackState. While it is null, the click is dropped.
     */
    private fun dispatchItemSelected(item: MallItemDTO) {
        val action = (presenter.currentViewState as CartViewState).trackState?.let {
            CartPresenter.CartAction.Navigate(DeepLinkDestination.OpenItem(item, it))
        }
        action?.let {
            presenter.dispatch(it)
        }
    }

    private fun dispatchSkuSelected(sku: MallSkuDTO) {
        val action = CartPresenter.CartAction.Navigate(
            DeepLinkDestination.OpenItemById(sku)
        )
        presenter.dispatch(action)
    }

    /**
     * The payload is expected to be the RemoveCartItemConfirmDTO built in onTrackAction; any other
     * payload fails the cast.
     */
    override fun onDialogResult(
        requestCode: Int,
        resultCode: Int,
        out: Any?,
    ) {
        handleDialogResult(
            requestCode,
            resultCode,
            out = out as RemoveCartItemConfirmDTO
        )
    }

    override fun onSkuClicked(sku: MallSkuDTO) {
        dispatchSkuSelected(sku)
    }

    override fun onItemClicked(item: MallItemDTO) {
        dispatchItemSelected(item)
    }

    /**
     * The catalyst action is tracked first. The search condition's minimum price is then snapped
     * to a slider step. With steps 1000, 3000 and 5000, a minimum of 2500 becomes 3000 and a
     * minimum of 6000 becomes 5000. Without a minimum, the condition passes through unchanged.
     */
    override fun onSearchItems(
        item: MallSearchItemsConditionDTO,
        catalyst: CatalystTrackActionDTO?,
    ) {
        catalyst?.let {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    it.trackAction,
                    it.parameters,
                )
            )
        }
        val action = CartPresenter.CartAction.Navigate(
            DeepLinkDestination.OpenItemSearch(
                item
                    .let { ItemSearchConditionFactory.fromDto(it) }
                    .let { condition ->
                        condition.price.from
                            ?.let { minPrice ->
                                val list = PriceSliderView.priceSteps
                                // 最低価格以上で最も近い段階、なければ最大の段階
                                val price = list.filter { minPrice <= it }.firstOrNull() ?: list.last()
                                ItemSearchConditionUpdater.updatePrice(price, condition)
                        } ?: condition
                    }
            )
        )
        presenter.dispatch(action)
    }

    /**
     * Opens the order notice dialog with the given title and decorated texts.
     */
    override fun onCategorySelected(title: String, texts: List<DecoratableTextDTO.Normal>) {
        CartOrderNoticeDialogFragment.newInstance(title, texts).showDialog(dialogFragmentManager())
    }

    /**
     * An item with a single SKU is added to the cart directly. If the latest loading entry for
     * that SKU is still loading, nothing is sent, which avoids duplicate requests. An item without
     * a single SKU opens the SKU bottom sheet with its id and list index.
     */
    override fun onItemQuantityChanged(item: MallItemDTO, index: Int) {
        item.catalyst?.let {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    it.trackAction,
                    it.parameters,
                )
            )
        }
        item.singleSkuId?.let { skuId ->
            val hasPendingRequest = (presenter.currentViewState as CartViewState)
                .skuLoadingViewStateChanges
                .lastOrNull { it.skuId == skuId }
                ?.isLoading
                ?: false
            if (hasPendingRequest) return
            presenter.dispatch(CartPresenter.CartAction.AddCart(skuId))
        } ?: SkusBottomSheetFragment.show(parentFragmentManager, item.id, true, index)
    }

    /**
     * With no url, nothing happens, not even tracking. A guest_login deep link whose inner url has
     * a known host opens cart login and stops here. Otherwise the total is reduced to digits, so
     * "¥12,800" becomes 12800 and is logged as a JPY begin-order event; a total with no digits
     * logs nothing. Finally the original url opens as a web page.
     */
    override fun onOrderButtonClicked(dto: CartDTO.OrderSectionDTO.OrderDTO.ButtonDTO, total: String) {
        val url = dto.url ?: return
        Catalyst.trackAction(dto.catalyst)

        Uri.parse(url).let { uri ->
            if (uri.scheme == "kinarinoapp" && uri.host == "guest_login") {
                uri.getQueryParameter("url")?.let { url ->
                    if (WebURLValidation.hasKnownHost(url)) {
                        presenter.dispatch(
                            CartPresenter.CartAction.Navigate(
                                DeepLinkDestination.OpenCartLogin(url)
                            )
                        )
                        return
                    }
                }
            }
        }

        total
            .replace("[^0-9]".toRegex(), "")
            .toLongOrNull()
            ?.also { intPrice ->
                FirebaseAnalyticsParamsDTO.BeginToOrderParamsDTO(
                    intPrice,
                    "JPY"
                ).let { FirebaseAnalyticsHolder.logEventParams(it) }
            }

        presenter.dispatch(
            CartPresenter.CartAction.Navigate(
                url.let { DeepLinkDestination.OpenWebPage(it) }
            )
        )
    }

    /**
     * Tracks the link's catalyst, then opens its url as an external link.
     */
    override fun onNotificationLinkClick(notificationTextLinkDTO: NotificationTextLinkDTO) {
        Catalyst.trackAction(notificationTextLinkDTO.catalyst)
        presenter.dispatch(
            CartPresenter.CartAction.Navigate(
                notificationTextLinkDTO.url.let { DeepLinkDestination.OpenExternalLink(it) }
            )
        )
    }

    override fun onMallItemClicked(item: MallItemDTO) {
        dispatchItemSelected(item)
    }

    /**
     * Tracks only when a catalyst is given, then opens the url inside the app's web page
     * destination.
     */
    override fun onLinkClick(urlString: String, catalyst: CatalystTrackActionDTO?) {
        catalyst?.let { Catalyst.trackAction(it) }
        presenter.dispatch(
            CartPresenter.CartAction.Navigate(
                DeepLinkDestination.OpenWebPage(urlString)
            )
        )
    }

    /**
     * Passes the item id and the new quantity straight to the presenter.
     */
    override fun onQuantityChanged(id: Int, quantity: Int) {
        presenter.dispatch(CartPresenter.CartAction.ChangeCartItemCount(id, quantity))
    }

    /**
     * Asks for confirmation before removal. The payload carries the id and catalyst back through
     * onDialogResult, with this fragment as listener.
     */
    override fun onTrackAction(id: Int, catalyst: CatalystTrackActionDTO?) {
        TwoChoicesDialogFragment.newInstance(
                "",
                "削除しますか?",
                "キャンセル",
                "OK",
                RequestCode.RemoveCartItem.ordinal,
                this@CartFragment,
                RemoveCartItemConfirmDTO(
                    id,
                    catalyst
                ),
                this@CartFragment
            ).showDialog(dialogFragmentManager())
    }

    /**
     * Tracking happens before parsing, so a url that yields no store is still tracked but does not
     * navigate.
     */
    fun onStoreClick(urlString: String, catalyst: CatalystTrackActionDTO?) {
        catalyst?.let { Catalyst.trackAction(it) }
        val mallStore = Uri.parse(urlString).parseMallStore() ?: return
        presenter.dispatch(
            CartPresenter.CartAction.Navigate(
                DeepLinkDestination.OpenStore(mallStore, BookmarkViewState(mallStore))
            )
        )
    }

    /**
     * The tap is tracked with action_page set to trackState only when that state exists. The
     * bottom sheet opens either way, without an index.
     */
    override fun onSkusRequested(id: Int) {
        (presenter.currentViewState as CartViewState).trackState?.let { trackState ->
            val action = "一覧ページお気に入りボタンクリック"
            val parameters = mapOf("action_page" to trackState)
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    action,
                    parameters,
                )
            )
        }
        SkusBottomSheetFragment.show(parentFragmentManager, id, true)
    }

    /**
     * Opens the store page with the given bookmark state; no bookmark action is dispatched here.
     */
    override fun onStoreBookmarked(store: MallStoreDTO, bookmarkViewState: BookmarkViewState) {
        presenter.dispatch(
            CartPresenter.CartAction.Navigate(
                DeepLinkDestination.OpenStore(store, bookmarkViewState)
            )
        )
    }

    /**
     * Payload of the removal dialog: the cart item id to remove and the optional catalyst to track
     * once removal is chosen.
     */
    data class RemoveCartItemConfirmDTO(
        val id: Int,
        val catalyst: CatalystTrackActionDTO?,
    )
}
