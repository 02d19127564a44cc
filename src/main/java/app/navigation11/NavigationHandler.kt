package app.navigation11

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.common2.ToastUtils
import app.common2.WeakReferenceUtil
import app.itemsearch.state.ItemSearchStateHolder
import app.navigation2.Consumer
import app.sharing.SnsShareLauncher
import app.support.StoreLauncher
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.kinarinoapp.service.web.WebURLValidation
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationActivity
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftsActivity
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
import jp.miratia.kinarinoapp.view.outfit.OutfitListActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultActivity
import jp.miratia.kinarinoapp.view.readingsrich.CategoryActivity
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailActivity
import jp.miratia.kinarinoapp.view.store.StoreActivity
import jp.miratia.kinarinoapp.view.tableofcontentsbottomsheet.TableOfContentsBottomSheetFragment
import jp.miratia.kinarinoapp.view.topic.TopicActivity
import jp.miratia.kinarinoapp.view.util.av.TweetAVPlayerActivity
import jp.miratia.kinarinoapp.view.util.av.TweetGalleryActivity
import jp.miratia.kinarinoapp.view.writer.WriterActivity
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentActivity
import java.lang.ref.WeakReference

/**
 * Holds the activity only weakly, so a pending navigation event never keeps a finished activity
 * from being garbage collected.
 */
class NavigationHandler(private val wActivity: WeakReference<AppCompatActivity>) : Consumer<Any> {

    /**
     * Only NavigationEvent values are accepted; any other value fails the cast and throws
     * ClassCastException.
     */
    override fun accept(t: Any) = navigate(t as NavigationEvent)


    /**
     * Turns each event into one activity start, bottom sheet, dialog or helper call on the current
     * activity. For ToLaunch, a negative launchId opens the launcher with RequestType.Undefined,
     * while zero or above becomes a Press request with that id.
     */
    fun navigate(navigation: NavigationEvent) {
        // Once the activity is gone the lookup yields null, and the event is dropped without
        // starting anything.
        val param = WeakReferenceUtil[wActivity] ?: return
        // The plain URI intents (ACTION_VIEW, ACTION_DIAL) make startActivity throw
        // ActivityNotFoundException when no installed app handles the URI. ACTION_DIAL only opens
        // the dialer with the number filled in, so no call permission is needed.
        when (navigation) {

            is NavigationEvent.ShareText -> param.startActivity(Intent.createChooser(ToastUtils.createShareIntent(navigation.text), "共有"))
            is NavigationEvent.ToChromeCustomTabs -> ExternalLinkOpener.openUrl(param, navigation.urlString)
            is NavigationEvent.ToWebView -> param.startActivity(WebViewActivity.createIntent(param, navigation.urlString))
            is NavigationEvent.ToExternalBrowser -> param.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.urlString)))
            is NavigationEvent.ShareToSns -> SnsShareLauncher.share(param, navigation.viewState, navigation.text, navigation.url)
            is NavigationEvent.ShowToast -> ToastUtils.show(param, navigation.message)
            is NavigationEvent.ToPress -> param.startActivity(PressActivity.createIntent(param, navigation.press, navigation.bookmarkViewState))
            is NavigationEvent.ToPressById -> param.startActivity(PressActivity.createIntent(param, navigation.id))
            is NavigationEvent.ToItemFromId -> param.startActivity(ItemActivity.createIntent(param, navigation.id, navigation.lid, navigation.pageName))
            is NavigationEvent.ToItemFromUrl -> param.startActivity(ItemActivity.createIntentFromUrl(param, navigation.url, navigation.pageName))
            is NavigationEvent.ToItem -> param.startActivity(ItemActivity.createIntentForItem(param, navigation.dto, navigation.pageName))

            is NavigationEvent.ToLaunch -> param.startActivity(LauncherActivity.createIntent(param,
                    if (navigation.id < 0) WebURLValidation.RequestType.Undefined else WebURLValidation.RequestType.Press(navigation.id)))

            is NavigationEvent.ToSearchResult -> param.startActivity(ReadingSearchResultActivity.createIntent(param, PressSearchParametersDTO(navigation.query)))
            is NavigationEvent.ToItemSearchResult -> {
                // The search condition goes into the shared holder first because the intent from
                // create carries no condition. The result screen must find it already set when it
                // starts, so these two steps cannot be swapped.
                ItemSearchStateHolder.setCurrentCondition(navigation.condition)
                param.startActivity(ItemSearchResultActivity.create(param))
            }
            is NavigationEvent.ToGift -> param.startActivity(GiftDetailActivity.createIntent(param, navigation.gift2))
            is NavigationEvent.ToTel -> param.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(navigation.urlString)))
            is NavigationEvent.ToMail -> ToastUtils.openMail(param, navigation.urlString)
            is NavigationEvent.ToSalonDetail -> param.startActivity(SalonDetailActivity.createIntentWithSalon(param, navigation.salon))
            is NavigationEvent.ToWriter -> param.startActivity(WriterActivity.createIntent(param, navigation.writerHeaderViewState))
            is NavigationEvent.ShowTableOfContentsBottomSheet -> TableOfContentsBottomSheetFragment.show(param.supportFragmentManager, navigation.tableOfContents)
            is NavigationEvent.ToStore -> param.startActivity(StoreActivity.createStoreIdIntent(param, navigation.storeId))
            is NavigationEvent.ToMovieContent -> param.startActivity(MovieContentActivity.createIntent(param, navigation.id))
            is NavigationEvent.ToMagazine -> param.startActivity(MagazineActivity.createMagazineIntent(param, navigation.id, MagazineActivity.magazineUrl(navigation.id, false)))
            is NavigationEvent.ToMagazineIndex -> param.startActivity(MagazineActivity.createIndexIntent(param, navigation.id))
            is NavigationEvent.ToSalon -> param.startActivity(SalonDetailActivity.createIntentWithPreviewKey(param, navigation.id))
            is NavigationEvent.Logout -> StoreLauncher.showUpdateDialog(param.supportFragmentManager)
            is NavigationEvent.ToMain -> param.startActivity(MainActivity.createTargetTabIntent(param, navigation.targetTabType))
            is NavigationEvent.ToCategory -> param.startActivity(CategoryActivity.createIntent(param, navigation.content));
            is NavigationEvent.ToTweetGallery -> param.startActivity(TweetGalleryActivity.newIntent(param, navigation.position, navigation.images))
            is NavigationEvent.ToTweetAVPlayer -> param.startActivity(TweetAVPlayerActivity.newIntent(param, navigation.video))
            is NavigationEvent.ToYoutubeContent -> param.startActivity(YoutubeContentActivity.createIntent(param, navigation.id))
            is NavigationEvent.ToSerialization -> param.startActivity(SerializationActivity.createIntentById(param, navigation.id))
            is NavigationEvent.Dismiss -> param.startActivity(ChristmasGiftsActivity.createIntent(param))
            is NavigationEvent.ToTopic -> param.startActivity(TopicActivity.createIntentWithId(param, navigation.id))
            is NavigationEvent.ToGalroLio -> param.startActivity(GalroLioActivity.createIntentById(param, navigation.id))
            is NavigationEvent.Retry -> param.startActivity(OutfitListActivity.createIntent(param))
        }
    }
}
