/*
 * An Epoxy model that renders an ItemListElementViewState into a MallItemBinding8 tile, showing
 * ranking, date, name, price, stock label, bookmark button and comment. Epoxy's generated subclass
 * fills the fields before bind, and bind throws if viewState, onClick or, on a bookmark tap,
 * itemBookmarkButtonDelegate is still unset. bind reassigns listeners, foreground, visibility,
 * text and colours on each call. Holders are recycled across items, so any view it left untouched
 * would keep the previous item's state.
 */
package app.ui.item

import app.common2.getSaleStateColor
import app.common2.getStockStateColor
import app.R
import bookmark.ItemBookmarkButtonDelegate
import app.common2.setHiraginoWeight
import app.common2.setTextColorRes
import app.common2.setTintColor
import app.binding.visibility.setImageResourceId
import app.binding.visibility.setVisibleOrGone
import app.databinding.MallItemBinding8
import app.model.cart.ItemListElementViewState
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import android.view.View
import androidx.appcompat.content.res.AppCompatResources

abstract class CatalogItemModel : EpoxyModelWithHolder<CatalogItemModel.Holder>() {
  // The generated subclass's chainable setViewState/setOnClick take the plain setter names.
  @set:JvmName("assignViewState")
  lateinit var viewState: ItemListElementViewState
  lateinit var itemBookmarkButtonDelegate: ItemBookmarkButtonDelegate
  @set:JvmName("assignOnClick")
  lateinit var onClick: () -> Unit
  /**
   * When this is false, groupThumbnail (the bookmark button) is gone, and showDivider likewise
   * defaults to no divider.
   */
  var showBookmark: Boolean = false
  @set:JvmName("assignShowDivider")
  var showDivider: Boolean = false

  inner class Holder : EpoxyHolder() {
    /**
     * The binding is created once per holder in bindView and reused on each later bind.
     */
    lateinit var binding: MallItemBinding8
    override fun bindView(itemView: View) {
      binding = MallItemBinding8.bind(itemView)
    }
  }

  private fun handleRootClick(v: View) {
    onClick()
  }

  private fun handleBookmarkClick(v: View) {
    // Only the item's dto id is passed on, to the delegate's onSkusRequested.
    itemBookmarkButtonDelegate.onSkusRequested(viewState.dto.id)
  }

  override fun bind(holder: Holder) {
    super.bind(holder)
    with(holder.binding) {
      root.setOnClickListener { handleRootClick(it) }
      // A divider tile draws a line along its bottom edge; others draw none.
      root.foreground = if (showDivider) AppCompatResources.getDrawable(root.context, R.drawable.item_bottom_divider) else null
      with(includedTop) {
        // getDimension returns the avatar_corner_radius dimension in pixels, and that value is
        // passed to setAlphaValue.
        val radius = root.context.resources.getDimension(R.dimen.avatar_corner_radius)
        setAlphaValue(radius)
        setViewState(viewState.imagePartState)
      }
      with(text) {
        // The ranking view stays invisible when hidden, so it keeps its space, unlike the views
        // below that use setVisibleOrGone and collapse.
        setVisibleOrInvisible(viewState.hasRanking)
        circleStrokeColorId = context.getColor(R.color.orange_500)
        setHiraginoWeight(HiraginoSansWeight.W5)
        text = viewState.getRanking()
      }
      with(price) {
        setHiraginoWeight(HiraginoSansWeight.W4)
        // The price view shows dto.date and is removed from the layout when the date is empty.
        setVisibleOrGone(viewState.dto.date.isNotEmpty())
        text = viewState.dto.date
      }
      with(info) {
        setHiraginoWeight(HiraginoSansWeight.W4)
        text = viewState.dto.name
      }
      with(stock) {
        // The price value and its unit, below, are coloured by the same sale state colour.
        setTextColorRes(viewState.dto.getSaleStateColor())
        setHiraginoWeight(HiraginoSansWeight.W5)
        text = viewState.dto.priceValue
      }
      with(caption) {
        setTextColorRes(viewState.dto.getSaleStateColor())
        setHiraginoWeight(HiraginoSansWeight.W4)
        text = viewState.dto.priceUnit
      }
      with(status) {
        setHiraginoWeight(HiraginoSansWeight.W4)
        setVisibleOrGone(viewState.dto.isDisplayBottomLabel())
        // The status label's colour follows the stock state, not the sale state.
        setTextColorRes(viewState.dto.getStockStateColor())
        text = viewState.dto.getBottomLabelText()
      }
      with(groupThumbnail) {
        setVisibleOrGone(showBookmark)
        setImageResourceId(viewState.bookmarkIconRes)
        setTintColor(viewState.bookmarkColorRes)
        setOnClickListener { handleBookmarkClick(it) }
      }
      with(subtitle) {
        // The comment row is hidden whenever shouldShowComment is false, leaving no empty space.
        setVisibleOrGone(viewState.shouldShowComment())
        setHiraginoWeight(HiraginoSansWeight.W3)
        text = viewState.dto.comment
      }
    }
  }
}
