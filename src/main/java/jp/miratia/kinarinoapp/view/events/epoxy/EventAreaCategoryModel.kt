/*
 * A picker row for one area: the controller builds one model per area and the holder looks up the
 * row's views once. Epoxy compares models by id and equals to decide which rows to rebind, so a
 * change in the area's name or picked flag redraws only that row.
 */
package jp.miratia.kinarinoapp.view.events.epoxy

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.dto.event.EventAreaCategoryDTO
import jp.miratia.kinarinoapp.R

/**
 * One area of the picker, checked when it is the picked one.
 */
class EventAreaCategoryModel(
    private val category: EventAreaCategoryDTO,
    private val onTap: View.OnClickListener,
) : EpoxyModelWithHolder<EventAreaCategoryModel.Holder>() {

    init {
        // The area id becomes the row id, so an area keeps its row when the list is rebuilt.
        id(category.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.event_area_category_element

    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.name.text = category.name
        // INVISIBLE rather than GONE keeps the mark's space, so names stay lined up whether or not
        // an area is picked.
        holder.selected.visibility = if (category.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(onTap)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // A recycled row must not keep calling the tap handler of the area it showed before.
        holder.itemView.setOnClickListener(null)
    }

    /**
     * Comparing the category makes a change in selected count as a different model, so the check
     * mark is redrawn.
     */
    override fun equals(other: Any?) = other is EventAreaCategoryModel && super.equals(other) && category == other.category

    override fun hashCode() = 31 * super.hashCode() + category.hashCode()

    class Holder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var name: TextView
        lateinit var selected: TextView

        // requireViewById throws if the layout lacks either id, so both layouts used here must
        // define them.
        override fun bindView(itemView: View) {
            this.itemView = itemView
            name = ViewCompat.requireViewById<TextView>(itemView, R.id.area_name)
            selected = ViewCompat.requireViewById<TextView>(itemView, R.id.area_selected)
        }
    }
}
