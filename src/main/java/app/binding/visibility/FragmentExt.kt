package app.binding.visibility

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A null manager makes this a no-op; commit() is asynchronous and throws if the manager's state is
 * already saved.
 */
fun DialogFragment.addFragment(manager: FragmentManager?, tag: String? = null) {
    manager?.beginTransaction()?.apply {
        add(this@addFragment, tag)
        commit()
    }
}

/**
 * The same, with the fragment as the first argument, as most callers write it.
 */
@JvmName("addFragmentTo")
fun addFragment(fragment: DialogFragment, manager: FragmentManager?, tag: String? = null) =
    fragment.addFragment(manager, tag)
