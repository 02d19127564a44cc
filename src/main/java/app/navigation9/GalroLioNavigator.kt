/*
 * Starts the outfit detail screen for an OutfitNavigation while holding the context only weakly.
 * accept forwards to navigate, which does nothing once getOrNull yields no context.
 */
package app.navigation9

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
import java.lang.ref.WeakReference

/**
 * コーデ詳細画面遷移のNavigator
 */
class GalroLioNavigator(private val contextRef: WeakReference<Context>) :
    Consumer<OutfitNavigation> {

    override fun accept(value: OutfitNavigation) {
        navigate(value)
    }

    fun navigate(navigation: OutfitNavigation) {
        val context = WeakReferenceUtil.getOrNull(contextRef) ?: return
        when (navigation) {
            is OutfitNavigation.ToGalroLio -> {
                // ToGalroLio is the only subtype, so this when covers every destination.
                context.startActivity(
                    GalroLioActivity.createIntent(
                        context, navigation.dto, navigation.title
                    )
                )
            }
        }
    }
}
