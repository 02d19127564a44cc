@file:JvmName("FragmentManagers")

package app.binding.visibility

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * parentFragmentManager throws IllegalStateException while the fragment is not attached; this
 * turns that into null.
 */
internal fun Fragment.getParentFragmentManagerOrNull(): FragmentManager? {
    return try {
        parentFragmentManager
    } catch (e: IllegalStateException) {
        null
    }
}
