/*
 * Removes every label view from the header's container when the header model unbinds, pairing with
 * HeaderLabelsBinder, whose add step runs only on an empty container.
 */
package jp.miratia.kinarinoapp.view.event.epoxy

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelUnboundListener
import jp.miratia.kinarinoapp.EventHeaderModel
import jp.miratia.kinarinoapp.databinding.EventHeaderBinding

object HeaderLabelsClearer : OnModelUnboundListener<EventHeaderModel, DataBindingEpoxyModel.DataBindingHolder>
{
    override fun onModelUnbound(model: EventHeaderModel, holder: DataBindingEpoxyModel.DataBindingHolder) {
        (holder.dataBinding as EventHeaderBinding).labelContainer.apply {
            removeAllViews()
        }
    }
}
