/*
 * Stores a detach listener set and a hidden flag on views through view tags, and dispatches detach
 * either to a whole subtree or only to direct children. Listener sets are created on first lookup,
 * so dispatch also leaves an empty set tagged on each view it visits.
 */
package view.detach

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import jp.miratia.kinarinoapp.R

// Tag keys for the per-view detach listener set and the hidden flag
private val detachSetTagKey: Int = R.id.listener
private val hiddenTagKey: Int = R.id.hidden
fun View.addOnDetachListener(listener: OnDetachListener) {
    getDetachListeners(this).addListener(listener)
}

fun View.dispatchDetachToDescendants() {
    // allViews includes the receiver itself, visited before its descendants.
    for (view in allViews) {
        getDetachListeners(view).notifyListeners()
    }
}

fun ViewGroup.dispatchDetachToChildren() {
    // Reaches direct children only, not the group itself or deeper descendants.
    for (view in children) {
        getDetachListeners(view).notifyListeners()
    }
}

private fun getDetachListeners(view: View): DetachListenerSet {
    // A missing tag creates a new set and stores it on the view; any other type under this key
    // throws ClassCastException.
    return view.getTag(detachSetTagKey) as DetachListenerSet?
        ?: DetachListenerSet().also {
            view.setTag(detachSetTagKey, it)
        }
}

/**
 * A missing or non-Boolean tag counts as not hidden.
 */
fun View.isHiddenFlagSet(): Boolean = getTag(hiddenTagKey) as? Boolean ?: false
/**
 * ancestors yields ViewParent values, so parents that are not Views are skipped.
 */
fun View.hasHiddenAncestor(): Boolean = ancestors.any { it is View && it.isHiddenFlagSet() }
fun View.removeOnDetachListener(listener: OnDetachListener) {
    getDetachListeners(this).removeListener(listener)
}

fun View.setHiddenFlag(hidden: Boolean) {
    setTag(hiddenTagKey, hidden)
}
