package app.navigation2

import activityresult.IntentSink
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.coupon.CouponDTO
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
 * Sealed, so an exhaustive when over NavigationEvent needs no else branch, and adding a subtype
 * forces every such when to handle it before it compiles.
 */
internal sealed class NavigationEvent {
    /**
     * Plain objects get the default toString with an identity hash, unlike the data objects here.
     * Equality is by identity in both cases because each is a singleton.
     */
    internal object Up : NavigationEvent()
    internal object Back : NavigationEvent()
    internal object Exit : NavigationEvent()
    internal data object ToLogin : NavigationEvent()

    internal object Refresh : NavigationEvent()

    internal data object ToTopics : NavigationEvent()
    internal data class ToTopic(val dto: TopicDTO) : NavigationEvent()
    internal data class ToTopicById(val id: Int) : NavigationEvent()
    internal data class ToTopicFromBanner(val dto: TopicBannerDTO) : NavigationEvent()

    /**
     * Data class equality compares requestParameters by content, so two events built from equal
     * maps and the same index are equal.
     */
    internal data class ToHoroscope(
        val initialActiveContentIndex: Int,
        val requestParameters: Map<String, String>
    ) : NavigationEvent()

    /**
     * The launcher is held only weakly, so the event never keeps it alive, and get() may return
     * null by the time the event is handled. WeakReference does not override equals, so two events
     * are equal only if they share the same reference instance.
     */
    internal data class ToHoroscopeSetting(
        val wHoroscopeSettingLauncher: WeakReference<*>
    ) : NavigationEvent()

    internal data class ToWeatherForecast(val dto: WeatherForecastDTO) : NavigationEvent()

    internal data class ShowLongToast(val message: String) : NavigationEvent()

    internal data class ToMail(val urlString: String) : NavigationEvent()
    internal data class ToTel(val urlString: String) : NavigationEvent()

    /**
     * Same weak holding and identity equality as ToHoroscopeSetting. ToContentTabWithMain carries
     * only the page key.
     */
    internal data class ToContentTab(
        val pageKey: String,
        val wMainViewDelegate: WeakReference<*>
    ) : NavigationEvent()

    internal data class ToContentTabWithMain(val pageKey: String) : NavigationEvent()

    internal data class ToItemTab(
        val pageKey: String,
        val wMainViewDelegate: WeakReference<*>
    ) : NavigationEvent()

    internal data class ToItemTabWithMain(val pageKey: String) : NavigationEvent()


    internal data class ToItemByUrl(val url: String, val title: String) : NavigationEvent()
    internal data class ToItem(val dto: MallItemDTO, val pageName: String) : NavigationEvent()
    internal data class ToItemById(val id: Int) : NavigationEvent()


    internal data class ToExerciseTutorial(val dtoList: List<*>) :
        NavigationEvent()

    internal data class ToGift(val gift2: Gift1.Gift2) : NavigationEvent()

    internal data class ToNotFoundStore(val dto: MallStoreNotFoundDTO) : NavigationEvent()
    /**
     * bookmarkViewState may be omitted and then stays null. ToYoutubeContent, ToPress and
     * ToMagazine require it.
     */
    internal data class ToStore(
        val dto: MallStoreDTO,
        val bookmarkViewState: BookmarkViewState? = null
    ) : NavigationEvent()

    internal data class ToStoreById(val id: Int) : NavigationEvent()
    internal data class ToMovieContentWithId(val id: Int) : NavigationEvent()
    internal data class ToYoutubeContent(
        val dto: YoutubeContentListItemDTO,
        val bookmarkViewState: BookmarkViewState
    ) : NavigationEvent()

    /**
     * These three lack the internal modifier but are still internal in effect, because the
     * enclosing class is internal.
     */
    data class ToItemSearch(val condition: ItemSearchCondition) : NavigationEvent()
    data class ToItemSearchResult(val dto: MallSearchItemsConditionDTO) : NavigationEvent()
    data class ToItemSearchResultWithCondition(val condition: ItemSearchCondition) :
        NavigationEvent()

    /**
     * id is nullable, so handlers must cope with an event that carries no id.
     */
    internal data class ToSerialization(val id: Int?) : NavigationEvent()
    internal data class ToPress(
        val press: PressDTO,
        val bookmarkViewState: BookmarkViewState
    ) : NavigationEvent()

    internal data class ToPressWithId(val id: Int) : NavigationEvent()
    internal data class ToPressSearchResult(val searchParameter: PressSearchParametersDTO) :
        NavigationEvent()

    internal data class ToGalroLio(val dto: OutfitDTO) : NavigationEvent()
    internal data class ToOutfitList(val title: String) : NavigationEvent()
    internal data class ToGalroLioWithId(val id: Int) : NavigationEvent()

    internal data class ToVersionUpDialog(val fragmentManager: FragmentManager?) : NavigationEvent()

    internal data class ToCouponById(val id: Int) : NavigationEvent()
    internal data class ToCoupon(val dto: CouponDTO) : NavigationEvent()

    internal data class ToSalonDetail(val salon: SalonDTO.Salon) : NavigationEvent()
    internal data class ToSalonDetailWithId(val id: Int) : NavigationEvent()

    internal data class ToChromeCustomTabs(val url: String) : NavigationEvent()

    internal data class ToRenveLia(
        val launcher: IntentSink,
        val dataSet: RenveLiaDataSet,
        val title: String,
    ) : NavigationEvent()

    internal data class ToWebView(
        val url: String,
        val title: String = "",
    ) : NavigationEvent()

    internal data class ToSalonMagazineWithId(val id: Int, val url: String) : NavigationEvent()

    internal object Help : NavigationEvent()

    internal data class ToOrderWithId(val id: Int) : NavigationEvent()

    internal data class ToMagazine(
        val dto: MagazineListItemDTO,
        val bookmarkViewState: BookmarkViewState
    ) : NavigationEvent()

    internal data class ToMagazineIndex(val dto: MagazineIndexDTO) : NavigationEvent()
    internal data class ToMagazineIndexWithId(val id: Int) : NavigationEvent()
    internal data class ToMagazineWithId(val id: Int) : NavigationEvent()

    internal data object ToCouponList : NavigationEvent()
}
