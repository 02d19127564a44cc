package jp.miratia.component.core.extension

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog tagged with its class name. Nothing is shown once the manager has saved its
 * state, since a commit then would throw.
 */
fun DialogFragment.showDialog(fragmentManager: FragmentManager) {
  if (!fragmentManager.isStateSaved) {
    show(fragmentManager, javaClass.name)
  }
}

/**
 * The manager a fragment's dialogs go to: the one holding the fragment, so a dialog may name the
 * fragment as its target.
 */
fun Fragment.dialogFragmentManager(): FragmentManager = parentFragmentManager
