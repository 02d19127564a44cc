/*
 * Epoxy model that renders one item row in a topic's list layout. The holder binds ListItemBinding
 * to its view, and bind fills that binding from the ItemListElementViewState. It wires row clicks
 * to TopicActionHandler and the bookmark icon to ItemBookmarkButtonDelegate. All three attributes
 * are lateinit and must be set before the model is bound.
 */
package jp.miratia.kinarinoapp.view.topic.epoxy

import android.view.View
import bookmark.ItemBookmarkButtonDelegate
import app.model.cart.ItemListElementViewState
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.getSaleStateColor
import app.common2.getStockStateColor
import app.common2.setHiraginoWeight
import app.common2.setTextColorRes
import app.common2.setTintColor
import app.databinding.ListItemBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.topic.TopicActionHandler
import app.binding.visibility.setVisibleOrGone

@EpoxyModelClass
abstract class TopicItemEpoxyModel : EpoxyModelWithHolder<TopicItemEpoxyModel.ItemHolder>() {
    class ItemHolder : EpoxyHolder() {
        lateinit var binding: ListItemBinding

        override fun bindView(itemView: View) {
            binding = ListItemBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    internal lateinit var viewState: ItemListElementViewState

    @EpoxyAttribute
    internal lateinit var delegate: TopicActionHandler

    @EpoxyAttribute
    internal lateinit var itemBookmarkButtonDelegate: ItemBookmarkButtonDelegate

    /**
     * Every bind reassigns the listeners, texts, colors and label visibility, so a recycled view
     * does not keep what it showed for its previous item.
     */
    override fun bind(holder: ItemHolder) {
        super.bind(holder)

        with (holder.binding) {
            root.setOnClickListener {
                delegate.onMallItemAction(
                    viewState.dto,
                    viewState.catalyst,
                )
            }

            // The image alpha is read from a dimension resource on each bind and applied before
            // the image view state.
            mDetail.setAlphaValue(mDetail.root.context.resources.getDimension(R.dimen.item_image_alpha))
            mDetail.setViewState(viewState.imagePartState)

            mBadge.setHiraginoWeight(HiraginoSansWeight.W3)
            mBadge.text = viewState.dto.name

            // The price value and unit share the sale-state color but use different font weights.
            mFooter.setTextColorRes(viewState.dto.getSaleStateColor())
            mFooter.setHiraginoWeight(HiraginoSansWeight.W5)
            mFooter.text = viewState.dto.priceValue

            mSubtitle.setTextColorRes(viewState.dto.getSaleStateColor())
            mSubtitle.setHiraginoWeight(HiraginoSansWeight.W3)
            mSubtitle.text = viewState.dto.priceUnit

            // The bottom label is set to gone when the item says not to display it, yet its color
            // and text are still assigned.
            mTitle.setVisibleOrGone(viewState.dto.isDisplayBottomLabel())
            mTitle.setTextColorRes(viewState.dto.getStockStateColor())
            mTitle.setHiraginoWeight(HiraginoSansWeight.W4)
            mTitle.text = viewState.dto.getBottomLabelText()

            mIcon.setImageResource(viewState.bookmarkIconRes)
            mIcon.setTintColor(viewState.bookmarkColorRes)
            // Tapping the icon asks the bookmark delegate for SKUs by item id rather than toggling
            // the bookmark here.
            mIcon.setOnClickListener {
                itemBookmarkButtonDelegate.onSkusRequested(
                    itemId = viewState.dto.id,
                )
            }
        }
    }
}
