/*
 * Sets the gaps around each item in an Epoxy grid, choosing the gaps by the model's class. The
 * spacing sizes are converted from dp to px once at construction: the given spacingDp, plus fixed
 * sizes of 20, 2 and 10 dp. It remembers the adapter position of the first item that counts as
 * content, so that only a banner at that position gets an inset. Ordinary grid items use the
 * column location from GridSpanCalculator to spread the spacing across columns.
 */
package jp.miratia.kinarinoapp.view.pickupitems

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.GridSpanCalculator
import app.ui.item.FrameLayoutModel2
import app.ui.item.MoreItemsButtonModel
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.CategoryListForPickupItemModel
import jp.miratia.kinarinoapp.RenveLiaListElementBindingModel
import jp.miratia.kinarinoapp.NotificationTextLinkModel
import jp.miratia.kinarinoapp.PickupItemBrandBindingModel
import jp.miratia.kinarinoapp.PickupItemPopupStoreBindingModel
import jp.miratia.kinarinoapp.PickupItemProgressTagBindingModel
import jp.miratia.kinarinoapp.PickupItemsCouponsBindingModel
import jp.miratia.kinarinoapp.SaleBannerBindingModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import jp.miratia.kinarinoapp.TopicBannerBindingModel
import jp.miratia.kinarinoapp.WebViewBannerBindingModel
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemPromotionListElementBindingModel
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsCaptionWithSupplementBindingModel
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsCouponElementBindingModel
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsStoreLetterListElementBindingModel
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsTopicElementBindingModel
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.CommonMoreArrowButtonBindingModel

class PickupItemsSpacingDecoration(
    context: Context,
    private val spanCount: Int,
    spacingDp: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {
    private val spacing = DpConverter.dpToPx(context, spacingDp)
    private val sectionSpacing = DpConverter.dpToPx(context, 20)
    private val verticalSpacing = DpConverter.dpToPx(context, 2)
    private val horizontalPadding = DpConverter.dpToPx(context, 10)

    /**
     * This is set by the first getItemOffsets call for a qualifying model and is never cleared
     * here. If the first such call is for a view further down the list, that position is kept.
     */
    private var firstContentPosition: Int? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val location = GridSpanCalculator.locate(spanSizeLookup, position, spanCount)
        // The RecyclerView must be backed by an Epoxy adapter, because any other holder type fails
        // this cast.
        val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = viewHolder.model

        if ((model is PickupItemProgressTagBindingModel) || (model is SpaceModel) || (model is NotificationTextLinkModel)) {
            // these models never mark the first content position
        } else if (firstContentPosition == null) {
            firstContentPosition = position
        }

        when {
            // models without any offset
            (model is SpaceModel)
                    || (model is SpaceWithBackgroundBindingModel_)
                    || (model is PickupItemsStoreLetterListElementBindingModel)
                    || (model is MoreItemsButtonModel)
                    || (model is PickupItemProgressTagBindingModel)
                    || (model is PickupItemBrandBindingModel)
                    || (model is PickupItemPopupStoreBindingModel)
                    || (model is PickupItemPromotionListElementBindingModel)
                    || (model is CategoryListForPickupItemModel)
                    || (model is RenveLiaListElementBindingModel)
                    || (model is PickupItemsCouponElementBindingModel)
                    || (model is PickupItemsTopicElementBindingModel)
                    || (model is PickupItemsCaptionWithSupplementBindingModel)
                    || (model is CommonMoreArrowButtonBindingModel)
            -> {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
            // Space depend on NotificationTextLinkModel
            model is NotificationTextLinkModel -> {
                // The notification link gets the item spacing on both sides and a 2 dp gap above
                // and below.
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = verticalSpacing
                outRect.bottom = verticalSpacing
            }
            // The coupons row sits flush at the sides and top, with a 20 dp section gap below it.
            model is PickupItemsCouponsBindingModel -> {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = sectionSpacing
            }
            // A banner gets spacing on its top, left and right only when it is the first content
            // item. Otherwise it sits flush. The bottom is always 0.
            model is SaleBannerBindingModel || model is TopicBannerBindingModel || model is WebViewBannerBindingModel -> {
                outRect.bottom = 0
                firstContentPosition?.let {
                    if (it == position) {
                        outRect.top = spacing
                        outRect.left = spacing
                        outRect.right = spacing
                    } else {
                        outRect.top = 0
                        outRect.left = 0
                        outRect.right = 0
                    }
                } ?: run {
                    outRect.top = 0
                    outRect.left = 0
                    outRect.right = 0
                }
            }
            // Space depend on FrameLayoutModel2
            model is FrameLayoutModel2 -> {
                // The horizontal padding is a fixed 10 dp whatever the column, with item spacing
                // only above.
                outRect.top = spacing
                outRect.right = horizontalPadding
                outRect.left = horizontalPadding
                outRect.bottom = 0
            }
            // Default Space is applied
            else -> {
                // item spacing
                outRect.top = spacing
                outRect.bottom = 0
                // an item spanning all columns gets spacing on both sides
                if (location.columnLength == spanCount) {
                    outRect.left = spacing
                    outRect.right = spacing
                } else {
                    // spread the spacing over the columns the item covers
                    for (n in location.columnRange) {
                        if (n == location.columnStartIndex) {
                            outRect.left = outRect.left +
                                    (spacing - n * spacing / spanCount)
                        }
                        if (n == location.columnEndIndex) {
                            outRect.right =
                                outRect.right + (n + 1) * spacing / spanCount
                        }
                    }
                }
            }
        }
    }
}
