/*
 * A RecyclerView adapter for an endlessly looping list. It reports Integer.MAX_VALUE items and
 * binds each position to items[position % size]. An extra item can be placed at index 0 (tracked
 * by hasPrepended); toIndex and updateFirstItem take it into account. Scrolling usually begins at
 * a middle position aligned to a cycle start, so the user can scroll either way. Every position
 * calculation divides by the list size, so the list must not be empty.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class InfiniteAdapter(
    private val layoutId: Int,
    private val onBind: (Any, ViewDataBinding) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An explicit start position; when null, the aligned middle position is used.
     */
    private var startPosition: Int? = null
    private var hasPrepended: Boolean = false
    private var items : MutableList<Any> = ArrayList()

    private fun prependItem(item: Any) {
        hasPrepended = true
        items.add(0, item)
        // Inserting at 0 shifts every mapped index, which is why the whole data set is refreshed.
        notifyDataSetChanged()
    }

    private fun size(): Int {
        return items.size
    }

    private fun removeFirstItem() {
        hasPrepended = false
        items.removeAt(0)
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; callers must refresh after adding.
     */
    fun addItems(items: List<Any>): Boolean {
        return this.items.addAll(items)
    }

    fun updateFirstItem(item: Any) {
        // If a different item already occupies slot 0, it is replaced. If the same item is already
        // prepended, nothing happens. Without a prepended item, the new one is inserted.
        if (hasPrepended && item != items.getOrNull(0)) {
            items.removeAt(0)
            prependItem(item)
        }
        if (!hasPrepended) {
            prependItem(item)
        }
    }

    fun getStartPosition(): Int {
        return startPosition ?: getMiddlePosition()
    }

    fun bindHolder(holder: BindingViewHolder, position: Int) {
        onBind(items[position % size()], holder.binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BindingViewHolder(
        DataBindingUtil.inflate(
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            layoutId,
            parent,
            false
        )
    )

    fun removeFirstIfPrepended() {
        if (hasPrepended) {
            removeFirstItem()
        }
    }

    fun replaceItems(items: List<Any>): Boolean {
        // List equality compares contents, so an identical list returns false without changes.
        // Like addItems, this does not notify.
        if (this.items == items) {
            return false
        }
        this.items.clear()
        this.items.addAll(items)
        return true
    }

    fun setStartPosition(position: Int?) {
        this.startPosition = position
    }

    fun getMiddlePosition(): Int {
        // Example: MAX_VALUE/2 is 1073741823. With size 5, the remainder is 3, giving 1073741820,
        // which maps to index 0.
        return Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % size()
    }

    /**
     * Finds the adapter position for index near the current position. Example with size 5 and
     * position 12 (cycle start 10): index 2 gives 12. Index 0 gives 10, or 15 if preferNext is
     * true or 15 is closer. Index 4 gives 14 unless preferNext is false or 14 is farther than 9,
     * the previous cycle's last item.
     */
    fun resolvePosition(position: Int, index: Int, preferNext: Boolean? = null): Int {
        val size = size()
        var adapterStart = position - position % size
        val positionInMemory = index % size
        when {
            // First item is selected
            positionInMemory == 0 -> {
                val nextMiddle = adapterStart + size
                // Move to the next cycle when requested or when it is closer
                if (preferNext == true || nextMiddle - position < position - adapterStart) {
                    return nextMiddle
                }
            }
            // Last item is selected
            positionInMemory == size - 1 -> {
                val nextStart = adapterStart + positionInMemory
                adapterStart -= 1
                if (preferNext != false && nextStart - position <= position - adapterStart) {
                    return nextStart
                }
            }
            // Any other item is selected
            else -> return adapterStart + positionInMemory
        }
        return adapterStart
    }

    fun getCurrentIndex(): Int {
        return toIndex(getStartPosition()) ?: 0
    }

    /**
     * With a prepended item, slot 0 has no index in the original list (null), and every later slot
     * shifts down by one. Example: prepended with size 6, position 13 gives 1, which becomes 0.
     */
    fun toIndex(pos: Int): Int? {
        var index = pos % size()
        if (hasPrepended) {
            if (index == 0) {
                return null
            } else {
                index--
            }
        }
        return index
    }

    override fun getItemCount() = Integer.MAX_VALUE

    inner class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
