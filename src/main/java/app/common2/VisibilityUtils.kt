package app.common2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Whether the user can see a fragment now: resumed, not hidden, and the current page when it
 * sits in a pager.
 */
object VisibilityUtils {
    @Suppress("DEPRECATION")
    fun isVisible(fragment: Fragment): Boolean =
        fragment.isResumed && !fragment.isHidden && fragment.userVisibleHint

    /** The activity holding a fragment that sets up the toolbar; the app's activities are all AppCompat ones. */
    fun toolbarActivity(fragment: Fragment): AppCompatActivity = fragment.requireActivity() as AppCompatActivity
}
