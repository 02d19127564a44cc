/*
 * Turns a CartViewState into the Epoxy models of the cart screen: one card per visible order, a
 * recently-viewed item list, a filler spacer when both are empty, and a trailing loading row.
 * Context and delegates are held through weak references and read again on each build. Footer
 * carousels are nested horizontal RecyclerViews. Each is kept in controllerStore under a per-order
 * id, so the same view and footer controller are reused across rebuilds and rebinds. Data reaches
 * a footer controller on two paths: when its model binds (onFooterCarouselBound), and on each
 * rebuild for carousels already registered.
 */
package jp.miratia.kinarinoapp.view.cart.epoxy

import android.app.Activity
import android.content.Context
import com.airbnb.epoxy.DataBindingEpoxyModel
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import cart.viewstate.CartOrderButtonViewState
import cart.viewstate.CartOrderItemViewState
import cart.viewstate.CartOrderStoreViewState
import cart.viewstate.CartOrderViewState
import cart.viewstate.CartViewState
import com.airbnb.epoxy.AutoModel
import app.databinding.CartItemBinding4
import app.databinding.FrameLayoutBinding
import app.databinding.CartItemBinding2
import app.databinding.NotificationLinkBinding
import app.ui.recycler.LinearSpacingDecoration
import app.ui.item.EpoxyModelBuilder
import itemlist.WarningTextModel
import app.model.cart.ItemListElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.cart.CartDTO
import jp.miratia.kinarinoapp.CartNohitBindingModel
import jp.miratia.kinarinoapp.CartOrderBindingModel
import jp.miratia.kinarinoapp.CartOrderButtonBindingModel
import jp.miratia.kinarinoapp.CartOrderCardBottomModel
import jp.miratia.kinarinoapp.CartOrderCouponDiscountTotalBindingModel
import jp.miratia.kinarinoapp.CartOrderCouponNameBindingModel
import jp.miratia.kinarinoapp.CartOrderDeliveryDateLinkBindingModel
import jp.miratia.kinarinoapp.CartOrderFooterCaptionBindingModel
import jp.miratia.kinarinoapp.CartOrderFooterCarouselBindingModel
import jp.miratia.kinarinoapp.CartOrderGiftWrappingBindingModel
import jp.miratia.kinarinoapp.CartOrderItemBindingModel
import jp.miratia.kinarinoapp.CartOrderItemsSearchButtonModel
import jp.miratia.kinarinoapp.CartOrderReturnPolicyLinksBindingModel
import jp.miratia.kinarinoapp.CartOrderStoreBindingModel
import jp.miratia.kinarinoapp.DividerBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceSeparatorBindingModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.extension.addCaptionModel
import jp.miratia.kinarinoapp.extension.addSpaceWithBackgroundModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import jp.miratia.kinarinoapp.extension.setRightPaddingDensity
import jp.miratia.kinarinoapp.extension.setStartPaddingDensity
import jp.miratia.kinarinoapp.view.cart.CartView
import loading.LoadingViewModel
import app.model.content.RecyclerViewRegistry
import app.common2.WeakReferenceUtil

/**
 * Typed Epoxy controller for the cart list. All four collaborators are weak references, so this
 * controller does not keep the screen or its listeners alive.
 */
