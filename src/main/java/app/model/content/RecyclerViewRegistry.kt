/*
 * Maps any key, null included, to a RecyclerView with its EpoxyController; registering an existing
 * key replaces the earlier pair.
 */
package app.model.content

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController

class RecyclerViewRegistry {
    private val views = mutableMapOf<Any?, Pair<RecyclerView, EpoxyController>>()

    fun register(id: Any?, recyclerView: RecyclerView, epoxyController: EpoxyController) {
        views[id] = Pair(recyclerView, epoxyController)
    }

    /**
     * Returns null for keys never registered.
     */
    fun find(id: Any?): Pair<RecyclerView, EpoxyController>? = views[id]
}
