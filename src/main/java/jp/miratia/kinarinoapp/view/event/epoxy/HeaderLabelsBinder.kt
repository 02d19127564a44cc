/*
 * Fills the event header's label container with one LabelView per label of the item when the model
 * binds; HeaderLabelsClearer empties it on unbind, so the next bind starts with no children.
 */
package jp.miratia.kinarinoapp.view.event.epoxy

import android.content.Context
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.kinarinoapp.EventHeaderModel
import jp.miratia.kinarinoapp.databinding.EventHeaderBinding
import jp.miratia.kinarinoapp.view.custom.LabelView

class HeaderLabelsBinder(private val dto: EventListItemDTO, controller: EventEpoxyController, private val context: Context) : OnModelBoundListener<EventHeaderModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: EventHeaderModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        (holder.dataBinding as EventHeaderBinding).labelContainer.apply {
            // Adding only into an empty container keeps a repeated bind without an unbind in
            // between from duplicating the labels.
            if (childCount == 0) {
                dto.labels.forEachIndexed { _, label ->
                    addView(LabelView(context, 10f, label.name, label.color, 5))
                }
            }
        }
    }
}
