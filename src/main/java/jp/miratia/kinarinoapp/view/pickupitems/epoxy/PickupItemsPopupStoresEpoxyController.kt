/*
 * Builds one popup store tile per store in a grid where full-size tiles take 2 spans and normal
 * tiles take 1. The tile size depends on the list length and the tile's position. StoreTileType
 * carries the image aspect ratio and URL, plus a TileAlignment that holds spacing values and an
 * alignment string for the binding model. Every tile gets the same unbookmarked BookmarkViewState
 * and is marked as not an ad.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.PickupItemPopupStoreSingleElementBindingModel
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import java.lang.ref.WeakReference

class PickupItemsPopupStoresEpoxyController(
    private val wDelegate: WeakReference<PickupItemsListener>
) : FilteringDuplicatesTypedEpoxyController<List<MallStoreDTO>>() {

    override fun buildModels(
        popupStoreList: List<MallStoreDTO>
    ) {
        // If the listener has been collected, no tiles are built.
        val d = WeakReferenceUtil.get(wDelegate) ?: return

        // One BookmarkViewState object with fixed values is shared by every tile. It is not read
        // from the store.
        val bookmarkViewState = BookmarkViewState(false, 0, false)

        // For example, 1 or 2 stores are all full size, 4 stores are all normal size, and 5 stores
        // give a full-size first tile followed by 4 normal tiles. An empty list builds nothing.
        popupStoreList.forEachIndexed { index, dto ->
            val tileType: StoreTileType = when {
                // when list has at most 2 items
                popupStoreList.size <= 2 -> StoreTileType.FullSize(dto.coverImageUrl)

                // when list has even-numbered items
                popupStoreList.size % 2 == 0 -> StoreTileType.NormalSize(dto.tileCoverImage?.aspectRatio, dto.tileCoverImage?.url)

                // when list has odd-numbered items
                else -> {
                    // draw the full-size item when it is in the first position in the list
                    if (index == 0) {
                        StoreTileType.FullSize(dto.coverImageUrl)
                    } else {
                        StoreTileType.NormalSize(dto.tileCoverImage?.aspectRatio, dto.tileCoverImage?.url)
                    }
                }
            }

            PickupItemPopupStoreSingleElementBindingModel()
                .setDto(dto)
                .setBookmarkViewState(bookmarkViewState)
                .setDelegate(d)
                .setTileType(tileType)
                .setIsAd(false)
                .id("popup_store_${index}_${dto.id}")
                .spanSizeOverride { totalSpanSize, position, itemCount ->
                    if (tileType is StoreTileType.NormalSize) {
                        1
                    } else {
                        2
                    }
                }
                .addTo(this)
        }
    }

    /**
     * aspectRatio and tileImageUrl are open so the data subclasses can pass them as their own
     * constructor properties.
     */
    sealed class StoreTileType(open val aspectRatio: Float?, open val tileImageUrl: String?, val style: TileAlignment) {

        data class NormalSize(override val aspectRatio: Float?, override val tileImageUrl: String?) : StoreTileType(aspectRatio, tileImageUrl, TileAlignment.NormalSize)

        /**
         * NormalSize pads 8 on the top, start and bottom and aligns to the top. FullSize has no
         * top padding, pads 15 on the start and bottom, and centers vertically.
         */
        sealed class TileAlignment(val topSpacing: Float, val startSpacing: Float, val bottomSpacing: Float, val alignment: String) {
            data object NormalSize : TileAlignment(topSpacing = 8f, startSpacing = 8f, bottomSpacing = 8f, alignment = "top")

            data object FullSize : TileAlignment(topSpacing = 0f, startSpacing = 15f, bottomSpacing = 15f, alignment = "center_vertical")
        }

        /**
         * FullSize always reports the same fixed aspect ratio and ignores the store's tile image
         * data.
         */
        data class FullSize(val coverImageUrl: String) : StoreTileType(3.0530972f, coverImageUrl, TileAlignment.FullSize)

        /**
         * PrFullSize uses the full-size alignment but carries its own aspect ratio and image URL.
         */
        data class PrFullSize(override val aspectRatio: Float?, val prImageUrl: String?) : StoreTileType(aspectRatio, prImageUrl, TileAlignment.FullSize)
    }
}
