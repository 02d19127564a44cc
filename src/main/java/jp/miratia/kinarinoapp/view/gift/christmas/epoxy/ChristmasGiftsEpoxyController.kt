/*
 * Builds the Christmas gift list for an infinite-scrolling controller from every loaded page plus
 * pending bookmark events. Only the first page's header and total count are used: a header row,
 * price and category condition rows, and a caption with a stock switch come first. Then the items
 * of all pages are shown two per row, or a no-hits row appears when there are none. Delegates are
 * held weakly, and when the item or bookmark delegate is gone, no content model is built. The
 * three condition properties are read at each build to mark the selected condition.
 */
package jp.miratia.kinarinoapp.view.gift.christmas.epoxy

import bookmark.ItemBookmarkButtonDelegate
import app.common2.getOrNull
import app.model.cart.ItemListElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.gift.ChristmasGiftDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.ChristmasGiftHeaderEpoxyModel
import jp.miratia.kinarinoapp.ChristmasGiftSearchCaptionBindingModel
import jp.miratia.kinarinoapp.ChristmasGiftSearchConditionListBindingModel
import jp.miratia.kinarinoapp.ChristmasGiftSearchConditionListElementModel
import jp.miratia.kinarinoapp.ChristmasGiftSearchNoHitsModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceModel
import app.databinding.SwitchRowBinding
import app.databinding.RecyclerViewBinding3
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftListener
import jp.miratia.kinarinoapp.view.items.MallItemListener
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchLoadingListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import app.ui.item.EpoxyModelBuilder

/**
 * stockCondition, priceCondition and categoryCondition are var and are read again by every
 * buildContentModels call, so new values take effect from the next build.
 */
