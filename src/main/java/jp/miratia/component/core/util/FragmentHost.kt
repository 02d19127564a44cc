/*
 * Adds tab-style hosting on top of fragment switching. replaceFragments adds a set of fragments to
 * the container at once, shows the first and hides the rest. showFragmentByTag switches through
 * removeFragmentByTag, which hides the current fragment and shows the target without removing
 * anything. currentTag holds the visible fragment's tag: replaceFragments sets it first,
 * removeFragmentByTag reads and updates it, and popAndGetTag re-reads it after a back-stack pop.
 */
package jp.miratia.component.core.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

interface FragmentHost : FragmentSwitcher {
    var currentTag: String?

    /**
     * Pops the back stack and gives the tag of the fragment shown after the pop.
     */
    val backStackTag: String?
        get() = FragmentHostHelper.popAndGetTag(this)

    fun showTabs(fragmentsPair: List<Pair<Fragment, String>>) {
        FragmentHostHelper.replaceFragments(this, fragmentsPair)
    }

    fun showFragmentByTag(fragmentTag: String) {
        FragmentHostHelper.removeFragmentByTag(this, fragmentTag)
    }

    abstract class FragmentHostHelper {
        companion object {
            fun popAndGetTag(host: FragmentHost): String? {
                // The pop runs synchronously, so the fragment list read next already reflects it.
                // If there is nothing to pop, the current list is read anyway.
                host.hostFragmentManager.popBackStackImmediate()
                // The first fragment that is not hidden, in manager order, counts as visible. If
                // all are hidden, the result is null and currentTag is left as it was.
                return host.hostFragmentManager.fragments
                    .firstOrNull { !it.isHidden }
                    ?.also { host.currentTag = it.tag }
                    ?.tag
            }

            fun showFragment(host: FragmentHost, fragment: Fragment) {
                FragmentSwitcher.FragmentSwitcherHelper.pushFragment(host, fragment)
            }

            fun replaceFragments(
                host: FragmentHost,
                fragmentsPair: List<Pair<Fragment, String>>
            ) {
                host.hostFragmentManager.beginTransaction()
                    .apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        fragmentsPair.forEachIndexed { index, pair ->
                            add(host.containerId, pair.first, pair.second)
                            // Only index 0 is shown and becomes currentTag; for example, three
                            // pairs add three fragments, with the second and third hidden. An
                            // empty list commits an empty transaction and leaves currentTag
                            // unchanged.
                            if (index == 0) {
                                show(pair.first)
                                host.currentTag = pair.second
                            } else {
                                hide(pair.first)
                            }
                        }
                        // No back stack entry is added, so Back does not undo the tab setup.
                        commit()
                    }
            }

            fun removeFragmentByTag(host: FragmentHost, fragmentTag: String) {
                // fragment to show
                val targetFragment = host.hostFragmentManager.fragments.firstOrNull {
                    it.tag == fragmentTag
                } ?: return
                // current fragment by tag
                val currentFragment = host.hostFragmentManager.fragments.firstOrNull {
                    it.tag == host.currentTag
                } ?: return

                host.hostFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    hide(currentFragment)
                    show(targetFragment)
                    // Each switch adds a back stack entry, so Back reverses the hide and show;
                    // popAndGetTag then resets currentTag.
                    addToBackStack(null)
                    commit()
                    // currentTag changes right away, even though commit only schedules the
                    // transaction to run later.
                    host.currentTag = targetFragment.tag
                }
            }
        }
    }
}
