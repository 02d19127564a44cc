/*
 * Turns each ViewEffect into an Android action: starting an activity, opening a chooser, dialer,
 * mail or external link, launching a result launcher, pressing back, showing a toast or adding a
 * dialog fragment. Values arrive as Any? through accept, which casts them and hands them to
 * handleNavigation. The activity is held weakly and looked up again on every call, so a handler
 * that outlives its activity drops effects instead of keeping the activity alive. Every branch
 * uses that one looked-up activity as its context.
 */
package app.effect

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.binding.visibility.addFragment
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.coupon.CouponActivity
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.item.images.ItemImagesActivity
import jp.miratia.kinarinoapp.view.item.modal.NotificationModalDialogFragment
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState
import java.lang.ref.WeakReference

/**
 * ナビゲーション処理ハンドラー。
 * ActivityはWeakReference経由で参照する。
 */
internal class NavigationHandler(
    private val wActivity: WeakReference<AppCompatActivity>
) : Consumer<Any?> {

    /**
     * The cast is unchecked, so a null or non-ViewEffect value throws here instead of being
     * ignored.
     */
    override fun accept(navigation: Any?) {
        handleNavigation(navigation as ViewEffect)
    }

    fun handleNavigation(navigation: ViewEffect) {
        // When the lookup yields no activity, the effect is dropped without any fallback or
        // queueing.
        val activity = WeakReferenceUtil.get(wActivity) ?: return

        when (navigation) {
            is ViewEffect.Share -> {
                // Wrapping the share intent in a chooser titled "共有" asks the user to pick the
                // target app each time, instead of using a remembered default.
                activity.startActivity(Intent.createChooser(ToastUtils.createShareIntent(navigation.text), "共有"))
            }
            is ViewEffect.ToStore -> {
                // ToStore and ToStoreLetters use the same factory and differ only in ViewType.
                activity.startActivity(
                    StoreActivity.createIntent(
                        activity,
                        StoreActivity.ViewType.Items,
                        navigation.store,
                        navigation.bookmarkViewState
                    )
                )
            }
            is ViewEffect.ToStoreById -> {
                // Only the id is passed here, so unlike ToStore no view type or bookmark state
                // reaches the store screen.
                activity.startActivity(StoreActivity.createStoreIdIntent(activity, navigation.id))
            }
            is ViewEffect.ToStoreLetters -> {
                activity.startActivity(
                    StoreActivity.createIntent(
                        activity,
                        StoreActivity.ViewType.Letters,
                        navigation.store,
                        navigation.bookmarkViewState
                    )
                )
            }
            is ViewEffect.ToItem -> {
                // The current Catalyst key is read at the moment of navigation and travels with
                // the item, as it does for ToItemFromUrl.
                activity.startActivity(ItemActivity.createIntentForItem(activity, navigation.dto, Catalyst.getCurrentKey()))
            }
            is ViewEffect.ToItemFromUrl -> {
                activity.startActivity(ItemActivity.createIntentFromUrl(activity, navigation.url, Catalyst.getCurrentKey()))
            }
            is ViewEffect.ToItemFromId -> {
                // This path passes a page name instead of the Catalyst key.
                activity.startActivity(ItemActivity.createIntent(activity, navigation.id, pageName = navigation.pageName))
            }
            is ViewEffect.ToItemSearchResult -> {
                // The search condition goes through the shared ItemSearchStateHolder, not the
                // intent, so it must be assigned before the activity starts; create takes only the
                // activity.
                ItemSearchStateHolder.currentCondition = navigation.condition
                activity.startActivity(ItemSearchResultActivity.create(activity))
            }
            is ViewEffect.ToTel -> {
                // ACTION_DIAL opens the dialer with the parsed URI filled in and does not place
                // the call itself.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(navigation.urlString)))
            }
            is ViewEffect.ToMail -> {
                ToastUtils.openMail(activity, navigation.urlString)
            }
            is ViewEffect.ToChromeCustomTabs -> {
                // This opens the URL through ExternalLinkOpener, while ToWebView stays inside
                // WebViewActivity.
                ExternalLinkOpener.openUrl(activity, navigation.urlString)
            }
            is ViewEffect.ToWebView -> {
                activity.startActivity(WebViewActivity.createIntent(activity, navigation.urlString, navigation.title))
            }
            is ViewEffect.ToStoreInfoDistributor -> {
                val vs = navigation.viewState
                // Web and Mail reuse the same paths as ToWebView and ToMail. The Undefined
                // type opens nothing.
                when (vs.type) {
                    StoreInfoDistributorViewState.Type.Web ->
                        activity.startActivity(WebViewActivity.createIntent(activity, vs.url, vs.title))
                    StoreInfoDistributorViewState.Type.Mail ->
                        ToastUtils.openMail(activity, vs.url)
                    StoreInfoDistributorViewState.Type.Undefined -> {}
                }
            }
            is ViewEffect.ToItemImages -> {
                // The launcher comes with the effect, so any result returns to whoever registered
                // it; the activity only serves as the intent's context.
                navigation.launcher.launch(
                    ItemImagesActivity.newIntent(activity, navigation.images, navigation.currentImageIndex)
                )
            }
            is ViewEffect.Dismiss -> {
                activity.startActivity(CartActivity.createIntent(activity))
            }
            is ViewEffect.ToPress -> {
                activity.startActivity(PressActivity.createIntent(activity, navigation.id))
            }
            is ViewEffect.ToGift -> {
                activity.startActivity(GiftDetailActivity.createIntent(activity, navigation.gift2))
            }
            is ViewEffect.ToMovieContent -> {
                activity.startActivity(MovieContentActivity.createIntent(activity, navigation.id))
            }
            is ViewEffect.ToMagazine -> {
                // The magazine URL is derived from the same id and sent along with it.
                activity.startActivity(
                    MagazineActivity.createMagazineIntent(activity, navigation.id, MagazineActivity.magazineUrl(navigation.id, false))
                )
            }
            is ViewEffect.ToMagazineIndex -> {
                activity.startActivity(MagazineActivity.createIndexIntent(activity, navigation.id))
            }
            is ViewEffect.ToSalon -> {
                activity.startActivity(SalonDetailActivity.createIntentWithPreviewKey(activity, navigation.id))
            }
            is ViewEffect.ToCoupon -> {
                activity.startActivity(CouponActivity.createIntentWithId(activity, navigation.id))
            }
            is ViewEffect.Back -> {
                // Going through the back-pressed dispatcher lets registered callbacks handle Back
                // first, before the default behavior applies.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            is ViewEffect.ToMain -> {
                // The target tab from the effect is passed on, so the main screen can open on that
                // tab.
                activity.startActivity(MainActivity.createTargetTabIntent(activity, navigation.targetTabType))
            }
            is ViewEffect.ToOutfit -> {
                // The title shown is taken from the outfit DTO itself.
                activity.startActivity(
                    GalroLioActivity.createIntent(activity, navigation.dto, navigation.dto.title)
                )
            }
            is ViewEffect.ShowToast -> {
                ToastUtils.show(activity, navigation.message)
            }
            is ViewEffect.ShowNotificationModal -> {
                // The dialog is added through the activity's support fragment manager, so it
                // belongs to the activity and not to any fragment.
                addFragment(
                    NotificationModalDialogFragment.newInstance(navigation.type),
                    activity.supportFragmentManager
                )
            }
        }
    }
}