class ChristmasGiftsEpoxyController(
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val wDelegate: WeakReference<MallItemListener?>,
    private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate?>,
    private var wStockSwitchDelegate: WeakReference<ItemSearchLoadingListener?>,
    private var wChristmasGiftConditionsDelegate: WeakReference<ChristmasGiftListener?>,
    var stockCondition: ItemSearchCondition.SwitchInput,
    var priceCondition: ItemSearchCondition.PriceInput,
    var categoryCondition: ItemSearchCondition.SelectInput
) :
    InfiniteScrollingEpoxyController<ChristmasGiftDTO, BookmarkEvent>(wBottomLoadingViewDelegate) {

    /**
     * Adds one full-width row holding a nested list of condition elements, where isSelected marks
     * which element is current; nothing is added if the conditions listener has been released.
     */
    private fun <T : ChristmasGiftDTO.Header.Condition> addChristmasGiftSearchConditionList(
        headerTitle: String,
        titleResourceId: Int,
        items: List<T>,
        isSelected: (T) -> Boolean
    ) {
        val conditionsDelegate = wChristmasGiftConditionsDelegate.getOrNull() ?: return

        ChristmasGiftSearchConditionListBindingModel()
            .setTitleRes(titleResourceId)
            .setBoundListener { _, holder, _ ->
                val recyclerView =
                    (holder.dataBinding as RecyclerViewBinding3).recyclerView

                // The nested models are built only when the row binds, capturing items, isSelected
                // and the listener; each element id joins the condition label with the header
                // title.
                recyclerView.withModels {
                    for (condition in items) {
                        ChristmasGiftSearchConditionListElementModel()
                            .condition(condition)
                            .isSelected(isSelected(condition))
                            .delegate(conditionsDelegate)
                            .id("christmas_gifts_search_condition_list_element_" + condition.label + "_" + headerTitle)
                            .addTo(this)
                    }
                }
            }
            .setUnboundListener { _, holder ->
                val recyclerView =
                    (holder.dataBinding as RecyclerViewBinding3).recyclerView

                // Clearing on unbind drops the nested models, so a recycled row does not show this
                // list's elements.
                recyclerView.clear()
            }
            .id(modelCountBuiltSoFar)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Full-width vertical spacer whose id is the number of models added so far in this build, a
     * count that rises with each addTo.
     */
    private fun addSpace(heightDp: Float) {
        SpaceModel()
            .setHeightDp(heightDp)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .setIdNumbers(modelCountBuiltSoFar)
            .addTo(this)
    }

    /**
     * Returns early with no content models if either the item listener or the bookmark delegate
     * has been released.
     */
    override fun buildContentModels(elements: List<ChristmasGiftDTO>, changes: List<BookmarkEvent>) {
        val delegate = wDelegate.getOrNull() ?: return
        val itemBookmarkButtonDelegate =
            wItemBookmarkButtonDelegate.getOrNull() ?: return

        // Example: with priceFrom 3000 and priceTo 5000, a price condition with min value "3000"
        // and max value "5000" is selected; a missing or non-numeric parameter gives null and does
        // not match a numeric bound.
        val priceFrom = priceCondition.from
        val priceTo = priceCondition.to
        val categoryId = categoryCondition.fixedConditionQuery.queryParameter.value


        // With no loaded page, nothing at all is built, not even the no-hits row.
        elements.firstOrNull()?.let { head ->
            head.header?.let { header ->
                ChristmasGiftHeaderEpoxyModel()
                    .setHeader(header)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .setIds(modelCountBuiltSoFar)
                    .addTo(this)

                // An empty price or category list produces no row for that list.
                if (header.prices.isNotEmpty()) {
                    addChristmasGiftSearchConditionList(
                        header.title,
                        R.string.product_defult_category_price,
                        header.prices
                    ) { price ->
                        price.maxPriceParameter?.value?.toIntOrNull() == priceTo &&
                                price.minPriceParameter?.value?.toIntOrNull() == priceFrom
                    }
                }
                if (header.categories.isNotEmpty()) {
                    addChristmasGiftSearchConditionList(
                        header.title,
                        R.string.search_box_sub_type_hint,
                        header.categories
                    ) { category ->
                        category.parameter.value == categoryId
                    }
                }
            }

            // The caption shows the first page's totalCount, which can differ from the number of
            // items gathered below.
            ChristmasGiftSearchCaptionBindingModel()
                .setBoundListener { _, holder, _ ->
                    val stockSwitch =
                        (holder.dataBinding as SwitchRowBinding).switchCompat

                    // Toggling only calls setLoading on the loading listener, looked up at each
                    // toggle, so once that reference is cleared the toggle does nothing.
                    stockSwitch.setOnCheckedChangeListener { _, isChecked ->
                        wStockSwitchDelegate.getOrNull()?.setLoading(isChecked)
                    }
                }
                .setUnboundListener { _, holder ->
                    val stockSwitch =
                        (holder.dataBinding as SwitchRowBinding).switchCompat

                    // Removing the listener on unbind keeps a recycled switch from reporting
                    // changes to this caption's listener.
                    stockSwitch.setOnCheckedChangeListener(null)
                }
                .setTitle("\u30a2\u30a4\u30c6\u30e0\u6570:  " + head.totalCount)
                .setStockCondition(stockCondition)
                .setIds(modelCountBuiltSoFar)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)


            // Items from all pages are joined in page order, so the positions below run across
            // pages.
            val items = ArrayList<MallItemDTO>()

            for (dto in elements) {
                items.addAll(dto.items)
            }
            // The bottom spacer depends on any page being flagged last, not only the final
            // element.
            val lastPageFound = elements.any { it.isLastPage }

            if (items.isEmpty()) {

                ChristmasGiftSearchNoHitsModel()
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .id(modelCountBuiltSoFar)
                    .addTo(this)
            } else {
                // Each item's span is half of totalSpanCount, so with 2 spans each item takes 1,
                // giving two items per row.
                for (item in items.withIndex()) {
                    val itemDTO = item.value
                    // The bookmark state from pending events goes into a copy of the DTO, so the
                    // loaded DTO stays unchanged.
                    val isBookmarked = changes.isItemBookmarked(itemDTO)
                    // item.index is the position across all joined pages, not within one page.
                    val viewState =
                        ItemListElementViewState(
                            itemDTO.copy(isBookmarked = isBookmarked),
                            false,
                            item.index
                        )

                    // Model ids come from the item id, so an item keeps its model across rebuilds
                    // as more pages load.
                    EpoxyModelBuilder()
                        .setViewState(
                            viewState
                        )
                        .setModelId("christmas_gift_" + itemDTO.id)
                        .setOnClick { delegate.onMallItemClicked(viewState.dto) }
                        .setBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                        .setShowsBookmarkButton(true)
                        .setSpanSizeCallback { totalSpanCount, _, _ -> totalSpanCount / 2 }
                        .addTo(this)

                    // Once the last page is loaded, a 186 dp full-width spacer follows the final
                    // item; the match is by equality with items.last().
                    if (lastPageFound && items.last() == itemDTO) {
                        addSpace(186f)
                    }
                }
            }
        }
    }
}
