/*
 * Describes each destination the Today screen can request as one value of a closed type hierarchy.
 * Data classes carry the DTOs or keys their destination needs, while objects stand for
 * destinations that take no arguments. Because the hierarchy is sealed, a when expression over it
 * can be exhaustive without an else branch, so adding a subclass makes such expressions fail to
 * compile until the new case is handled.
 */
package jp.miratia.kinarinoapp.navigation.today

import java.io.Serializable
import jp.miratia.dto.cinema.CinemaListItemDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Serializable lets instances be written with Java serialization, which only succeeds when every
 * property value held at runtime is serializable too.
 */
sealed class TodayNavigation : Serializable {

    /**
     * The bookmark state travels alongside the item, as it also does for ToYoutubeContent and
     * ToPress.
     */
    data class ToMagazine(val dto: MagazineListItemDTO, val bookmarkViewState: BookmarkViewState) : TodayNavigation()
    object ToSettingNotification : TodayNavigation()
    data class ToWeatherForecast(val dto: WeatherForecastDTO) : TodayNavigation()
    data class ToCoupon(val dto: CouponDTO) : TodayNavigation()
    data class ToTopicFromBanner(val dto: TopicBannerDTO) : TodayNavigation()
    data class ToWebView(val dto: WebViewBannerDTO) : TodayNavigation()
    data class ToItem(val dto: MallItemDTO, val pageName: String) : TodayNavigation()
    data class ToItemSearch(val condition: ItemSearchCondition) : TodayNavigation()
    data class ToItemSearchResult(val dto: MallSearchItemsConditionDTO) : TodayNavigation()
    /**
     * Carries only a page key string rather than a DTO, as ToContentTab does.
     */
    data class ToItemTab(val pageKey: String) : TodayNavigation()
    data class ToContentTab(val pageKey: String) : TodayNavigation()
    data class ToTopic(val dto: TopicDTO) : TodayNavigation()
    data class ToStore(val dto: MallStoreDTO) : TodayNavigation()
    object ToExerciseTop : TodayNavigation()
    data class ToExerciseTutorial(val dtoList: List<ExerciseTutorialDTO>) : TodayNavigation()
    /**
     * Takes the same DTO type as ToWebView, so only the chosen subclass tells the two routes
     * apart.
     */
    data class ToChromeCustomTabs(val dto: WebViewBannerDTO) : TodayNavigation()
    data class ToYoutubeContent(val dto: YoutubeContentListItemDTO, val bookmarkViewState: BookmarkViewState) : TodayNavigation()
    data class ToCinema(val dto: CinemaListItemDTO) : TodayNavigation()
    data class ToPress(val press: PressDTO, val bookmarkViewState: BookmarkViewState) : TodayNavigation()

    object ToHoroscopeSetting : TodayNavigation()
    /**
     * Holds a starting index and an untyped parameter map instead of a DTO, and nothing here
     * checks the map's keys or values.
     */
    data class ToHoroscope(
        val initialActiveContentIndex: Int,
        val requestParameters: Map<String, Any>
    ) : TodayNavigation()

}
