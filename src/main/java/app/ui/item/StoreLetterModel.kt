/*
 * Binds a StoreLetterDTO into a TodayItemBinding. The image loads with a radius argument of 2, the
 * title and publishedAt are shown, and a root click runs onClick. isCompact switches between two
 * text arrangements.
 */
package app.ui.item

import android.view.View
import app.binding.visibility.setVisibleOrGone
import app.callback.ClickAction
import app.common2.loadImageWithDpRadius
import app.databinding.TodayItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.dto.storeletter.StoreLetterDTO

@EpoxyModelClass
abstract class StoreLetterModel : EpoxyModelWithHolder<StoreLetterModel.StoreLetterHolder>() {
    @EpoxyAttribute
    lateinit var element: StoreLetterDTO
    @EpoxyAttribute
    open var isCompact: Boolean = false
    @EpoxyAttribute
    lateinit var onClick: ClickAction

    private fun handleClick(it: View) {
        onClick()
    }

    override fun bind(holder: StoreLetterHolder) {
        super.bind(holder)
        holder.binding.apply {
            root.setOnClickListener(::handleClick)
            imageView.loadImageWithDpRadius(element.imageUrl, 2)
            // In compact mode the store name shows and the title is held to two lines. Otherwise
            // the store name is hidden and the title may take three lines.
            priceView.setVisibleOrGone(isCompact)
            priceView.text = element.storeName
            labelView.maxLines = if (isCompact) 2 else 3
            labelView.text = element.title
            titleView.text = element.publishedAt
        }
    }

    class StoreLetterHolder : EpoxyHolder() {
        lateinit var binding: TodayItemBinding

        override fun bindView(itemView: View) {
            binding = TodayItemBinding.bind(itemView)
        }
    }
}
