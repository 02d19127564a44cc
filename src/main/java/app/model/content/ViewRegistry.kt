/*
 * Keeps views paired with arbitrary data under any key, null included; re-registering a key
 * replaces its entry.
 */
package app.model.content

import android.view.View

class ViewRegistry {
    private val views = mutableMapOf<Any?, Pair<View, Any>>()

    fun register(id: Any?, viewWithAny: Pair<View, Any>) {
        views[id] = viewWithAny
    }

    fun find(id: Any?): Pair<View, Any>? = views[id]

    /**
     * Returns the map's live values collection rather than a copy.
     */
    fun getValues(): MutableCollection<Pair<View, Any>> {
        return views.values
    }
}
