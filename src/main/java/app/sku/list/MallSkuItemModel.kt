/*
 * Epoxy model for a full SKU card with the item image, sale and selling-state badges, name, SKU
 * name, price value and unit, a label, an action button and a bookmark control. bind hands off to
 * onBind, which reads the DTO and view states on every bind and sets each view's content, so a
 * recycled card keeps nothing from its last item. The action button's background, text colour and
 * progress colour come from ButtonActionHelper, keyed on the DTO's button action type and the
 * loading state. Three click targets pass the DTO on: the card goes to onItemClick, the button row
 * to onSkuButtonClick and the left frame to the bookmark delegate.
 */
package app.sku.list

import app.binding.visibility.setVisibleOrGone
import app.common2.loadImage
import jp.miratia.kinarinoapp.view.bookmarks.skus.SkuBookmarkButtonDelegate
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate
import app.common2.ProgressBarBindings
import app.common2.bindBookmarkState
import app.common2.setHiraginoWeight
import app.common2.setTextColorRes
import app.databinding.ArticleCardBinding
import app.model.cart.ItemImagePartViewState
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import android.view.View
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import jp.miratia.kinarinoapp.extension.setBottomMarginDp
import jp.miratia.kinarinoapp.extension.setStartMarginDensity
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.sku.ButtonActionHelper
import app.skulist.viewstate.SkusLoadingViewState

@EpoxyModelClass(layout = R.layout.article_card)
abstract class MallSkuItemModel : EpoxyModelWithHolder<MallSkuItemModel.MallSkuItemHolder>() {
    // The generated subclass's chainable setDto/setDelegate/... take the plain setter names.
    @EpoxyAttribute
    @set:JvmName("assignDto")
    lateinit var dto: MallSkuDTO
    @EpoxyAttribute
    @set:JvmName("assignBookmarkViewState")
    lateinit var bookmarkViewState: BookmarkViewState
    @EpoxyAttribute
    @set:JvmName("assignDelegate")
    lateinit var delegate: BookmarkSkusDelegate
    /**
     * This delegate receives only bookmark taps; delegate handles taps on the card and on the
     * button row.
     */
    @EpoxyAttribute
    @set:JvmName("assignSkuBookmarkButtonDelegate")
    lateinit var skuBookmarkButtonDelegate: SkuBookmarkButtonDelegate
    /**
     * Included in the model's equals/hashCode, so a change to this value alone makes Epoxy
     * rebind the view.
     */
    @EpoxyAttribute
    @set:JvmName("assignSkusLoadingViewState")
    lateinit var skusLoadingViewState: SkusLoadingViewState
    /**
     * Excluded from diffing, so a new sale or selling state appears only when a hashed
     * attribute changes too.
     */
    @EpoxyAttribute(hash = false)
    @set:JvmName("assignItemImagePartViewState")
    lateinit var itemImagePartViewState: ItemImagePartViewState

    override fun bind(holder: MallSkuItemHolder) {
        super.bind(holder)
        onBind(holder)
    }

    private fun onBind(holder: MallSkuItemHolder) {
        val binding = holder.binding
        binding.root.setOnClickListener { onDetailClick(it) }
        binding.avatarImage.loadImage(dto.imageUrl)
        binding.actionButton.run {
            // The sale badge is shown only for a non-empty saleState, and its text is set even
            // when it is hidden.
            this.setVisibleOrGone(itemImagePartViewState.saleState.isNotEmpty())
            // getDimension gives pixels, and the same value sets both the bottom and the start
            // margin of the badge.
            val dimension = resources.getDimension(R.dimen.corner_radius_medium)
            setBottomMarginDp(dimension)
            setStartMarginDensity(dimension)
            setHiraginoWeight(HiraginoSansWeight.W6)
            text = itemImagePartViewState.saleState
        }
        binding.moreButton.run {
            // The background drawable comes from the view state, while visibility depends only on
            // sellingState being non-empty.
            setBackgroundDrawableRes(itemImagePartViewState.getStateResource())
            this.setVisibleOrGone(itemImagePartViewState.sellingState.isNotEmpty())
            val dimension = resources.getDimension(R.dimen.corner_radius_medium)
            setBottomMarginDp(dimension)
            setStartMarginDensity(dimension)
            setHiraginoWeight(HiraginoSansWeight.W6)
            text = itemImagePartViewState.sellingState
        }

        binding.titleText.run {
            setHiraginoWeight(HiraginoSansWeight.W3)
            text = dto.itemName
        }

        binding.statusText.run {
            this.setVisibleOrGone(dto.skuName.isNotEmpty())
            setHiraginoWeight(HiraginoSansWeight.W3)
            text = dto.skuName
        }

        binding.timeText.run {
            setHiraginoWeight(HiraginoSansWeight.W6)
            setTextColorRes(dto.priceTextColor)
            text = dto.priceValue
        }

        binding.tagText.run {
            setTextColorRes(dto.priceTextColor)
            setHiraginoWeight(HiraginoSansWeight.W3)
            text = dto.priceUnit
        }

        // visibility follows the label; a null label hides the caption
        dto.labelText?.let {
            // An empty label also hides the caption; the text and colour below are set in every
            // case, including a null label.
            binding.captionText.setVisibleOrGone(it.isNotEmpty())
        } ?: binding.captionText.setVisibleOrGone(false)
        binding.captionText.run {
            setTextColorRes(dto.labelTextColor)
            setHiraginoWeight(HiraginoSansWeight.W3)
            text = dto.labelText
        }

        binding.bottomRow.run {
            // The background depends on both the action type and the loading state, so a change in
            // loading alone rebinds the row with a new look.
            setBackgroundDrawableRes(ButtonActionHelper.getBackground(dto.buttonActionType, skusLoadingViewState))
            setOnClickListener(::onCartClick)
        }
        binding.countText.run {
            setTextColorRes(ButtonActionHelper.getTextColor(dto.buttonActionType, skusLoadingViewState))
            setHiraginoWeight(HiraginoSansWeight.W3)
            // While loading, the label is cleared and the progress bar below is shown in its
            // place; otherwise the DTO's button label appears.
            text = when (skusLoadingViewState.isLoading) {
                true -> null
                false -> dto.skuButtonLabel
            }
        }
        binding.progressBar.run {
            this.setVisibleOrGone(skusLoadingViewState.isLoading)
            // The progress colour depends only on the action type, not on the loading state.
            ProgressBarBindings.setProgressColor(this, ButtonActionHelper.getProgressColor(dto.buttonActionType))
        }
        // bookmark
        binding.leftFrame.setOnClickListener(::onBookmarkClick)
        // The header layout takes its bookmarked look from bookmarkViewState, while taps on
        // leftFrame go to onBookmarkClick.
        binding.headerLayout.bindBookmarkState(bookmarkViewState)
    }

    private fun onDetailClick(view: View) {
        delegate.onItemClick(dto)
    }

    private fun onCartClick(view: View) {
        delegate.onSkuButtonClick(dto)
    }

    private fun onBookmarkClick(view: View) {
        skuBookmarkButtonDelegate.onBookmarkClick(dto)
    }

    class MallSkuItemHolder : EpoxyHolder() {
        lateinit var binding: ArticleCardBinding

        /**
         * This is called once when Epoxy creates the view, and later binds reuse the same binding.
         */
        override fun bindView(itemView: View) {
            binding = ArticleCardBinding.bind(itemView)
        }
    }
}
