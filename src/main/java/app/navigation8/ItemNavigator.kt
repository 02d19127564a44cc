/*
 * Handles item-related navigation events. OpenItem starts the item detail screen built from a URL
 * and item name, and OpenUrl passes the URL to the external link opener.
 */
package app.navigation8

import app.common2.getOrNull
import app.navigation2.Consumer
import android.content.Context
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity

/**
 * アイテムページのナビゲーター
 */
class ItemNavigator(private val wContext: WeakReference<Context>) : Consumer<ItemNavigation> {

    /**
     * Delegates, so the navigator can be used as a Consumer.
     */
    override fun accept(navigation: ItemNavigation) = navigateTo(navigation)

    fun navigateTo(navigation: ItemNavigation) {
        // The context is weakly held; once it is collected, the event is silently dropped.
        val context = wContext.getOrNull() ?: return
        when (navigation) {
            is ItemNavigation.OpenItem -> {
                context.startActivity(
                    ItemActivity.createIntentFromUrl(
                        context,
                        navigation.url,
                        navigation.itemName,
                    ),
                )
            }
            is ItemNavigation.OpenUrl -> ExternalLinkOpener.openUrl(context, navigation.url)
        }
    }
}
