/*
 * Binds a store letter row into an ItemIconTextBinding. The icon is loaded from the element's
 * image URL with a radius argument of 3, the title holds the store name and the subtitle holds the
 * letter's title. Taps run the onClick lambda supplied with the model, so where a tap leads is
 * decided by whoever builds the model.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.loadImageWithDpRadius
import app.common2.setHiraginoWeight
import app.databinding.ItemIconTextBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.storeletter.StoreLetterDTO
import app.binding.visibility.setVisibleOrGone

abstract class StoreLetterEpoxyModel : EpoxyModelWithHolder<StoreLetterEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var element: StoreLetterDTO

    @EpoxyAttribute
    lateinit var onClick: () -> Unit

    /**
     * Defaults to false, so the store name stays hidden unless the builder sets this; open allows
     * it to be overridden.
     */
    @EpoxyAttribute
    open var isDisplayStoreName = false

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            root.setOnClickListener { onClick() }
            icon.loadImageWithDpRadius(element.imageUrl, 3)
            title.run {
                setHiraginoWeight(HiraginoSansWeight.W3)
                // Store name shows only when isDisplayStoreName is set; otherwise it is gone and takes no space.
                setVisibleOrGone(isDisplayStoreName)
                text = element.storeName
            }
            subtitle.run {
                setHiraginoWeight(HiraginoSansWeight.W5)
                text = element.title
            }
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: ItemIconTextBinding

        override fun bindView(itemView: View) {

            binding = ItemIconTextBinding.bind(itemView)
        }

    }
}
