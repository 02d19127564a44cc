/*
 * A data-binding RecyclerView adapter: the caller assigns the image list, each holder inflates the
 * element layout once, and every bind puts that position's view state and the shared handler into
 * the binding.
 */
package jp.miratia.kinarinoapp.view.item.detail.epoxy

import action.ActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.BR
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState

/**
 * The pages of the item carousel's pager: one image each, bound through the images element row; a
 * tap on one goes to the screen's image handler.
 */
class ItemImagesPagerAdapter(private val handler: ActionHandler) : RecyclerView.Adapter<ItemImagesPagerAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * An equal list is ignored, so rendering the same images again does not rebuild the pages; any
     * other list redraws every page, because no per-item diff is made.
     */
    var images: List<ItemImageViewState> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_detail_images_element, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(BR.imageViewState, images[position])
        holder.binding.setVariable(BR.delegate, handler)
        // Applies the variables at once instead of on the next frame, so a recycled holder shows
        // its new position's values as soon as it is bound.
        holder.binding.executePendingBindings()
    }
}
