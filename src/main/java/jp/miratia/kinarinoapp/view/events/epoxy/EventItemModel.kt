/*
 * One model type draws event rows for both the event list and the pickup strip, told apart only by
 * the layout passed in. Each row's id is its event id, the holder finds the views once per row
 * view, and bind fills them and sets the tap handler the controller made, which unbind clears.
 */
package jp.miratia.kinarinoapp.view.events.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.binding.visibility.loadImageDefault
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.kinarinoapp.R

/**
 * One event row, in the list or the pickup layout (the pickup one has no area line). Models are
 * equal while their events are, so a reload with the same events keeps the rows.
 */
class EventItemModel(
    private val event: EventListItemDTO,
    @LayoutRes private val layout: Int,
    private val onTap: View.OnClickListener,
) : EpoxyModelWithHolder<EventItemModel.Holder>() {

    init {
        // The event id is the row id; two events with the same id in one list would share it.
        id(event.id.toLong())
    }

    /**
     * Each instance can use a different layout, so the holder has to cope with views that one
     * layout lacks.
     */
    override fun getDefaultLayout() = layout

    override fun createNewHolder(parent: android.view.ViewParent) = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.image.loadImageDefault(event.listImageUrl)
        holder.title.text = event.title
        holder.term.text = event.term
        // area is null for a layout without event_area, so the area name is simply not shown
        // there.
        holder.area?.text = event.areaName
        holder.itemView.setOnClickListener(onTap)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Clearing the handler keeps a recycled row from reporting the event it showed before.
        holder.itemView.setOnClickListener(null)
    }

    /**
     * equals and hashCode both take the event, so a changed title, term, image or area counts as a
     * changed row.
     */
    override fun equals(other: Any?) = other is EventItemModel && super.equals(other) && event == other.event

    override fun hashCode() = 31 * super.hashCode() + event.hashCode()

    class Holder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var image: ImageView
        lateinit var title: TextView
        lateinit var term: TextView
        var area: TextView? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
            image = ViewCompat.requireViewById<ImageView>(itemView, R.id.event_image)
            title = ViewCompat.requireViewById<TextView>(itemView, R.id.event_title)
            term = ViewCompat.requireViewById<TextView>(itemView, R.id.event_term)
            // findViewById returns null rather than throwing when the pickup layout has no area
            // view.
            area = itemView.findViewById<TextView>(R.id.event_area)
        }
    }
}
