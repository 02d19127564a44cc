/*
 * Builds the carousel models for the cart order footer from three inputs: the footer content, the
 * per-SKU loading states and the bookmark events. For Items, each content becomes one binding
 * model that carries a 1-based index, a loading flag and a bookmark flag taken from the events.
 * Undefined builds nothing. The CartView delegate is held only through a WeakReference.
 */
package jp.miratia.kinarinoapp.view.cart.epoxy

import util.safeGet
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped3EpoxyController
import jp.miratia.dto.cart.CartDTO
import jp.miratia.kinarinoapp.CartOrderFooterCarouselItemListElementBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.cart.CartView
import app.skulist.viewstate.SkusLoadingViewState

class CartOrderFooterContentsEpoxyController constructor(
    private val wDelegate: WeakReference<CartView?>
) : FilteringDuplicatesTyped3EpoxyController<
        CartDTO.OrderSectionDTO.FooterContent,
        List<SkusLoadingViewState>,
        List<BookmarkEvent.ItemEvent>
        >() {

    override fun buildModels(
        footerContent: CartDTO.OrderSectionDTO.FooterContent,
        skusLoadingViewStates: List<SkusLoadingViewState>,
        bookmarkEventBusElements: List<BookmarkEvent.ItemEvent>
    ) {

        // When safeGet yields no delegate, the method returns before adding any model, so the list
        // is built empty.
        val delegate = wDelegate.safeGet() ?: return

        when(footerContent) {
            is CartDTO.OrderSectionDTO.FooterContent.Items -> {

                // findLast means the most recent state for a SKU wins. A SKU with no state at all
                // is treated as not loading.
                footerContent.contents.forEachIndexed { index, dto ->
                    val isLoading = skusLoadingViewStates
                        .findLast { it.skuId == dto.singleSkuId }
                        ?.isLoading
                        ?: false

                    // The bookmark flag is applied to a copy, so the incoming footer DTO keeps its
                    // own value.
                    val localDto = dto.copy(
                        isBookmarked = bookmarkEventBusElements.isItemBookmarked(dto)
                    )

                    // The index is 1-based, so the third content gets index 3. The id is the count
                    // of models built so far, which gives 0, 1, 2 and so on. An id therefore
                    // follows the item's position, not which item it is.
                    CartOrderFooterCarouselItemListElementBindingModel()
                        .setDto(localDto)
                        .setIndex(index + 1)
                        .setIsLoading(isLoading)
                        .setDelegate(delegate)
                        .id(this@CartOrderFooterContentsEpoxyController.modelCountBuiltSoFar.toLong())
                        .addTo(this@CartOrderFooterContentsEpoxyController)
                }
            }
            is CartDTO.OrderSectionDTO.FooterContent.Undefined -> {
                // do nothing
            }
        }
    }
}
