/*
 * An Epoxy model of a one-line button. It holds a title and a click action, writes both to the
 * holder's text view on bind, and clears the click listener on unbind.
 */
package app.ui.item

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * "See more" button closing an item section. Setters call onMutation first, like generated
 * models, so a model changed after it was added to a controller fails Epoxy's check.
 */
class MoreItemsButtonModel : EpoxyModelWithHolder<MoreItemsButtonModel.Holder>() {
    private var title: String? = null
    private var onClick: (() -> Unit)? = null

    fun setTitle(title: String?): MoreItemsButtonModel = apply {
        onMutation()
        this.title = title
    }

    fun setOnClick(onClick: () -> Unit): MoreItemsButtonModel = apply {
        onMutation()
        this.onClick = onClick
    }

    fun setClickAction(onClick: () -> Unit): MoreItemsButtonModel = setOnClick(onClick)

    fun setSpanSizeCallback(callback: EpoxyModel.SpanSizeOverrideCallback): MoreItemsButtonModel =
        apply { spanSizeOverride(callback) }

    fun setIds(vararg ids: Number): MoreItemsButtonModel = apply { id(*ids) }

    override fun getDefaultLayout(): Int = R.layout.more_items_button

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        // A null title leaves the text view empty.
        holder.title.text = title
        // The listener reads onClick when the button is tapped, so a tap does nothing if no action
        // was set.
        holder.title.setOnClickListener { onClick?.invoke() }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Clearing the listener keeps a recycled view from calling back into this model.
        holder.title.setOnClickListener(null)
    }

    // The click action counts by presence, as in generated models.
    override fun equals(other: Any?): Boolean =
        other is MoreItemsButtonModel && super.equals(other) && title == other.title &&
            (onClick == null) == (other.onClick == null)

    /**
     * Built to match equals. For example, a super hash of 2, a title hash of 10 and a set click
     * action give (2*31+10)*31+1 = 2233.
     */
    override fun hashCode(): Int =
        (super.hashCode() * 31 + (title?.hashCode() ?: 0)) * 31 + (if (onClick != null) 1 else 0)

    class Holder : EpoxyHolder() {
        lateinit var title: TextView

        override fun bindView(itemView: View) {
            // requireViewById throws if the layout has no view with this id.
            title = ViewCompat.requireViewById<TextView>(itemView, R.id.more_items_button_title)
        }
    }
}
