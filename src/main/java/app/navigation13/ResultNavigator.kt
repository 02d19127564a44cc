/*
 * Routes search-result Navigation events. accept forwards each event to navigate, which resolves
 * three weakly held targets and then dispatches on the event. It either swaps in a result fragment
 * for the query, starts a result activity with it, or asks the ContentsHandler to show a dialog
 * confirming removal of that query from history.
 */
package app.navigation13

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import contents.ContentsHandler
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultActivity
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultFragment

class ResultNavigator(private val wContext: WeakReference<Context>, private val wSearchSuggestionViewDelegate: WeakReference<ContentsHandler>, private val wFragmentChangeable: WeakReference<FragmentSwitcher>) : Consumer<Navigation> {
    override fun accept(event: Navigation) {
        navigate(event)
    }

        fun navigate(navigation: Navigation) {

            // All three references must resolve before any branch runs, even though each branch
            // uses just one. Any cleared reference silently drops the event.
            val context = WeakReferenceUtil.get(wContext) ?: return
            val contentsView = WeakReferenceUtil.get(wSearchSuggestionViewDelegate) ?: return
            val fragmentSwitcher = WeakReferenceUtil.get(wFragmentChangeable) ?: return

            // SearchFragment swaps a fragment into the current screen, while
            // SearchActivity opens a new activity with the same condition.
            when (navigation) {
                is Navigation.SearchFragment -> fragmentSwitcher.attachFragment(ReadingSearchResultFragment.ofQuery(navigation.query))
                is Navigation.SearchActivity -> context.startActivity(ReadingSearchResultActivity.createSearchIntent(context, navigation.query))
                is Navigation.ConfirmRemoveHistory -> contentsView.showRemoveHistoryDialog(navigation.query)
            }
        }
}
