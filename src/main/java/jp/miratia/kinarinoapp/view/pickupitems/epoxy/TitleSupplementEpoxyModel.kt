/*
 * Fills a two-text row from two string attributes, both of which must be set before bind or
 * reading them throws. The title goes into secondText at weight W5 and the supplement into
 * firstText at the lighter W3, so which view shows which string is fixed by this mapping and not
 * by the view names.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.setHiraginoWeight
import app.databinding.TwoTextRowBinding
import jp.miratia.component.core.util.HiraginoSansWeight

internal abstract class TitleSupplementEpoxyModel : EpoxyModelWithHolder<TitleSupplementEpoxyModel.Holder>() {


    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var supplement: String

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            secondText.run {
                text = title
                setHiraginoWeight(HiraginoSansWeight.W5)
            }
            firstText.run {
                text = supplement
                setHiraginoWeight(HiraginoSansWeight.W3)
            }
        }
    }

    internal class Holder : EpoxyHolder() {

        lateinit var binding: TwoTextRowBinding

        override fun bindView(itemView: View) {

            binding = TwoTextRowBinding.bind(itemView)
        }
    }
}
