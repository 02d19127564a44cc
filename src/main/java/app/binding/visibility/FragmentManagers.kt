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

/**
 * Adds the fragment (a dialog, say) to fragmentManager under its class name; allowing state loss,
 * so a navigation that arrives after onSaveInstanceState still shows it.
 */
internal fun Fragment.addTo(fragmentManager: FragmentManager) {
    fragmentManager.beginTransaction()
        .add(this, this::class.java.name)
        .commitAllowingStateLoss()
}
