/*
 * Turns NavigationEvent values into activity launches from the context of a weakly held MainView.
 * accept casts any incoming value to NavigationEvent and hands it to navigate, so any other type
 * throws ClassCastException. For search-based events, the condition is not passed to the intent
 * builders. Instead it is stored in ItemSearchStateHolder before the activity starts.
 */
package navigation2

import app.navigation2.Consumer
import app.common2.WeakReferenceUtil
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftsActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.main.MainView
import app.itemsearch.state.ItemSearchStateHolder
import java.lang.ref.WeakReference

class NavigationHandler(private val wDelegate: WeakReference<*>) : Consumer<Any> {
    override fun accept(navigation: Any) {
        navigate(navigation as NavigationEvent)
    }

    fun navigate(navigation: NavigationEvent) {
        // When the lookup yields null, the event is dropped silently; a non-null referent must be
        // a MainView or the cast throws.
        val view = WeakReferenceUtil.get(wDelegate) as MainView? ?: return
        val context = view.context
        when (navigation) {
            is NavigationEvent.ItemNavigation -> {
                context.startActivity(
                    ItemActivity.createIntentForItem(context, navigation.dto, navigation.pageName)
                )
            }
            is NavigationEvent.SearchResultNavigation -> {
                // Stored as the current condition, while the Christmas branch below sets the
                // default condition instead.
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)
                context.startActivity(ItemSearchResultActivity.create(context))
            }
            is NavigationEvent.ChristmasGiftNavigation -> {
                ItemSearchStateHolder.setDefaultCondition(navigation.condition)
                context.startActivity(ChristmasGiftsActivity.createIntent(context))
            }
            is NavigationEvent.WebViewNavigation -> {
                context.startActivity(WebViewActivity.createIntent(context, navigation.url, navigation.title))
            }
        }
    }
}
