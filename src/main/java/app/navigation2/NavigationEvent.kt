/*
 * Defines the closed set of navigation requests that screens emit and a navigator consumes;
 * because the class is sealed, a when over it can cover every case and be checked for
 * exhaustiveness. Singletons cover moves that need no arguments, such as going up, back or
 * exiting. Data classes carry what the target needs, often in two forms: a full DTO, or only an
 * int id. Data classes compare by their properties, so two events built with equal arguments are
 * equal, except where a property such as a WeakReference compares by identity.
 */
package app.navigation2

import activityresult.IntentSink
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storedetail.MallStoreNotFoundDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Most subclasses are internal to the module; the three item-search events are public, so code
 * outside the module can construct only those.
 */
sealed class NavigationEvent {
    internal object Up : NavigationEvent()
    internal object Back : NavigationEvent()
    internal object Exit : NavigationEvent()
    /**
     * Login, Topics and CouponList are data objects, so their toString gives the bare name, while
     * the plain objects Up, Back, Exit, Refresh and Help use the default toString with a hash.
     */
    internal data object Login : NavigationEvent()

    internal object Refresh : NavigationEvent()

    internal data object Topics : NavigationEvent()
    internal data class Topic(val dto: TopicDTO) : NavigationEvent()
    internal data class TopicById(val id: Int) : NavigationEvent()
    internal data class TopicFromBanner(val dto: TopicBannerDTO) : NavigationEvent()

    /**
     * Equality covers the whole parameter map, so two requests with the same index but different
     * map entries count as different events.
     */
    internal data class Horoscope(
        val initialActiveContentIndex: Int,
        val requestParameters: Map<String, String>
    ) : NavigationEvent()

    /**
     * The launcher is held weakly so a pending event does not keep it alive; the star projection
     * means get() yields Any?, and the receiver must null-check and cast it.
     */
    internal data class HoroscopeSetting(
        val wHoroscopeSettingLauncher: WeakReference<*>
    ) : NavigationEvent()

    internal data class WeatherForecast(val dto: WeatherForecastDTO) : NavigationEvent()

    internal data class ShowLongToast(val message: String) : NavigationEvent()

    internal data class Mail(val urlString: String) : NavigationEvent()
    internal data class Tel(val urlString: String) : NavigationEvent()

    /**
     * Same weak holding and identity equality as HoroscopeSetting. ContentTabWithMain carries
     * only the page key.
     */
    internal data class ContentTab(
        val pageKey: String,
        val wMainViewDelegate: WeakReference<*>
    ) : NavigationEvent()

    internal data class ContentTabWithMain(val pageKey: String) : NavigationEvent()

    /**
     * Mirrors ContentTab for the item tab: the delegate is held weakly and compared by identity,
     * and ItemTabWithMain is the variant that carries only the page key.
     */
    internal data class ItemTab(
        val pageKey: String,
        val wMainViewDelegate: WeakReference<*>
    ) : NavigationEvent()

    internal data class ItemTabWithMain(val pageKey: String) : NavigationEvent()


    internal data class ItemByUrl(val url: String, val title: String) : NavigationEvent()
    internal data class Item(val dto: MallItemDTO, val pageName: String) : NavigationEvent()
    internal data class ItemById(val id: Int) : NavigationEvent()


    internal data class ExerciseTutorial(val dtoList: List<ExerciseTutorialDTO>) :
        NavigationEvent()

    internal data class Gift(val gift2: Gift1.Gift2) : NavigationEvent()

    internal data class NotFoundStore(val dto: MallStoreNotFoundDTO) : NavigationEvent()
    /**
     * bookmarkViewState may be omitted and then stays null. YoutubeContent, Press and
     * Magazine require it.
     */
    internal data class Store2(
        val dto: MallStoreDTO,
        val bookmarkViewState: BookmarkViewState? = null
    ) : NavigationEvent()

    internal data class StoreById(val id: Int) : NavigationEvent()
    internal data class MovieContentWithId(val id: Int) : NavigationEvent()
    internal data class YoutubeContent(
        val dto: YoutubeContentListItemDTO,
        val bookmarkViewState: BookmarkViewState
    ) : NavigationEvent()

    data class ItemSearch(val condition: ItemSearchCondition) : NavigationEvent()
    data class ItemSearchResult(val dto: MallSearchItemsConditionDTO) : NavigationEvent()
    data class ItemSearchResultWithCondition(val condition: ItemSearchCondition) :
        NavigationEvent()

    /**
     * The id is nullable, so this event can be sent with no target id at all.
     */
    internal data class Serialization(val id: Int?) : NavigationEvent()
    internal data class Press(
        val press: PressDTO,
        val bookmarkViewState: BookmarkViewState
    ) : NavigationEvent()

    internal data class PressWithId(val id: Int) : NavigationEvent()
    internal data class PressSearchResult(val searchParameter: PressSearchParametersDTO) :
        NavigationEvent()

    internal data class GalroLio(val dto: OutfitDTO) : NavigationEvent()
    internal data class OutfitList(val title: String) : NavigationEvent()
    internal data class GalroLioWithId(val id: Int) : NavigationEvent()

    /**
     * The FragmentManager is nullable and held by a strong reference, so an event kept after its
     * host is gone still refers to that manager.
     */
    internal data class VersionUpDialog(val fragmentManager: FragmentManager?) : NavigationEvent()

    internal data class CouponById(val id: Int) : NavigationEvent()
    internal data class Coupon(val dto: CouponDTO) : NavigationEvent()

    internal data class SalonDetail(val salon: SalonDTO.Salon) : NavigationEvent()
    internal data class SalonDetailWithId(val id: Int) : NavigationEvent()

    internal data class ChromeCustomTabs(val url: String) : NavigationEvent()

    /**
     * The IntentSink takes part in equals and hashCode, so two RenveLia events match only if their
     * launchers compare equal under IntentSink's own equals.
     */
    internal data class RenveLia(
        val launcher: IntentSink,
        val dataSet: RenveLiaDataSet,
        val title: String,
    ) : NavigationEvent()

    /**
     * The title may be omitted at the call site, in which case the declared default is used, while
     * the url is always required.
     */
    internal data class WebView2(
        val url: String,
        val title: String = "",
    ) : NavigationEvent()

    /**
     * Carries both an id and a url, and both take part in equality.
     */
    internal data class SalonMagazineWithId(val id: Int, val url: String) : NavigationEvent()

    internal object Help : NavigationEvent()

    internal data class OrderWithId(val id: Int) : NavigationEvent()

    internal data class Magazine(
        val dto: MagazineListItemDTO,
        val bookmarkViewState: BookmarkViewState
    ) : NavigationEvent()

    internal data class MagazineIndex(val dto: MagazineIndexDTO) : NavigationEvent()
    internal data class MagazineIndexWithId(val id: Int) : NavigationEvent()
    internal data class MagazineWithId(val id: Int) : NavigationEvent()

    /**
     * Takes no arguments and opens the whole coupon list, unlike CouponById and Coupon, which each
     * target a single coupon.
     */
    internal data object CouponList : NavigationEvent()
}
