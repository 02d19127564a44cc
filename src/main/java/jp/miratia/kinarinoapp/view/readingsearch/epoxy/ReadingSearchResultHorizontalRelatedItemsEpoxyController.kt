/*
 * Builds the contents of the horizontal related-items list. It adds one image card per mall item,
 * sized by imageSizeDp, and can end with a "more" button of the same size. The image size and the
 * flag are fixed when the controller is made, while the item list comes with each setData call.
 */
package jp.miratia.kinarinoapp.view.readingsearch.epoxy

import app.model.cart.ItemImagePartViewState
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.HorizontalScrollItemImageListElementBindingModel
import jp.miratia.kinarinoapp.HorizontalScrollItemMoreButtonBindingModel
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView
import jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState
import java.lang.ref.WeakReference
import app.common2.getOrNull

class ReadingSearchResultHorizontalRelatedItemsEpoxyController(
    /**
     * 画面サイズから算出したイメージサイズのdp.
     */
    private val imageSizeDp: Float,
    /**
     * アクションを通知するイベントデリゲート.
     */
    private val wDelegate: WeakReference<ReadingSearchView>,
    /**
     * もっとみるボタンを表示するかどうか.
     */
    private val displayMoreButton: Boolean,
) : FilteringDuplicatesTypedEpoxyController<List<MallItemDTO>>() {

    /**
     * Adds nothing if the delegate has been cleared.
     */
    override fun buildModels(datas: List<MallItemDTO>) {
        val delegate = wDelegate.getOrNull() ?: return

        // Card ids are "item:" plus the item id. The image part is built without a shadow and
        // carries the item's image URL and its sale and selling states.
        datas.forEach {
            HorizontalScrollItemImageListElementBindingModel()
                .elementViewState(
                    ItemLinearListElementViewState(it)
                )
                .itemImagePartViewState(
                    ItemImagePartViewState(
                        enableShadow = false,
                        imageUrl = it.imageUrl,
                        saleState = it.saleState,
                        sellingState = it.sellingState,
                        sellingStateColorTheme = it.sellingStateColorTheme,
                    )
                )
                .delegate(delegate)
                .imageSizeDp(imageSizeDp)
                .id("item:" + it.id)
                .addTo(this)
        }

        // The more button's id is the number of models built so far, which equals the item count;
        // e.g. after 5 cards its id is 5.
        if (displayMoreButton) {
            HorizontalScrollItemMoreButtonBindingModel()
                .setSizeDp(imageSizeDp)
                .setDelegate(delegate)
                .setIds(modelCountBuiltSoFar)
                .addTo(this)
        }
    }
}
