/*
 * Binds a RenveLiaElement into an image-and-title row for an Epoxy list. The Holder creates the
 * view binding once, when Epoxy attaches the item view. bind then fills that binding with the
 * element's layered icon and title, and routes row taps to the listener. Both element and delegate
 * must be set before bind runs.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.common2.setHiraginoWeight
import app.common2.setLayeredIcon
import app.databinding.ImageTextRowBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener

@EpoxyModelClass
abstract class RenveLiaItemModel : EpoxyModelWithHolder<RenveLiaItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var element: RenveLiaElement

    @EpoxyAttribute
    lateinit var delegate: RenveLiaListener

    /**
     * The click lambda reads this model's element when the tap happens, so a rebound row reports
     * the element it now shows.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)

        with(holder.binding) {
            root.setOnClickListener {
                delegate.onElementSelected(element)
            }
            with(iconView) {
                setLayeredIcon(element.icon)
            }
            with(titleView) {
                setHiraginoWeight(HiraginoSansWeight.W4)
                text = element.title
            }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: ImageTextRowBinding
        override fun bindView(itemView: View) {
            binding = ImageTextRowBinding.bind(itemView)
        }
    }
}
