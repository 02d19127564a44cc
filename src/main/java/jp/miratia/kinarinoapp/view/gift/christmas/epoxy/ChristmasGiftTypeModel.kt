/*
 * Epoxy model for one gift type tile that opens a gift search when the row is tapped, loads the
 * DTO's thumbnail, shows the background view only for half-width rows and hides the name when the
 * DTO has none. The holder makes the view binding once, and bind then reuses it, so dto and
 * delegate must both be set before bind runs.
 */
package jp.miratia.kinarinoapp.view.gift.christmas.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.loadThumbnail
import jp.miratia.dto.gift.ChristmasGiftDTO.MoreButton.ModalContent.TabInfo.GiftType
import jp.miratia.kinarinoapp.databinding.ChristmasGiftTypeBinding
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftTypeDialogFragment
import app.binding.visibility.setVisibleOrGone

abstract class ChristmasGiftTypeModel :
    EpoxyModelWithHolder<ChristmasGiftTypeModel.ChristmasGiftTypeHolder>() {
    /**
     * Both lateinit properties are read only inside bind and its click listener, so reading either
     * one unassigned throws UninitializedPropertyAccessException at bind or tap time.
     */
    lateinit var dto: GiftType
    lateinit var delegate: ChristmasGiftTypeDialogFragment.ChristmasGiftTypeDialogDelegate

    override fun bind(holder: ChristmasGiftTypeHolder) {
        super.bind(holder)

        val binding = holder.binding

        // The listener reads dto when the row is tapped, not when it is bound.
        binding.root.setOnClickListener {
            delegate.onClickGiftItem(
                dto.searchCondition,
                dto.searchResultTitle,
                dto.catalyst
            )
        }

        binding.image.loadThumbnail(dto.image.url)

        val isHalfWidth = (dto.rowType == GiftType.RowType.HalfWidth)
        binding.backgroundColorView.setVisibleOrGone(isHalfWidth)
        binding.nameText.setVisibleOrGone(dto.isNameExist)

        binding.nameText.setText(dto.name)
    }

    inner class ChristmasGiftTypeHolder : EpoxyHolder() {
        lateinit var binding: ChristmasGiftTypeBinding

        /**
         * Epoxy passes the inflated item view here; every later bind on this holder reuses this
         * binding.
         */
        override fun bindView(itemView: View) {
            binding = ChristmasGiftTypeBinding.bind(itemView)
        }
    }
}
