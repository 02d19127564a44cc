/*
 * Shows a clickable title row. bind() puts title into the textView of a TextViewBinding, sets its
 * scaled text size to 14 and routes root clicks to onClick.
 */
package app.ui.item

import android.view.View
import app.callback.ClickAction
import app.common2.setScaledTextSize
import app.databinding.TextViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class TitleModel : EpoxyModelWithHolder<TitleModel.TitleHolder>() {

    /**
     * title and onClick must both be set before bind runs, and the View that handleClick receives
     * is ignored.
     */
    @EpoxyAttribute
    lateinit var title: String
    @EpoxyAttribute
    lateinit var onClick: ClickAction

    private fun handleClick(it: View) {
        onClick()
    }

    override fun bind(holder: TitleHolder) {
        super.bind(holder)
        holder.binding.apply {
            root.setOnClickListener(::handleClick)
            textView.apply {
                text = title
                setScaledTextSize(14f)
            }
        }
    }

    inner class TitleHolder : EpoxyHolder() {
        lateinit var binding: TextViewBinding

        override fun bindView(itemView: View) {
            binding = TextViewBinding.bind(itemView)
        }
    }
}
