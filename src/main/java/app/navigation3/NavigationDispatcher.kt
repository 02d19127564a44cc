package app.navigation3

import android.app.Activity
import android.content.Context
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import app.itemsearch.state.ItemSearchStateHolder
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.cartlogin.CartLoginActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity

/**
 * 遷移先に応じた画面を開く。Contextが既に破棄されていれば何もしない。
 */
class NavigationDispatcher(private val contextRef: WeakReference<Context>) : Consumer<DeepLinkDestination> {

    /**
     * Delegates so that this class can be passed wherever a Consumer of destinations is expected.
     */
    override fun accept(destination: DeepLinkDestination) {
        navigate(destination)
    }

    fun navigate(navigation: DeepLinkDestination) {
        // The Context is held weakly. Once it has been collected, the destination is dropped
        // without any feedback.
        val context = WeakReferenceUtil.get(contextRef) ?: return
        when (navigation) {
            is DeepLinkDestination.ShowToast -> ToastUtils.show(context, navigation.message)
            is DeepLinkDestination.OpenStore -> {
                context.startActivity(
                    StoreActivity.createIntent(context, StoreActivity.ViewType.Items, navigation.store, navigation.bookmarkViewState)
                )
            }
            is DeepLinkDestination.OpenWebPage -> {
                context.startActivity(WebViewActivity.createIntent(context, navigation.url))
            }
            is DeepLinkDestination.OpenCartLogin -> {
                context.startActivity(CartLoginActivity.createIntent(context, navigation.param))
            }
            is DeepLinkDestination.OpenItem -> {
                context.startActivity(ItemActivity.createIntentForItem(context, navigation.item, navigation.source))
            }
            is DeepLinkDestination.OpenItemById -> {
                context.startActivity(
                    ItemActivity.createIntent(context, navigation.item.itemId, null, null, navigation.item.isBookmarked ?: false)
                )
            }
            is DeepLinkDestination.OpenExternalLink -> {
                // Opened through ExternalLinkOpener rather than startActivity with an app screen.
                ExternalLinkOpener.openUrl(context, navigation.url)
            }
            is DeepLinkDestination.OpenItemSearch -> {
                // The condition is stored in the shared holder before launch because the launcher
                // intent is built from the context alone.
                ItemSearchStateHolder.currentCondition = navigation.condition
                context.startActivity(ItemSearchResultActivity.launcher.create(context))
            }
            is DeepLinkDestination.NetworkError -> ToastUtils.show(context, navigation.message)
            is DeepLinkDestination.ErrorMessage -> ToastUtils.show(context, navigation.message)
            is DeepLinkDestination.ErrorText -> ToastUtils.show(context, navigation.errorText)
            is DeepLinkDestination.MessageResource -> ToastUtils.show(context, context.getString(navigation.resId))
            is DeepLinkDestination.Close -> (context as? Activity)?.finish()
        }
    }
}