class CartEpoxyController(
        private val wContext: WeakReference<Context?>,
        private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate?>,
        private val wDelegate: WeakReference<CartView?>,
        private val wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener?>,
) : FilteringDuplicatesTypedEpoxyController<CartViewState>() {


    /**
     * Maps a footer model id to its RecyclerView and footer controller. Entries are created on
     * first bind and looked up again on later binds and rebuilds.
     */
    private val controllerStore: RecyclerViewRegistry = RecyclerViewRegistry()

    @AutoModel
    lateinit var loadingView: LoadingViewModel

    /**
     * Model ids come from modelCountBuiltSoFar, so each id equals the model's position in this
     * build; adding or removing a model earlier in the list shifts the ids of every model after
     * it.
     */
    override fun buildModels(viewState: CartViewState) {
        // If the delegate, bookmark delegate, retry listener or context has been collected, the
        // method returns before adding anything, leaving this build with no models.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val itemBookmarkButtonDelegate = WeakReferenceUtil.get(wItemBookmarkButtonDelegate) ?: return
        val bottomLoadingViewDelegate = WeakReferenceUtil.get(wBottomLoadingViewDelegate) ?: return
        val context = WeakReferenceUtil.get(wContext) ?: return
        // These margins are lazy, so the conversion runs only when a notification link row is
        // actually bound.
        val notificationVerticalMargin by lazy { DpConverter.dpToPx(context, 7) }
        val notificationHorizontalMargin by lazy { DpConverter.dpToPx(context, 16) }

        // With no cart, only the loading row at the end can be added.
        viewState.cart?.let { cart ->
            if (viewState.filterVisibleOrders(cart).isEmpty()) {
                // When no order passes filterVisibleOrders, a full-width no-hit row is shown and
                // the order loop below adds nothing.
                CartNohitBindingModel()
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .id(modelCountBuiltSoFar)
                        .addTo(this)
            }
            // Each visible order becomes, in this order: store header, warnings, spacer, line
            // items, optional summary block, footers and card bottom. Every row spans the full
            // grid width.
            for ((orderIndex, orderElement) in viewState.filterVisibleOrders(cart).withIndex()) {
                CartOrderStoreBindingModel()
                        .setViewState(CartOrderStoreViewState(orderElement.store))
                        .setDelegate(delegate)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .id(modelCountBuiltSoFar)
                        .addTo(this)
                // Each warning gets a white divider above it, so N warnings add 2N models.
                orderElement.warnings?.let { warnings ->
                    for (warning in warnings) {
                        DividerBindingModel()
                                .setBackground(R.color.oms_white)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                        // onBind applies the side padding and white background each time the row
                        // is bound, rather than once at creation.
                        WarningTextModel()
                                .onBind { _, view, _ ->
                                    val linearLayout = view.binding.root
                                    linearLayout.setStartPaddingDensity(15F)
                                    linearLayout.setRightPaddingDensity(15F)
                                    linearLayout.setBackgroundDrawableRes(R.color.oms_white)
                                }
                                .setText(warning)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                    }
                }
                addSpaceWithBackgroundModel(1.0f, R.color.oms_white, modelCountBuiltSoFar)
                // lineItemIndex decides below whether the row draws a divider.
                orderElement.lineItems.forEachIndexed { lineItemIndex, lineItem ->
                    val itemViewState = CartOrderItemViewState(lineItem)
                    // Spinner choices run from 1 to maxQuantity. For example, maxQuantity 3 gives
                    // [1, 2, 3], and a current quantity of 2 is selected at index 1. A maxQuantity
                    // below 1 gives an empty list.
                    val quantities = (1..lineItem.maxQuantity).toList()

                    // The adapter and listener are rebuilt on every bind, so a recycled holder
                    // always shows this line item's choices.
                    CartOrderItemBindingModel()
                            .setBoundListener { _, holder, _ ->
                                val binding = holder.dataBinding as CartItemBinding2
                                val quantitySpinner = binding.quantitySpinner
                                // Spinner drop-down width is set in pixels.
                                quantitySpinner.dropDownWidth = 200
                                val adapter = ArrayAdapter(context, R.layout.item_simple_spinner, quantities)
                                quantitySpinner.adapter = adapter
                                quantitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                        // The listener is installed before setSelection, so the
                                        // programmatic selection can reach it. This check keeps
                                        // that from reporting a change when the chosen value
                                        // equals the current quantity.
                                        if (lineItem.quantity == quantities[position]) return
                                        // Only the SKU id and the new quantity go to the delegate;
                                        // the list itself changes only when a new view state is
                                        // set.
                                        delegate.onQuantityChanged(lineItem.itemSku.id, quantities[position])
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {
                                    }
                                }
                                // indexOf returns -1 when the current quantity is not in the
                                // range.
                                quantitySpinner.setSelection(quantities.indexOf(lineItem.quantity))
                            }
                            .setViewState(itemViewState)
                            .setDelegate(delegate)
                            .setShouldDisplayDivider(lineItemIndex != 0)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .id(modelCountBuiltSoFar)
                            .addTo(this)
                }
                // The summary block is added only when the order section carries order data.
                // Footers and card bottom are added either way.
                orderElement.order?.let { order ->
                    SpaceWithBackgroundBindingModel_()
                            .heightDp(1.0f)
                            .background(R.color.oms_white)
                            .marginStartDp(0.0f)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .id(modelCountBuiltSoFar)
                            .addTo(this)
                    // A blank discount total hides the row, while the coupon name row below is
                    // hidden only when the name is empty.
                    if (!order.couponDiscountTotal.isBlank()) {
                        CartOrderCouponDiscountTotalBindingModel()
                                .total(order.couponDiscountTotal)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                    }
                    if (order.couponName.isNotEmpty()) {
                        CartOrderCouponNameBindingModel()
                                .setName(order.couponName)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                    }
                    order.giftWrapping?.let { giftWrapping ->
                        CartOrderGiftWrappingBindingModel()
                                .setText(giftWrapping.text)
                                .setItemDTO(giftWrapping.item)
                                .setDelegate(delegate)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                    }
                    // This local shadows the CartViewState parameter until the end of this let
                    // block. The footer code further down sees the CartViewState again.
                    val viewState = CartOrderViewState(
                            order,
                            delegate,
                            ContextCompat.getColor(context, R.color.oms_black),
                    )
                    CartOrderBindingModel()
                            .setViewState(viewState)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .id(modelCountBuiltSoFar)
                            .addTo(this)
                    // The delivery date link and search button rows appear only when their DTOs
                    // are present.
                    order.deliveryDateLink?.let {
                        CartOrderDeliveryDateLinkBindingModel()
                                .setDto(it)
                                .setDelegate(delegate)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                    }
                    order.itemsSearchButton?.let {
                        CartOrderItemsSearchButtonModel()
                                .setDto(it)
                                .setDelegate(delegate)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                    }
                    // The button row, with its notification links, is added only when the order
                    // has a button.
                    order.button?.let { button ->
                        val buttonViewState = CartOrderButtonViewState(button, order.itemTotal)
                        // Notification links are rebuilt on every bind and cleared on unbind.
                        CartOrderButtonBindingModel()
                                .onBind { _, holder, _ ->
                                    val binding = holder.dataBinding as CartItemBinding4
                                    // The inflater is taken from the captured context, not from
                                    // the holder's view.
                                    val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                            as LayoutInflater
                                    // Clearing first keeps a rebind from appending a second copy
                                    // of the links.
                                    binding.layout.removeAllViews()
                                    for (link in order.notificationTextLinks) {
                                        // Inflating with the container as parent but without
                                        // attaching gives layout params of the container's type;
                                        // the view is added explicitly below.
                                        val linkBinding = DataBindingUtil.inflate<NotificationLinkBinding>(
                                                service, R.layout.notification_text_link, binding.layout, false)
                                        linkBinding.setLinkHandler(delegate)
                                        linkBinding.setNotificationLink(link)
                                        // If the params are not margin params, that link is
                                        // skipped and never added.
                                        val params = linkBinding.root.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
                                        params.setMargins(
                                                notificationHorizontalMargin,
                                                notificationVerticalMargin,
                                                notificationHorizontalMargin,
                                                notificationVerticalMargin)
                                        linkBinding.root.layoutParams = params
                                        binding.layout.addView(linkBinding.root)
                                    }
                                }
                                .onUnbind { _, holder ->
                                    val binding = holder.dataBinding as CartItemBinding4
                                    // Clearing on unbind means a recycled holder starts with an
                                    // empty container.
                                    binding.layout.removeAllViews()
                                }
                                .setViewState(buttonViewState)
                                .setDelegate(delegate)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                .id(modelCountBuiltSoFar)
                                .addTo(this)
                    }
                    // The return policy links row is always added when order data is present.
                    CartOrderReturnPolicyLinksBindingModel()
                            .setReturnPolicyLink(order.returnPolicyLink)
                            .setDelegate(delegate)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .id(modelCountBuiltSoFar)
                            .addTo(this)
                }
                // Only Items footers produce models; Undefined footers are ignored.
                orderElement.footerContents.forEach {
                    when (it) {
                        is CartDTO.OrderSectionDTO.FooterContent.Items -> {
                            // The caption is attempted only for a non-empty carousel, and
                            // showFooterCaption also requires a non-blank title.
                            if (it.contents.isNotEmpty()) {
                                showFooterCaption(it)
                            }
                            // The id is keyed by order position, so a carousel keeps its
                            // RecyclerView and controller across rebuilds as long as its order
                            // stays at the same index.
                            val modelId = "CartOrderFooterCarouselBindingModel_:$orderIndex"
                            CartOrderFooterCarouselBindingModel()
                                    .onBind(CartFooterCallback(this, modelId, context, it, viewState))
                                    .onUnbind { _, holder ->
                                        val binding = holder.dataBinding as FrameLayoutBinding
                                        // Removing the RecyclerView on unbind frees it, so it can
                                        // be attached to whichever holder binds this model next.
                                        binding.frameContainer.removeAllViews()
                                    }
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .id(modelCountBuiltSoFar)
                                    .addTo(this)
                            // Refresh the data of an already registered footer controller
                            controllerStore.find(modelId)?.let { (_, c) ->
                                (c as CartOrderFooterContentsEpoxyController).setData(it, viewState.skuLoadingViewStateChanges, viewState.bookmarkViewStateChanges)
                            }
                        }
                        is CartDTO.OrderSectionDTO.FooterContent.Undefined -> {
                        }
                    }
                }
                // Closes the order card; it is added for every visible order.
                CartOrderCardBottomModel()
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .id(modelCountBuiltSoFar)
                        .addTo(this)
            }
            // The recently-viewed section, headed by this caption and a 7.5 dp white spacer,
            // appears only when the cart has items.
            if (cart.items.isNotEmpty()) {
                val sectionName = "最近見たアイテム"
                addCaptionModel(sectionName, modelCountBuiltSoFar, true)
                SpaceWithBackgroundBindingModel_()
                        .heightDp(7.5f)
                        .background(R.color.white)
                        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                        .id(modelCountBuiltSoFar)
                        .addTo(this)

                // The last bookmark change recorded for an item overrides its DTO flag. For
                // example, changes [true, false] for one item show it as not bookmarked; with no
                // change, item.isBookmarked is used.
                cart.items.forEach { item ->
                    val bookmarkViewState = viewState.bookmarkViewStateChanges
                            .findLast { it.itemId == item.id }?.bookmarkViewState
                    val itemViewState = ItemListElementViewState(
                            item.copy(isBookmarked = bookmarkViewState?.isBookmarked ?: item.isBookmarked)
                    )
                    EpoxyModelBuilder()
                            .setViewState(itemViewState)
                            .setBookmarkable(true)
                            .setBookmarkDelegate(itemBookmarkButtonDelegate)
                            .id(modelCountBuiltSoFar)
                            .onClick {
                                // The click handler passes the DTO with the overridden bookmark
                                // flag, not the original item.
                                delegate.onItemClicked(itemViewState.dto)
                            }
                            .addTo(this)
                }
            }
            // The spacer is added only when there are neither items nor visible orders, and only
            // when the context is an Activity with a window.
            if (cart.items.isEmpty() && viewState.filterVisibleOrders(cart).isEmpty()) {
                // Spacer filling the visible screen height
                ((context as? Activity)?.window)?.let { window ->
                    val displayMetrics = (context as Activity).resources.displayMetrics
                    val mybuttonsbarHeight = 220
                    // Heights are worked in dp by dividing pixels by density. For example, 2400 px
                    // at density 3 is 800 dp; a visible frame top of 72 px is 24 dp; 800 − 220 −
                    // 24 − 56 gives a 500 dp spacer.
                    val screenHeightDP = displayMetrics.heightPixels / displayMetrics.density
                    val statusBarRect = Rect().apply {
                        // The top of the visible display frame is used as the status bar height.
                        window.decorView.getWindowVisibleDisplayFrame(this)
                    }
                    val statusBarDP: Float = statusBarRect.top / displayMetrics.density
                    val tabBarHeightDP = 56
                    val spaceSeparatorHeightDP =
                            screenHeightDP - mybuttonsbarHeight - statusBarDP - tabBarHeightDP
                    SpaceSeparatorBindingModel()
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .heightDp(spaceSeparatorHeightDP)
                            .id(modelCountBuiltSoFar)
                            .addTo(this)
                }
            }
        }
        // The loading row is added only while loading or after an error. Because it is added last,
        // it always sits at the end of the list.
        loadingView
                .setViewState(viewState.loadingViewState)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .setOnRetryListener(bottomLoadingViewDelegate)
                .addIf(
                        viewState.loadingViewState.isLoading || viewState.loadingViewState.isError,
                        this
                )
    }

    /**
     * Builds one footer carousel: a horizontal RecyclerView driven by a new footer controller that
     * shares this controller's weak CartView reference.
     */
    private fun createRecyclerViewAndController(
            context: Context,
    ): Pair<RecyclerView, CartOrderFooterContentsEpoxyController> {
        val view = RecyclerView(context)
        val controller = CartOrderFooterContentsEpoxyController(wDelegate)
        view.adapter = controller.adapter
        view.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        view.addItemDecoration(LinearSpacingDecoration(context, 16, 15))
        return view to controller
    }

    /**
     * The caption is skipped when the title is blank, even though the caller has already checked
     * that the contents are non-empty.
     */
    private fun showFooterCaption(footerContent: CartDTO.OrderSectionDTO.FooterContent) {
        CartOrderFooterCaptionBindingModel()
                .setTitle(footerContent.title)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .id(modelCountBuiltSoFar)
                .addIf(footerContent.title.isNotBlank(), this)
    }

    companion object {
        /**
         * Binds one footer carousel: the RecyclerView and controller registered under modelId
         * (made on first bind) are moved into the holder's frame and given the footer content.
         */
        @JvmStatic
        fun onFooterCarouselBound(
                controller: CartEpoxyController,
                modelId: String,
                context: Context,
                footerContent: CartDTO.OrderSectionDTO.FooterContent,
                viewState: CartViewState,
                model: CartOrderFooterCarouselBindingModel,
                holder: DataBindingEpoxyModel.DataBindingHolder,
                position: Int,
        ) {
            // An existing entry is reused; only the first bind for modelId creates a new view and
            // controller.
            @Suppress("UNCHECKED_CAST")
            val findResult: Pair<RecyclerView, CartOrderFooterContentsEpoxyController> =
                    controller.controllerStore.find(modelId) as Pair<RecyclerView, CartOrderFooterContentsEpoxyController>?
                    ?: controller.createRecyclerViewAndController(context)
            val (recyclerView: RecyclerView, c: CartOrderFooterContentsEpoxyController) = findResult
            // Registering on every bind also stores a newly created pair, so later rebuilds and
            // binds can find it.
            controller.controllerStore.register(modelId, recyclerView, c)

            // A View may have only one parent, so the RecyclerView is detached from any frame it
            // still sits in before it is added here.
            recyclerView.removeFromParent()
            val binding = holder.dataBinding as FrameLayoutBinding
            binding.frameContainer.addView(recyclerView)
            // Binding also pushes the footer content and the latest loading and bookmark changes,
            // so a reused carousel shows current data.
            c.setData(footerContent, viewState.skuLoadingViewStateChanges, viewState.bookmarkViewStateChanges)
        }
    }
}
