/*
 * Builds the Epoxy rows for a bookmarked-SKU list from the loaded pages and a log of change
 * events. SKUs bookmarked in a change but absent from the pages are prepended, and each row then
 * takes the most recent matching change for its bookmark DTO, loading state or selection. The
 * commonListType chooses between a browse row with a bookmark button and a selectable row with
 * first/last flags. Rows are built only while the context and both delegates are still reachable.
 */
package jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy

import android.content.Context
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate
import app.model.cart.ItemImagePartViewState
import jp.miratia.component.core.util.CommonListType
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.sku.MallSkusDTO
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findSkuState
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.view.bookmarks.skus.SkuBookmarkButtonDelegate
import app.skulist.viewstate.SkusLoadingViewState
import app.sku.list.SkuItemListElementBindingModel
import app.sku.list.SkuItemListSelectableElementBindingModel
import app.common2.getOrNull
import java.lang.ref.WeakReference

class BookmarkSkusEpoxyController(
    private val wContext: WeakReference<Context?>,
    private val wDelegate: WeakReference<BookmarkSkusDelegate>,
    private val wSkuBookmarkButtonDelegate: WeakReference<SkuBookmarkButtonDelegate>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val commonListType: CommonListType
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    /**
     * Elements and changes arrive untyped and are cast below. The newest change in the list wins,
     * because every lookup here uses reversed() or findLast.
     */
    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {

        // Fast Return
        val delegate = wDelegate.getOrNull() ?: return
        val skuBookmarkButtonDelegate = wSkuBookmarkButtonDelegate.getOrNull() ?: return
        // The context itself is not used here. It is only checked so that no rows are built once
        // it has been collected.
        wContext.getOrNull() ?: return

        @Suppress("UNCHECKED_CAST")
        elements as List<MallSkusDTO>
        @Suppress("UNCHECKED_CAST")
        changes as List<BookmarkSkusChange>
        // These are the ids of every SKU in the loaded pages. They are used to tell which
        // bookmarked SKUs are new.
        val skuIds: List<Int?> = elements.flatMap { dto -> dto.itemSkus.map { it.id } }

        // Latest Bookmark change per SKU
        val distinctChanges: List<BookmarkSkusChange> = changes.reversed().distinctBy {
            // Every non-Bookmark change shares the key null, so only the latest of them survives.
            // That is harmless because only Bookmark changes are kept next. For example,
            // Bookmark(5), Load, Bookmark(5) reduces to the later Bookmark(5) plus that Load.
            when (it) {
                is BookmarkSkusChange.Bookmark -> it.state.skuBookmarkDTO.mallSkuDTO.id
                else ->  null
            }
        }

        // Bookmarked SKUs that are not in the loaded pages are listed before them
        val newDataBookmarkedDtos = distinctChanges.filterIsInstance<BookmarkSkusChange.Bookmark>().filterNot { skuIds.contains(it.state.skuBookmarkDTO.mallSkuDTO.id) }.map { (it as? BookmarkSkusChange.Bookmark)?.state?.skuBookmarkDTO?.mallSkuDTO }.filterNotNull().toList() + elements.flatMap { it.itemSkus }
        // The order is newly bookmarked SKUs, newest first, followed by the page SKUs in page
        // order. The same DTO can therefore appear once if it is already loaded.
        newDataBookmarkedDtos.forEach { dto ->
            val bookmarkedDto = changes
                .findLast { it is BookmarkSkusChange.Bookmark && it.state.skuBookmarkDTO.mallSkuDTO.id == dto.id }
                .let { (it as? BookmarkSkusChange.Bookmark)?.state?.skuBookmarkDTO?.mallSkuDTO ?: dto }
            val bookmarkItemViewState = bookmarkedDto.let { aDto ->
                ItemImagePartViewState(
                    enableShadow = false,
                    imageUrl = aDto.imageUrl,
                    saleState = aDto.saleState,
                    sellingState = aDto.sellingState,
                    sellingStateColorTheme = aDto.sellingStateColorTheme
                )
            }
            // This is null when no SelectedMyPocket change exists. Otherwise the latest selection
            // decides whether this SKU is ticked.
            val selectedBoxed = (changes.findLast { it is BookmarkSkusChange.SelectedMyPocket } as? BookmarkSkusChange.SelectedMyPocket)?.contents?.isSelected(SelectedMyPocketContents.ContentType.ItemSku, dto.id)
            // First and last are found by equality against the ends of the combined list. They
            // drive the selectable row's edge styling.
            val isFirst = dto == newDataBookmarkedDtos.first()
            val isLast = dto == newDataBookmarkedDtos.last()

            if (commonListType == CommonListType.Browse) {
                val latestDto = changes.findLast { it is BookmarkSkusChange.BookmarkSku && it.dto.id == bookmarkedDto.id }.let { (it as? BookmarkSkusChange.BookmarkSku)?.dto ?: bookmarkedDto }
                // Without a Load change for this SKU, the default is a state for this id with both
                // flags false.
                val skusLoadingViewState = changes.findLast { it is BookmarkSkusChange.Load && it.state.skuId == bookmarkedDto.id }.let { (it as? BookmarkSkusChange.Load)?.state ?: SkusLoadingViewState(bookmarkedDto.id, false, false) }
                // The state is forced visible so that the bookmark button always shows in browse
                // rows.
                val bookmarkViewState = changes.filterIsInstance<BookmarkSkusChange.Bookmark>().map { it.state }.findSkuState(bookmarkedDto).copy(isVisible = true)

                // Ids come from the SKU id, as in the selectable row below.
                SkuItemListElementBindingModel()
                    .setIds(bookmarkedDto.id)
                    .setItemImagePartViewState(bookmarkItemViewState)
                    .setDto(latestDto)
                    .setDelegate(delegate)
                    .setBookmarkViewState(bookmarkViewState)
                    .setSkusLoadingViewState(skusLoadingViewState)
                    .setSkuBookmarkButtonDelegate(skuBookmarkButtonDelegate)
                    .addTo(this)
            } else {
                // The selectable row takes no bookmark or loading state, only the selection and
                // the list-edge flags.
                SkuItemListSelectableElementBindingModel()
                    .setDto(bookmarkedDto)
                    .setItemImagePartViewState(bookmarkItemViewState)
                    .setIds(bookmarkedDto.id)
                    .setDelegate(delegate)
                    .setSelectedBoxed(selectedBoxed)
                    .setFirst(isFirst)
                    .setLast(isLast)
                    .addTo(this)
            }
        }
    }
}
