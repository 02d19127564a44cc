package app.navigation13

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultActivity
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultFragment

class ResultNavigator(private val wContext: WeakReference<Context>, private val wSearchSuggestionViewDelegate: WeakReference<ContentsHandler>, private val wFragmentChangeable: WeakReference<FragmentSwitcher>) : Consumer<Navigation> {
    override fun accept(event: Navigation) {
        navigate(event)
    }

        /**
         * All three references must resolve for any event. A cleared content handler also blocks
         * both result screens, and the event is dropped silently.
         */
        fun navigate(navigation: Navigation) {

            val context = WeakReferenceUtil.get(wContext) ?: return
            val contentsView = WeakReferenceUtil.get(wSearchSuggestionViewDelegate) ?: return
            val fragmentSwitcher = WeakReferenceUtil.get(wFragmentChangeable) ?: return

            // ToReadingSearchResult swaps a fragment into the current screen, while
            // ToReadingSearchResultActivity opens a new activity with the same condition.
            when (navigation) {
                is Navigation.ToReadingSearchResult -> fragmentSwitcher.attachFragment(ReadingSearchResultFragment.create(navigation.condition))
                is Navigation.ToReadingSearchResultActivity -> context.startActivity(ReadingSearchResultActivity.create(context, navigation.condition))
                is Navigation.ToAddToPocket -> contentsView.onAddToPocket(navigation.content)
            }
        }
}
