/*
 * Turns ItemNavigation events into activity starts, using a weakly held context, so events that
 * arrive after the context has been collected are dropped. A search-result event first converts
 * its DTO and title into a search condition and stores it in the shared search state holder. Only
 * then does it start the results activity. An item event starts the item screen directly.
 */
package navigation.item

import android.content.Context
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import java.lang.ref.WeakReference

/**
 * Consumes ItemNavigation events and starts activities accordingly.
 */
class ItemNavigationHandler(private val wContext: WeakReference<Context>) :
    Consumer<ItemNavigation> {

    /**
     * Only forwards to navigate, so the handler works as a Consumer while navigate can still be
     * called directly.
     */
    override fun accept(t: ItemNavigation) {
        navigate(t)
    }

    fun navigate(navigation: ItemNavigation) {
        // Drops the event without any action when the context is gone.
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return
        when (navigation) {
            is ItemNavigation.ToSearchResult -> {
                val condition =
                    ItemSearchConditionFactory.fromDto(
                        navigation.dto,
                        navigation.title
                    )
                // Runs before startActivity, so the condition is stored before the results
                // activity is launched.
                ItemSearchStateHolder.setCurrentCondition(condition)
                context.startActivity(ItemSearchResultActivity.create(context))
            }
            is ItemNavigation.ToItem -> context.startActivity(
                ItemActivity.createIntentForItem(
                    context,
                    navigation.item,
                    navigation.pageName
                )
            )
        }
    }
}
