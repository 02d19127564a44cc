/*
 * Builds the Epoxy model list for a gift pickup screen from a single MallItemsGiftDTO. Each gift
 * section with contents becomes, in order, a caption, a banner and category carousel for the
 * Christmas section only, two-per-row item cards, an optional more-items button and a separator.
 * Delegates and the context are held weakly and looked up on each build; if one is gone, building
 * stops without adding models. Many models use modelCountBuiltSoFar as their id, so those ids
 * depend on how many models were added before them.
 */
package jp.miratia.kinarinoapp.view.gift.pickup.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import app.common2.WeakReferenceUtil
import bookmark.ItemBookmarkButtonDelegate
import app.databinding.EpisodeListBinding
import app.ui.item.EpoxyModelBuilder
import app.ui.item.MoreItemsButtonModel
import app.model.cart.ItemListElementViewState
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.gift.MallItemsGiftDTO
import jp.miratia.kinarinoapp.GiftAttentionTextBindingModel
import jp.miratia.kinarinoapp.ItemChristmasGiftTypeElementBindingModel
import jp.miratia.kinarinoapp.PickupGiftSpecialBindingModel
import jp.miratia.kinarinoapp.PickupItemCaptionBindingModel_
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.WebViewBannerBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.gift.pickup.PickupGiftView
import jp.miratia.kinarinoapp.view.pickupitems.MoreItemsBrandListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference

/**
 * Element type is Any because only the first element is read and cast. Changes are BookmarkEvents
 * that override each item's bookmark flag. The retry listener goes straight to the infinite
 * scrolling base.
 */
