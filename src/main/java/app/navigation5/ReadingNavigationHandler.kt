/*
 * Dispatches reading navigation events: search, category and external-link events open screens or
 * links from the weakly held context, and a suggestion event asks the weakly held ContentsHandler
 * to show its remove-history dialog. Events are dropped if either reference has been collected.
 */
package app.navigation5

import android.content.Context
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultActivity
import jp.miratia.kinarinoapp.view.readingsrich.CategoryActivity
import contents.ContentsHandler

/** 画面遷移処理を実現します。*/
class ReadingNavigationHandler(private val wContext: WeakReference<Context>, private val wSearchSuggestionViewDelegate: WeakReference<ContentsHandler>) : Consumer<Any> {

    /**
     * Anything other than a ReadingNavigationEvent fails the cast with a ClassCastException.
     */
    override fun accept(o: Any) {
        navigate(o as ReadingNavigationEvent)
    }

    fun navigate(navigation: ReadingNavigationEvent) {
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return
        // The delegate is required even for events that use only the context, so losing it stops
        // all navigation here.
        val delegate = WeakReferenceUtil.getOrNull(wSearchSuggestionViewDelegate) ?: return
        when (navigation) {
            is ReadingNavigationEvent.ReadingSearchNavigation -> {
                // The search parameters go into the intent itself.
                val intent = ReadingSearchResultActivity.createIntent(context, navigation.parameters)
                context.startActivity(intent)
            }
            is ReadingNavigationEvent.ReadingExternalLinkNavigation -> {
                ToastUtils.openExternalLink(context, navigation.url)
            }
            is ReadingNavigationEvent.ReadingCategoryNavigation -> {
                val intent = CategoryActivity.createIntent(context, navigation.category)
                context.startActivity(intent)
            }
            is ReadingNavigationEvent.ReadingSuggestionNavigation -> {
                delegate.showRemoveHistoryDialog(navigation.suggestion)
            }
        }
    }
}
