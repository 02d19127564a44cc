package jp.miratia.component.core.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

interface FragmentSwitcher {

    /**
     * Shows the fragment in the container, Back returning to the previous one.
     */
    fun attachFragment(fragment: Fragment) {
        FragmentSwitcherHelper.pushFragment(this, fragment)
    }

    /**
     * A FragmentActivity's own getSupportFragmentManager() implements this.
     */
    fun getSupportFragmentManager(): FragmentManager

    /**
     * The manager the helpers below commit to; the activity's own unless a host names another.
     */
    val hostFragmentManager: FragmentManager
        get() = getSupportFragmentManager()

    val containerId: Int

    fun pushFragment(fragment: Fragment) {
        FragmentSwitcherHelper.pushFragment(this, fragment)
    }

    fun replaceFragment(fragment: Fragment) {
        FragmentSwitcherHelper.replaceFragment(this, fragment)
    }

    /**
     * Puts the screen's first fragment in the container, with no back stack entry to pop back
     * to an empty container.
     */
    fun showFragment(fragment: Fragment) {
        FragmentSwitcherHelper.replaceFragment(this, fragment)
    }

    abstract class FragmentSwitcherHelper {
        companion object {
            private fun commitFragment(
                switcher: FragmentSwitcher,
                fragment: Fragment,
                isAddToBackStack: Boolean
            )  {
                switcher.hostFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    // replace first removes every fragment in the container; the back stack entry
                    // is unnamed, so it can only be popped in order.
                    replace(switcher.containerId, fragment)
                    if (isAddToBackStack) addToBackStack(null)
                    commit()
                }
            }

            /**
             * Back undoes this.
             */
            fun pushFragment(switcher: FragmentSwitcher, fragment: Fragment) {
                commitFragment(switcher, fragment, true)
            }

            /**
             * No back stack entry, so Back never returns to the replaced fragment.
             */
            fun replaceFragment(switcher: FragmentSwitcher, fragment: Fragment) {
                commitFragment(switcher, fragment, false)
            }
        }
    }
}