class PickupGiftEpoxyController(
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val wDelegate: WeakReference<PickupGiftView>,
    private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
    private val wPickupItemGiftMoreButtonDelegate: WeakReference<MoreItemsBrandListener>,
    private val wContext: WeakReference<Context>,
) : InfiniteScrollingEpoxyController<Any, BookmarkEvent>(wBottomLoadingViewDelegate) {

    /**
     * Spans the full row. Its id is the running model count, so it shifts whenever an earlier
     * model is added or removed.
     */
    private fun addCaption(title: String) {
        PickupItemCaptionBindingModel_()
            .title(title)
            .spanSizeOverride { totalSpanCount, position, itemCount ->
                totalSpanCount
            }
            .id(modelCountBuiltSoFar)
            .addTo(this)
    }

    /**
     * Full-width blank gap of the given height in dp, with the running model count as its id.
     */
    private fun addSpace(heightDp: Float) {
        SpaceModel()
            .setHeightDp(heightDp)
            .spanSizeOverride { totalSpanCount, position, itemCount ->
                totalSpanCount
            }
            .setIdNumbers(modelCountBuiltSoFar)
            .addTo(this)
    }

    /**
     * Epoxy's modelCountBuiltSoFar grows with each addTo, so the three bands get consecutive ids.
     * For example, after 7 models they are 7, 8 and 9.
     */
    private fun addSpaceSeparator(height: Float) {
        // 1dp・指定の高さ・1dp の3本の帯で区切る
        SpaceWithBackgroundBindingModel_()
            .heightDp(1f)
            .spanSizeOverride { totalSpanCount, position, itemCount ->
                totalSpanCount
            }
            .background(R.color.background_white)
            .id(modelCountBuiltSoFar)
            .addTo(this)

        SpaceWithBackgroundBindingModel_()
            .heightDp(height)
            .spanSizeOverride { totalSpanCount, position, itemCount ->
                totalSpanCount
            }
            .background(R.color.border_gray)
            .id(modelCountBuiltSoFar)
            .addTo(this)

        SpaceWithBackgroundBindingModel_()
            .heightDp(1f)
            .spanSizeOverride { totalSpanCount, position, itemCount ->
                totalSpanCount
            }
            .background(R.color.background_white)
            .id(modelCountBuiltSoFar)
            .addTo(this)
    }

    /**
     * Runs from the bound listener of the special model, so the nested list is rebuilt each time
     * that model binds. If the context or view delegate is gone, it returns and the nested list
     * keeps whatever it had.
     */
    private fun buildCategoryWithNarrowingRecyclerView(
            recyclerView: EpoxyRecyclerView,
            pickupCategories: List<MallItemsGiftDTO.GiftType.PickupChristmasGiftTypes>
    ) {
        val context = WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // Makes the category chips scroll sideways inside the vertical outer list.
        recyclerView.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
        )

        // Inside this block, `this` is the nested recycler's own controller, so the chips are
        // added there and not to the outer list.
        recyclerView.withModels {
            for (pickupCategory in pickupCategories) {
                // Ids come from category titles rather than position, so the chips keep their ids
                // across rebuilds.
                ItemChristmasGiftTypeElementBindingModel()
                        .setDelegate(delegate)
                        .setGiftType(pickupCategory)
                        .id(pickupCategory.title)
                        .addTo(this)
            }
        }
    }

    /**
     * Only the first element is used. An empty list yields no content models.
     */
    override fun buildContentModels(elements: List<Any>, changes: List<BookmarkEvent>) {
        val dto = elements.firstOrNull()
            ?.let { it as MallItemsGiftDTO }
            ?: return

        // All three delegates are required; if any has been cleared, nothing is added.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val bookmarkButtonDelegate = WeakReferenceUtil.get(wItemBookmarkButtonDelegate) ?: return
        val moreItemsDelegate = WeakReferenceUtil.get(wPickupItemGiftMoreButtonDelegate) ?: return

        // The precautions block appears only when both its title and its text hold non-whitespace
        // characters.
        if (dto.precautions.title.isNotBlank() && dto.precautions.text.isNotBlank()) {
            GiftAttentionTextBindingModel()
                .idsFromNumbers(modelCountBuiltSoFar)
                .setPrecautions(dto.precautions)
                .spanSizeOverride { totalSpanCount, position, itemCount ->
                    totalSpanCount
                }
                .addTo(this)
        }

        // index is the position in dto.gifts, counted even for skipped sections, and is part of
        // each item model id.
        dto.gifts.forEachIndexed { index, giftWithMoreData ->
            if (giftWithMoreData.contents.isEmpty()) {
                // An empty section adds nothing at all, not even its caption or separator.
                return@forEachIndexed
            }

            addCaption(giftWithMoreData.title)

            // Only the Christmas section gets the banner and the category carousel, and the banner
            // only when dto.banner is non-null.
            if (giftWithMoreData.giftKey == MallItemsGiftDTO.GiftKey.Christmas) {
                dto.banner?.let {
                    WebViewBannerBindingModel()
                            .id(modelCountBuiltSoFar)
                            .setDto(it.content)
                            .setCatalyst(it.catalyst)
                            .setDelegate(delegate)
                            .setCornerRadiusDp(2)
                            .spanSizeOverride { totalSpanCount, position, itemCount ->
                                totalSpanCount
                            }
                            .addTo(this)
                }

                val giftType = giftWithMoreData.giftType

                // Without a gift type, the spaces and the carousel are left out, but the banner
                // may still appear.
                if (giftType != null) {
                    addSpace(16f)

                    // The holder's binding is cast to EpisodeListBinding to reach the recycler
                    // view that the carousel fills.
                    PickupGiftSpecialBindingModel()
                            .setBoundListener { model, holder, position ->
                                    val recyclerView = (holder.dataBinding as EpisodeListBinding).recyclerView
                                    buildCategoryWithNarrowingRecyclerView(recyclerView, giftType.pickupGiftTypes)
                            }
                            .setTitle(giftType.title)
                            .setIds(modelCountBuiltSoFar)
                            .spanSizeOverride { totalSpanCount, position, itemCount ->
                                totalSpanCount
                            }
                            .addTo(this)

                    addSpace(6f)
                }
            }

            // contentIndex restarts at 0 in each section and is passed as the ranking index.
            giftWithMoreData.contents.forEachIndexed { contentIndex, item ->
                val isBookmarked = changes.isItemBookmarked(item)

                // Each item is copied with the bookmark state derived from the pending changes, so
                // the card shows that state.
                val viewState = ItemListElementViewState(
                        dto = item.copy(isBookmarked = isBookmarked),
                        shouldDisplayRanking = true,
                        index = contentIndex
                )

                // Item 42 in section 1 gets the id "gifts_42_1", so the same item in two sections
                // has two distinct ids. Half the span count puts two cards in each row.
                EpoxyModelBuilder()
                        .setViewState(viewState)
                        .setModelId("gifts_${item.id}_$index")
                        .setOnClick { delegate.onMallItemClicked(viewState.dto) }
                        .setShowsBookmarkButton(true)
                        .setBookmarkButtonDelegate(bookmarkButtonDelegate)
                        .setSpanSizeCallback { totalSpanCount, position, itemCount ->
                            totalSpanCount / 2
                        }
                        .addTo(this)
            }

            // もっと見るボタン
            val moreItemsButton = giftWithMoreData.moreItemsButton
            // The click passes the button, the section's gift key and its search title, with null
            // replaced by an empty string.
            if (moreItemsButton != null) {
                MoreItemsButtonModel()
                    .setOnClick { moreItemsDelegate.onMoreItemsBrandClicked(
                        moreItemsButton,
                        giftWithMoreData.giftKey,
                        giftWithMoreData.searchResultTitle
                            ?: ""
                    ) }
                    .setTitle(moreItemsButton.title)
                    .setSpanSizeCallback { totalSpanCount: Int, position: Int, itemCount: Int -> totalSpanCount }
                    .setIds(modelCountBuiltSoFar)
                    .addTo(this)
            }

            // Every non-empty section ends here, including the last, with a 10dp gray band between
            // two 1dp white bands.
            addSpaceSeparator(10f)
        }
    }
}
