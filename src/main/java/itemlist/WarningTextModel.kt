/*
 * Describes one warning text row in an Epoxy list. The setters store the text and an optional
 * listener, bind puts the text into the row's view binding, and the listener is then called with
 * the model, holder and position. equals and hashCode decide when the row must be rebound.
 */
package itemlist

import android.view.View
import android.view.ViewParent
import app.databinding.TextLayoutBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import jp.miratia.kinarinoapp.R

/**
 * One warning line of a list, in the text row layout. The caller's bound listener runs after the
 * text is set, so it can restyle the row it is given.
 */
class WarningTextModel : EpoxyModelWithHolder<WarningTextModel.Holder>(), GeneratedModel<WarningTextModel.Holder> {

    private var text: CharSequence = ""
    private var boundListener: OnModelBoundListener<WarningTextModel, Holder>? = null

    fun setText(text: CharSequence): WarningTextModel = apply {
        // onMutation comes before the change so that changing a model already added to a
        // controller is caught; handlePreBind checks the same rule at bind time.
        onMutation()
        this.text = text
    }

    fun onBind(listener: OnModelBoundListener<WarningTextModel, Holder>): WarningTextModel = apply {
        onMutation()
        boundListener = listener
    }

    override fun getDefaultLayout(): Int = R.layout.text_layout

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.textView.text = text
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(holder: Holder, position: Int) {
        boundListener?.onModelBound(this, holder, position)
    }

    override fun id(id: Long): WarningTextModel = apply { super.id(id) }

    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): WarningTextModel =
        apply { super.spanSizeOverride(spanSizeCallback) }

    /**
     * Listeners count only by being present, so swapping one listener for another does not make
     * two models differ. hashCode adds the same presence bit to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean =
        other is WarningTextModel && super.equals(other) && text == other.text &&
            (boundListener == null) == (other.boundListener == null)

    override fun hashCode(): Int = (super.hashCode() * 31 + text.hashCode()) * 31 + if (boundListener != null) 1 else 0

    class Holder : EpoxyHolder() {
        lateinit var binding: TextLayoutBinding

        /**
         * The binding is made once, when the holder is created, and is reused on each bind.
         */
        override fun bindView(itemView: View) {
            binding = TextLayoutBinding.bind(itemView)
        }
    }
}
