/*
 * Opens the item detail activity for ItemNavigation requests. It reads the context through a weak
 * reference, so navigation is skipped once that context has been collected.
 */
package app.navigation.destination

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import java.lang.ref.WeakReference

class ItemNavigator(private val wContext: WeakReference<Context>) : Consumer<ItemNavigation> {

    override fun accept(navigation: ItemNavigation) {
        navigate(navigation)
    }

    fun navigate(navigation: ItemNavigation) {
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return

        when (navigation) {
            is ItemNavigation.ToDetail -> {
                val intent = ItemActivity.createIntent(
                    context = context,
                    itemId = navigation.dto.itemId,
                    isBookmarked = navigation.dto.isBookmarked ?: false
                )

                context.startActivity(intent)
            }
        }
    }
}
