/*
 * Builds the store's item page: an optional event notice strip, followed by featured, new and
 * popular sections, each with a header, item cards and a more button. The notice strip hosts its
 * own horizontal RecyclerView and StoreEventNoticesEpoxyController, which are kept in a registry
 * and moved into whichever holder is bound. Bookmark changes passed with the DTO override each
 * card's bookmark flag.
 */
package jp.miratia.kinarinoapp.view.store.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import app.databinding.CaptionListContainerBinding
import app.common2.getOrNull
import app.navigation6.SectionHeaderModel
import app.ui.item.EpoxyModelBuilder
import app.ui.item.MoreItemsButtonModel
import app.model.cart.ItemListElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.storedetail.MallStoreDetailDTO
import jp.miratia.kinarinoapp.StoreEventNoticesBindingModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.view.store.StoreView
import jp.miratia.kinarinoapp.view.util.NestedScrollableHost
import app.model.content.RecyclerViewRegistry
import app.storedetail.StoreDetailStore

/**
 * アイテムリスト
 */
class StoreItemsEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<StoreView>,
    private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
) : FilteringDuplicatesTyped2EpoxyController<
        MallStoreDetailDTO,
        List<StoreDetailStore.Change>>() {

    /**
     * These must be assigned before building. Each header and footer is reused across builds,
     * unlike item models, which are created anew each time.
     */
    lateinit var newItemsHeader: SectionHeaderModel
    lateinit var newItemsFooter: MoreItemsButtonModel
    lateinit var popularItemsHeader: SectionHeaderModel
    lateinit var popularItemsFooter: MoreItemsButtonModel
    lateinit var featuredItemsHeader: SectionHeaderModel
    lateinit var featuredItemsFooter: MoreItemsButtonModel

    /**
     * Keeps the notice RecyclerView and its controller under a single key, so later binds reuse
     * them instead of creating new ones.
     */
    private val eventNoticesEpoxyControllerStore = RecyclerViewRegistry()

    /**
     * Building stops with no models if either weak delegate is gone or the DTO is null.
     */
    override fun buildModels(dto: MallStoreDetailDTO?, changes: List<StoreDetailStore.Change>) {
        val delegate = wDelegate.getOrNull() ?: return
        val itemBookmarkButtonDelegate = wItemBookmarkButtonDelegate.getOrNull() ?: return
        dto ?: return

        dto.eventNotices?.let { eventNotices ->
            val context = wContext.getOrNull()
            // The strip is skipped when the Context is gone or there are no notices, even if a
            // caption is present.
            if (context != null && eventNotices.contents.isNotEmpty()) {
                StoreEventNoticesBindingModel()
                    .id("store_event_notices")
                    .setOnModelBoundListener { _, epoxyHolder, _ ->
                        // イベント告知のRecyclerViewの初期化がまだの場合に初期化を行う
                        val (recyclerView, epoxyController) =
                            eventNoticesEpoxyControllerStore.find("eventNoticesEpoxyControllerStore")
                                ?: createEventNoticesEpoxyController(context)
                        // This is registered again on every bind; when a pair was found, it stores
                        // the same objects. The RecyclerView may still sit in the host from an
                        // earlier bind, and Android refuses to add a view that already has a
                        // parent.
                        eventNoticesEpoxyControllerStore.register("eventNoticesEpoxyControllerStore", recyclerView, epoxyController)
                        // 親が設定されている場合は親から削除
                        recyclerView.removeFromParent()
                        // Each bind creates a fresh NestedScrollableHost wrapper around the reused
                        // RecyclerView, in place of the empty one an earlier bind left.
                        NestedScrollableHost(context)
                            .apply { this.addView(recyclerView) }
                            .apply { (epoxyHolder.dataBinding as CaptionListContainerBinding).frameLayout.apply { removeAllViews() }.addView(this) }
                        (epoxyController as StoreEventNoticesEpoxyController).setData(eventNotices.contents)
                    }
                    .setCaption(eventNotices.caption)
                    // spanCount を利用して FullSpan にする
                    .spanSizeOverride { spanCount, _, _ -> spanCount }
                    .addTo(this)
            }
        }

        // Sections are always added in this order. For an empty section, the header, the item loop
        // and the footer all add nothing.
        featuredItemsHeader
            .setTitle("おすすめアイテム")
            .spanSizeOverride { spanCount, _, _ -> spanCount }
            .addIf(dto.featuredItems.contents.isNotEmpty(), this)
        addItemModels("featuredItems", dto.featuredItems.contents, delegate, itemBookmarkButtonDelegate, changes)
        addFooterModel(featuredItemsFooter, "全てのアイテムを見る", dto.featuredItems.sortParameter, delegate, dto.featuredItems.contents)

        newItemsHeader
            .setTitle("新着アイテム")
            .spanSizeOverride { spanCount, _, _ -> spanCount }
            .addIf(dto.newItems.contents.isNotEmpty(), this)
        addItemModels("newItems", dto.newItems.contents, delegate, itemBookmarkButtonDelegate, changes)
        addFooterModel(newItemsFooter, "もっと見る", dto.newItems.sortParameter, delegate, dto.newItems.contents)

        popularItemsHeader
            .setTitle("人気のアイテム")
            .spanSizeOverride { spanCount, _, _ -> spanCount }
            .addIf(dto.popularItems.contents.isNotEmpty(), this)
        addItemModels("popularItems", dto.popularItems.contents, delegate, itemBookmarkButtonDelegate, changes)
        addFooterModel(popularItemsFooter, "もっと見る", dto.popularItems.sortParameter, delegate, dto.popularItems.contents)
    }

    /**
     * The button's click passes the section's sort parameter to the StoreView's showMessage. The
     * button is added only when the section has items.
     */
    private fun addFooterModel(
        footerModel: MoreItemsButtonModel,
        title: String,
        sortValue: String,
        delegate: StoreView,
        items: List<Any>
    ) {
        footerModel.setTitle(title)
            .setClickAction { delegate.showMessage(sortValue) }
            // spanCount を利用して FullSpan にする
            .spanSizeOverride { spanCount, _, _ -> spanCount }
            .addIf(items.isNotEmpty(), this)
    }

    /**
     * Builds one card per item. Each card's bookmark state comes from the last matching change, or
     * from the DTO when no change names that item.
     */
    private fun addItemModels(
        type: String,
        itemDTOs: List<MallItemDTO>,
        delegate: StoreView,
        itemBookmarkButtonDelegate: ItemBookmarkButtonDelegate,
        changes: List<StoreDetailStore.Change>
    ) {
        // The when names only BookmarkItemChange, so every change is handled as a bookmark change.
        val bookmarkItemChanges = changes.map {
            when (it) {
                is StoreDetailStore.Change.BookmarkItemChange -> it
            }
        }
        itemDTOs.forEach { dto ->
            val change = bookmarkItemChanges.findLast { change -> change.item.itemId == dto.id }
            val isBookmarked = change?.item?.bookmarkViewState?.isBookmarked ?: dto.isBookmarked
            // The card gets a copy of the DTO, so the passed-in DTO keeps its own flag.
            val copyDTO = dto.copy(isBookmarked = isBookmarked)
            val viewState = ItemListElementViewState(copyDTO)
            // Ids combine the section name with the item id, so one item shown in two sections
            // gets featuredItems42 and newItems42 and both models can coexist.
            EpoxyModelBuilder()
                .setViewState(viewState)
                .id("$type${dto.id}")
                .setClickAction { delegate.onMallItemClicked(viewState.dto) }
                .setBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                .showBookmark(true)
                .addTo(this)
        }
    }

    /**
     * Creates the horizontal notice list with its controller's adapter attached. It is called only
     * when the registry has no pair yet.
     */
    private fun createEventNoticesEpoxyController(context: Context): Pair<RecyclerView, StoreEventNoticesEpoxyController> {
        val recyclerView = RecyclerView(context)
        val epoxyController = StoreEventNoticesEpoxyController(wDelegate)
        recyclerView.adapter = epoxyController.adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        return recyclerView to epoxyController
    }
}
