/*
 * Epoxy model that binds one compact SKU row: a check box image, an item image part, the name, an
 * optional SKU name, the price, a label and a bookmark count. Epoxy creates the holder, whose
 * bindView attaches the generated binding to the view once. Epoxy then calls bind with the current
 * attribute values each time the row is shown. Tapping anywhere on the row passes the DTO to the
 * delegate's onItemClick.
 */
package app.sku.list

import app.binding.visibility.setImageResourceId
import app.binding.visibility.setVisibleOrGone
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate
import app.common2.bindCountText
import app.common2.setHiraginoWeight
import app.common2.setTextColorRes
import app.databinding.MainItemBinding
import app.model.cart.ItemImagePartViewState
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import android.view.View
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBottomMarginDensity
import jp.miratia.kinarinoapp.extension.setTopMarginDensity

@EpoxyModelClass(layout = R.layout.main_item)
abstract class MallSkuCompactItemModel : EpoxyModelWithHolder<MallSkuCompactItemModel.MallSkuCompactItemHolder>() {
    // The generated subclass's chainable setDto/setDelegate/... take the plain setter names.
    @EpoxyAttribute
    @set:JvmName("assignDto")
    lateinit var dto: MallSkuDTO
    @EpoxyAttribute
    @set:JvmName("assignItemImagePartViewState")
    lateinit var itemImagePartViewState: ItemImagePartViewState
    @EpoxyAttribute
    @set:JvmName("assignDelegate")
    lateinit var delegate: BookmarkSkusDelegate
    /**
     * Null is shown as unchecked, the same as false.
     */
    @EpoxyAttribute
    open var checked: Boolean? = null

    @EpoxyAttribute
    open var isTopPaddingEnabled: Boolean = false
    @EpoxyAttribute
    open var isBottomPaddingEnabled: Boolean = false

    override fun bind(holder: MallSkuCompactItemHolder) {
        super.bind(holder)
        val binding = holder.binding
        // Rows are recycled, so each margin and the click listener are set on every bind;
        // otherwise a margin left from an earlier item would stay.
        binding.root.also {
            // The 7.5 margins are applied when the matching flag is set, and cleared otherwise.
            if (isTopPaddingEnabled) {
                it.setTopMarginDensity(7.5f)
            } else {
                it.setTopMarginDensity(0f)
            }
            if (isBottomPaddingEnabled) {
                it.setBottomMarginDensity(7.5f)
            } else {
                it.setBottomMarginDensity(0f)
            }
            it.setOnClickListener(::onCompactClick)
        }
        // checked == true folds the nullable flag into a plain Boolean, so the when needs only two
        // branches.
        val state = when(checked == true) {
            true -> {
                R.drawable.checkbox_checked_gray2
            }
            false -> {
                R.drawable.checkbox_uncheck
            }
        }
        binding.selectableImage.setImageResourceId(state)
        binding.include2.let {
            // getDimension returns the corner radius already converted to pixels for the current
            // display.
            val dimension = it.root.context.resources.getDimension(R.dimen.corner_radius_light)
            it.setAlphaValue(dimension)
            it.setViewState(itemImagePartViewState)
        }
        binding.titleText.run {
            setHiraginoWeight(HiraginoSansWeight.W4)
            text = dto.itemName
        }
        binding.badgeText.run {
            // An empty SKU name passes false here, so the badge is hidden.
            this.setVisibleOrGone(dto.skuName.isNotEmpty())
            setHiraginoWeight(HiraginoSansWeight.W4)
            text = dto.skuName
        }
        binding.subtitleText.run {
            setTextColorRes(dto.priceTextColor)
            setHiraginoWeight(HiraginoSansWeight.W6)
            text = dto.price
        }
        binding.dateText.run {
            setTextColorRes(dto.labelTextColor)
            setHiraginoWeight(HiraginoSansWeight.W4)
            text = dto.labelText
        }
        binding.include.let {
            val binding = it.root
            // The bookmark block shows only when isBookmarked is non-null, whether it is true or
            // false; the count text is bound either way.
            val isVisible = dto.isBookmarked != null
            binding.setVisibleOrGone(isVisible)
            it.bindCountText(dto.bookmarksCount)
        }
    }

    private fun onCompactClick(view: View) {
        delegate.onItemClick(dto)

    }

    /**
     * bindView runs once for each created view, so binding must not be read before Epoxy has
     * called it.
     */
    class MallSkuCompactItemHolder : EpoxyHolder() {
        lateinit var binding: MainItemBinding

        override fun bindView(itemView: View) {
            binding = MainItemBinding.bind(itemView)
        }
    }
}
