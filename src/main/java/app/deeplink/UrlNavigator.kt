/*
 * Routes a link tapped inside a web view to a native screen, the dialer, a mail app or an external
 * browser. UrlNavigator reads the current activity through its ActivityRef and asks
 * DeepLinkResolver to turn the from/to URL pair into a NavAction. It then builds an Intent for
 * each case and passes it to the ActivityRef to start. Some cases bypass that path: mail and
 * external links go through helper utilities, item search first writes its condition into the
 * shared ItemSearchStateHolder, and Close finishes the host activity with a result. The Boolean
 * result tells the caller whether the URL was consumed.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.deeplink.NavAction as DeepLinkDestination
import app.itemsearch.state.ItemSearchStateHolder
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.cartlogin.CartLoginActivity
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationActivity
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftsActivity
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.itemslist.ItemsListActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.mypage.MypageActivity
import jp.miratia.kinarinoapp.view.mypage.MypageFragment
import jp.miratia.kinarinoapp.view.mypage.MypageOrderActivity
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
import jp.miratia.kinarinoapp.view.outfit.OutfitListActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultActivity
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.view.topic.TopicActivity

/**
 * Keeps no state besides the ActivityRef; each call to handleUrl reads the activity afresh, so
 * nothing is cached between navigations.
 */
internal class UrlNavigator(
    private val webViewWrapper: ActivityRef,
) {

    /**
     * Maps the destination resolved from the pair of URLs to a screen, dialer, mail app or external
     * browser. Returns true when the URL was consumed here. Returns false when no activity is
     * available, when the Close activity cannot be unwrapped, or for Back and Refresh (the web
     * view then loads the URL itself).
     */
    fun handleUrl(fromUrl: String, toUrl: String): Boolean {
        // The same activity serves as the Context for the resolver and for every intent builder
        // below.
        val context: Context = webViewWrapper.getActivity() ?: return false
        // The resolver sees both the page being left and the target, so the same target URL can
        // map to different destinations depending on where it was tapped.
        val dst = DeepLinkResolver.resolve(fromUrl, toUrl, context)
        when (dst) {
            is DeepLinkDestination.ToTel -> {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is involved.
                val intent = Intent(Intent.ACTION_DIAL, dst.url)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToMail -> {
                // The mailto link opens a mail app with its recipients, subject and body.
                val url = dst.url.toString()
                ToastUtils.openMail(context, url)
            }

            is DeepLinkDestination.ToPress -> {
                val intent = PressActivity.createIntent(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToPressSearchResult -> {
                val intent = ReadingSearchResultActivity.createIntent(context, dst.searchParameter)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToPressTab -> {
                // The presses tab lives inside MainActivity, so this opens MainActivity and uses
                // the page key to choose which presses page the tab shows.
                val intent = MainActivity.createTargetTabIntent(
                        context,
                        MainActivity.Companion.TargetTabType.PressesFromPageKey(dst.pageKey),
                )
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToMagazineIndex -> {
                val intent = MagazineActivity.createIndexIntent(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToMagazine -> {
                // Both the id and the original URL are passed on, so the magazine screen receives
                // the link as well as the id.
                val intent = MagazineActivity.createMagazineIntent(context, dst.id, dst.url)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToSalonMagazine -> {
                // Uses the same builder as ToMagazine; only isSalon = true separates salon
                // magazines from ordinary ones.
                val intent = MagazineActivity.createMagazineIntent(context, dst.id, dst.url, isSalon = true)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToSalon -> {
                val intent = SalonDetailActivity.createIntentWithPreviewKey(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToStore -> {
                val intent = StoreActivity.createStoreIdIntent(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToStoreWithDTO -> {
                // Unlike ToStore, which passes only an id, this case carries an already built DTO
                // and the view type the store screen opens on.
                val intent = StoreActivity.createIntent(context, dst.initialViewType, dst.dto)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToNewWebView -> {
                val intent = WebViewActivity.createIntent(context, dst.url)
                // This is the only branch that goes through launch instead of startIntent.
                webViewWrapper.launch(intent)
            }

            is DeepLinkDestination.ToCartLogin -> {
                val intent = CartLoginActivity.createIntent(context, dst.url)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToItem -> {
                val intent = ItemActivity.createIntentFromUrl(context, dst.url)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToItemSearchResult -> {
                // The search condition travels through the shared state holder, not the intent, so
                // it must be stored before the result screen starts.
                ItemSearchStateHolder.setCurrentCondition(dst.condition)
                val intent = ItemSearchResultActivity.create(context)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToItems -> {
                val intent = ItemsListActivity.intent(context, dst.url, dst.title)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToChromeCustomTabs -> {
                // The URL leaves the app through ExternalLinkOpener, and no Intent is passed to
                // the ActivityRef.
                ExternalLinkOpener.openUrl(context, dst.url)
            }

            is DeepLinkDestination.ToGift -> {
                val intent = GiftDetailActivity.createIntent(context, dst.gift2)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToChristmas -> {
                val intent = ChristmasGiftsActivity.createIntent(context)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.Close -> {
                val activityRef = webViewWrapper
                // Setting a result needs the real activity, not only a Context; if the weak
                // reference has been cleared, the URL is reported as not consumed.
                val appCompatActivity = when (activityRef) {
                    is ActivityRef.WrappedActivity ->
                        WeakReferenceUtil.get(activityRef.wActivity) as AppCompatActivity?
                } ?: return false
                // The result carries keyReloadCart = true with RESULT_OK back to whichever
                // activity started this one.
                val data = Intent().apply {
                    putExtra("keyReloadCart", true)
                }
                // setResult must come before finish, or the result is not delivered to the caller.
                appCompatActivity.setResult(Activity.RESULT_OK, data)
                appCompatActivity.finish()
            }

            is DeepLinkDestination.ToTopic -> {
                val intent = TopicActivity.createIntentWithId(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.Home -> {
                val intent = OutfitListActivity.createIntent(context)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToGalroLio -> {
                val intent = GalroLioActivity.createIntentById(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToSerialization -> {
                val intent = SerializationActivity.createIntentById(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToOrder -> {
                val intent = MypageOrderActivity.createIntent(context, dst.id)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.ToMileage -> {
                // Mileage has no screen of its own here; it opens MypageActivity on the Mileage
                // page key.
                val intent = MypageActivity.newIntent(context, MypageFragment.PageKey.Mileage)
                webViewWrapper.startIntent(intent)
            }

            is DeepLinkDestination.Cancel -> return true
            is DeepLinkDestination.Back, is DeepLinkDestination.Refresh -> return false
        }
        // Every branch that did not return early reaches this line and reports the URL as
        // consumed, including Cancel-free paths such as Close after finishing.
        return true
    }

    companion object
}
