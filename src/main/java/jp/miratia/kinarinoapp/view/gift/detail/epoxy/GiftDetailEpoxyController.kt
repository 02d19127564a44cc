/*
 * Turns a MallGiftDTO and a loading state into the Epoxy models of a gift detail list. While the
 * view is still reachable, buildModels starts with the gift header. It then adds either a single
 * full-width loading model or, for each store, a thick separator, the store header block, the
 * store's items at half width, a dotted line and, when present, a wrapping header with wrapping
 * items. The view is held through a WeakReference and passed to the item and loading models as
 * their delegate. Most decorative models take modelCountBuiltSoFar as id, which grows by one per
 * added model, so those ids stay unique within one build.
 */
package jp.miratia.kinarinoapp.view.gift.detail.epoxy

import app.common2.WeakReferenceUtil
import app.loading.LoadingModel
import app.model.cart.ItemListElementViewState
import app.ui.item.EpoxyModelBuilder
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.item.MallGiftDTO
import jp.miratia.kinarinoapp.GiftDetailHeaderBindingModel
import jp.miratia.kinarinoapp.GiftDetailStoreHeaderBindingModel
import jp.miratia.kinarinoapp.GiftDetailWrappingItemHeaderModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailView

class GiftDetailEpoxyController(
        private val wDelegate: WeakReference<GiftDetailView>) : FilteringDuplicatesTyped2EpoxyController<MallGiftDTO, LoadingViewState>() {

    override fun buildModels(data: MallGiftDTO, loadingViewState: LoadingViewState) {
        // If the view has been collected, nothing is added, not even the header, so the list ends
        // up empty.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        addHeader(data.gift)

        // While loading or after an error, only the header and one full-width loading model are
        // shown; the store sections are skipped.
        if (loadingViewState.isLoadingOrError) {
            LoadingModel()
                    .delegate(delegate)
                    .loadingViewState(loadingViewState)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .modelCountBuiltSoFar(modelCountBuiltSoFar)
                    .addTo(this)
            return
        }

        data.stores.forEach {
            // 区切り線(太い)
            SpaceWithBackgroundBindingModel_()
                    .heightDp(10f)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .background(R.color.antiFlashWhite)
                    .id(modelCountBuiltSoFar)
                    .addTo(this)

            // 店舗名
            addStoreHeader(it)
            // 通常商品
            it.items.forEach { item ->
                addItem(ItemListElementViewState(item), delegate, "item:${item.id}")
            }

            // 点線
            SpaceWithBackgroundBindingModel_()
                    .heightDp(1f)
                    .marginStartDp(15f)
                    .background(R.color.lush)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .id(modelCountBuiltSoFar)
                    .addTo(this)

            // ラッピング商品がある場合、ラッピング商品を出す
            if (it.wrappingItems.isNotEmpty()) {
                // ラッピング商品のタイトルと注釈
                addWrappingItemHeader(data.gift.notice)
                // ラッピング商品
                it.wrappingItems.forEach { item ->
                    addItem(ItemListElementViewState(item), delegate, "wrappingItem:${item.id}")
                }
            }
        }
    }

    /**
     * The header always spans the full row; its id is the current model count, which is 0 here
     * because buildModels adds it first.
     */
    private fun addHeader(gift: Gift1.Gift2) {
        GiftDetailHeaderBindingModel()
                .setGift2(gift)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .id(modelCountBuiltSoFar)
                .addTo(this)
    }

    /**
     * 商品情報を追加する関数。
     */
    private fun addItem(viewState: ItemListElementViewState, delegate: GiftDetailView, id: String) {
        // Items span half of the total span count, so two sit side by side; with 6 spans each
        // takes 3. The caller's prefix keeps a product's id apart when it appears both as a
        // regular and as a wrapping item.
        EpoxyModelBuilder()
                .viewState(viewState)
                .id(id)
                .onClick { delegate.onMallItemClicked(viewState.dto) }
                .showBookmark(true)
                .itemBookmarkButtonDelegate(delegate)
                .spanSizeOverride { totalSpanCount, _, _ ->
                    totalSpanCount / 2
                }
                .addTo(this)
    }

    /**
     * 店舗情報を追加する関数。
     */
    private fun addStoreHeader(store: MallGiftDTO.GiftStoreDTO) {
        // 店舗情報
        GiftDetailStoreHeaderBindingModel()
                .setStore(store)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .id("store:${store.name}")
                .addTo(this)
        // 点線
        SpaceWithBackgroundBindingModel_()
                .heightDp(1f)
                .marginStartDp(15f)
                .background(R.color.lush)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .id(modelCountBuiltSoFar)
                .addTo(this)
        // 位置調整用
        SpaceModel()
                .setHeightDp(35f)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .setIdNumbers(modelCountBuiltSoFar)
                .addTo(this)
    }

    /**
     * ラッピングの注釈とタイトルを追加する関数。
     */
    private fun addWrappingItemHeader(notice: String) {
        // The notice comes from the gift, not the store, so each store with wrapping items repeats
        // the same text.
        GiftDetailWrappingItemHeaderModel()
                .notice(notice)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .ids(modelCountBuiltSoFar)
                .addTo(this)
    }
}
