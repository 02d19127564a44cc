/*
 * Keeps detach listeners in insertion order and notifies the newest first; duplicates are kept,
 * and remove drops only the first match.
 */
package view.detach

internal class DetachListenerSet {
    private val listeners = mutableListOf<OnDetachListener>()

    fun addListener(listener: OnDetachListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnDetachListener) {
        listeners.remove(listener)
    }

    fun notifyListeners() {
        // Going from the last index to the first notifies later listeners first, and a listener
        // that removes itself does not shift indices still to be visited.
        for (i in listeners.indices.reversed()) {
            listeners[i].onDetach()
        }
    }
}
