/*
 * Shows a single string in the textView of a TextLayoutBinding, and text must be assigned before
 * Epoxy binds the model.
 */
package app.ui.item

import android.view.View
import app.databinding.TextLayoutBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class TextModel : EpoxyModelWithHolder<TextModel.TextHolder>() {

    @EpoxyAttribute
    lateinit var text: String

    override fun bind(holder: TextHolder) {
        super.bind(holder)
        // As an @EpoxyAttribute, text takes part in the model's equality, so a changed string
        // makes Epoxy rebind the row.
        holder.binding.textView.text = text
    }

    class TextHolder : EpoxyHolder() {
        lateinit var binding: TextLayoutBinding

        override fun bindView(itemView: View) {
            binding = TextLayoutBinding.bind(itemView)
        }
    }
}
