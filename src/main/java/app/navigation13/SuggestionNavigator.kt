/*
 * Handles NavigationEvent by attaching a ReadingSearchSuggestionFragment, created with true,
 * through the weakly held FragmentSwitcher. This does the same as the ToSearchSuggest branch in
 * ContentNavigator.
 */
package app.navigation13

import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchSuggestionFragment

class SuggestionNavigator(private val wFragmentChangeable: WeakReference<FragmentSwitcher>) : Consumer<NavigationEvent> {
    override fun accept(event: NavigationEvent) {
        navigate(event)
    }

    fun navigate(navigation: NavigationEvent) {
        // A cleared switcher turns the call into a no-op.
        val fragment = WeakReferenceUtil.get(wFragmentChangeable) ?: return
        when (navigation) {
            is NavigationEvent.ShowSuggestions -> fragment.attachFragment(ReadingSearchSuggestionFragment.FACTORY.newInstance(true))
        }
    }
}
