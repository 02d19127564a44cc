/*
 * Turns navigation events into screen changes: each event kind either starts an activity from the
 * held context, opens an external link, or hands a query to the suggestion listener. Both the
 * context and the listener are held weakly, so the handler does not keep them alive, and it
 * silently drops events once either has been collected.
 */
package app.navigation5

import android.content.Context
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.gift.category.GiftCategoryActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.view.topic.TopicActivity

/** 画面遷移処理を実現します。*/
class NavigationHandler(private val wContext: WeakReference<Context>, private val wSearchSuggestionViewDelegate: WeakReference<SuggestItemListener>) : Consumer<Any> {

    /**
     * Entry point as a Consumer; anything that is not a NavigationEvent fails the cast with a
     * ClassCastException.
     */
    override fun accept(o: Any) {
        navigate(o as NavigationEvent)
    }

    fun navigate(navigation: NavigationEvent) {
        // Both references are checked before dispatch, so even events that need only the context
        // are dropped when the listener is gone.
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return
        val listener = WeakReferenceUtil.getOrNull(wSearchSuggestionViewDelegate) ?: return
        when(navigation){
            is NavigationEvent.SearchNavigation -> {
                // The result intent is built from the context alone, so the condition is stored in
                // the shared holder first, before the activity starts.
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)
                val intent = ItemSearchResultActivity.create(context = context)
                context.startActivity(intent)
            }
            is NavigationEvent.TopicNavigation -> {
                val intent = TopicActivity.createIntentWithTopic(context, navigation.topic)
                context.startActivity(intent)
            }
            is NavigationEvent.GiftCategoryNavigation -> {
                val intent = GiftCategoryActivity.createIntent(context, navigation.category)
                context.startActivity(intent)
            }
            is NavigationEvent.WebViewNavigation -> {
                val intent = WebViewActivity.createIntent(context, navigation.page.url)
                context.startActivity(intent)
            }
            is NavigationEvent.ExternalLinkNavigation -> {
                ToastUtils.openExternalLink(context, navigation.url)
            }
            is NavigationEvent.ItemSearchNavigation -> {
                listener.onSuggestRemoved(navigation.query)
            }
            is NavigationEvent.StoreNavigation -> {
                val intent = StoreActivity.createIntent(context, StoreActivity.ViewType.Items, navigation.store)
                context.startActivity(intent)
            }
        }
    }
}
