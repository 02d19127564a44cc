/*
 * Base fragment that disposes its abstract Reactor presenter on destroy, unless its parent
 * fragment is an ElementPageFragment.
 */
package app.fragment

import androidx.fragment.app.Fragment
import app.view.pager.ElementPageFragment
import mvi.reactor.Reactor

abstract class PresenterFragment : Fragment() {
    abstract val presenter: Reactor<*, *, *>

    override fun onDestroy() {
        super.onDestroy()
        if (parentFragment !is ElementPageFragment) {
            presenter.dispose()
        }
    }
}
