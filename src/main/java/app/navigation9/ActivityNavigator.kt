/*
 * Turns a DeepLinkDestination into a screen change or message on an activity that is held only
 * through a weak reference. accept forwards to navigate, so the class can be handed to anything
 * that pushes destinations through Consumer. Each destination type maps to one action: open the
 * item screen, open the store screen on its items view, show a toast, replace the current screen
 * with the store-not-found screen, or open a URL externally.
 */
package app.navigation9

import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import androidx.appcompat.app.AppCompatActivity
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.view.store.StoreNotFoundActivity
import java.lang.ref.WeakReference

/**
 * 各Activityへの遷移を制御するクラス
 */
class ActivityNavigator(private val activityRef: WeakReference<AppCompatActivity>) :
    Consumer<DeepLinkDestination> {

    override fun accept(value: DeepLinkDestination) {
        navigate(value)
    }

    fun navigate(navigation: DeepLinkDestination) {
        // When getOrNull yields no activity, the destination is dropped with no fallback and
        // nothing is shown.
        val activity: AppCompatActivity = WeakReferenceUtil.getOrNull(activityRef) ?: return
        when (navigation) {
            is DeepLinkDestination.ToItemDetail -> {
                activity.startActivity(
                    ItemActivity.createIntent(
                        context = activity,
                        itemId = navigation.itemId,
                        pageName = Catalyst.getCurrentKey()
                    )
                )
            }
            is DeepLinkDestination.ToStore -> {
                activity.startActivity(
                    StoreActivity.createIntent(
                        context = activity,
                        initialViewType = StoreActivity.ViewType.Items,
                        store = navigation.storeDTO
                    )
                )
            }
            is DeepLinkDestination.ShowToast -> {
                ToastUtils.show(activity, navigation.message)
            }
            is DeepLinkDestination.ToStoreNotFound -> {
                activity.startActivity(
                    StoreNotFoundActivity.createIntent(
                        context = activity,
                        dto = navigation.dto
                    )
                )
                // Called after startActivity, so the not-found screen takes the place of the
                // current one instead of stacking above it.
                activity.finish()
            }
            is DeepLinkDestination.OpenExternalLink -> {
                ExternalLinkOpener.openUrl(activity, navigation.url)
            }
        }
    }
}
