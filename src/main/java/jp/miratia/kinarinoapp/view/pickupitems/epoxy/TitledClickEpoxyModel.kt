/*
 * Binds a clickable row that shows one title string in an ImageTextBinding and runs the supplied
 * onClick lambda on tap. Only the root and titleView are touched.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.setHiraginoWeight
import app.databinding.ImageTextBinding
import jp.miratia.component.core.util.HiraginoSansWeight

abstract class TitledClickEpoxyModel : EpoxyModelWithHolder<TitledClickEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var onClick: () -> Unit

    @EpoxyAttribute
    lateinit var title: String


    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            root.setOnClickListener { onClick() }

            titleView.run {
                // The labelled this makes the model's title attribute explicit, so it cannot
                // resolve to a member with the same name on the binding or view receivers in
                // scope.
                text = this@TitledClickEpoxyModel.title
                setHiraginoWeight(HiraginoSansWeight.W3)
            }
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: ImageTextBinding

        override fun bindView(itemView: View) {

            binding = ImageTextBinding.bind(itemView)
        }

    }
}
