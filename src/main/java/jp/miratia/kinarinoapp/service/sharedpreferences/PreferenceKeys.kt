/*
 * Lists the app's SharedPreferences entries and gives each one its stored key string. For entries
 * saved as JSON, it also gives the reflective Type that Moshi needs to read and write the value.
 * The generic List and Map types are built with Moshi's Types, so the element types are kept at
 * runtime despite erasure. Reading type for an entry that holds a plain value throws
 * IllegalArgumentException, so callers may ask for it only on JSON-stored keys.
 */
package jp.miratia.kinarinoapp.service.sharedpreferences

import com.squareup.moshi.Types
import java.lang.reflect.Type
import jp.miratia.dto.category.Category1
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.item.HistoryItemDatesDTO
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.press.PressPickupUpdateTimesDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.dto.readings.CategoriesDTO
import jp.miratia.dto.settings.SettingsDTO

/**
 * The keys of the app's SharedPreferences. Each is stored as "key" + its name (keyAddress, ...),
 * the form the files written before these keys existed already use.
 */
enum class PreferenceKeys {
    Address,
    BrandsGroups,
    Category,
    Category1s,
    ChristmasSortConditions,
    ContentRecentTime,
    EncryptedInstallId,
    EncryptedUserId,
    Gift,
    Gift1s,
    HasShownPushRequest,
    HasShownTutorial,
    HistoryItemDates,
    HostName,
    InstallId,
    IntervalTime,
    IsLoggedIn,
    IsShownItemDetailImagesGuide,
    ItemPageMenus,
    ItemPopularQueries,
    ItemSearchSuggestItems,
    ItemsSortConditions,
    LastPushNotificationReceivedTimeSec,
    LaunchCount,
    LocalPushSchedules,
    MallSearch,
    NotificationModalLastDisplayTime,
    PressCategories,
    PressPickupUpdateTimes,
    PressPopularQueries,
    ProxyUserName,
    ProxyUserPassword,
    PushNotificationCatalystId,
    PushToken,
    PushTokenUpdateDatetime,
    ReadingPageMenus,
    ReadingsQueries,
    RequestedPostNotification,
    SearchContent,
    SessionId,
    SessionTime,
    ShouldDisplayedModal,
    ShouldDisplayedModalMap,
    ShownAwardModalStartAt,
    ShownItemImagesGuide,
    ShownLimitedBannerStartAt,
    ShownStoreId,
    ShownTopicPublishedAt,
    Stores,
    TntId,
    UserRank,
    ViewedCatalystIds,
    ;

    /**
     * Built from the constant's name, not its ordinal: LaunchCount is stored under
     * "keyLaunchCount". Reordering or adding constants leaves saved values reachable, but renaming
     * one moves it to a new key and strands what was saved under the old one.
     */
    val key: String
        get() = "key$name"

    /**
     * The type a key's value is stored as, in JSON, by putObject and read back by getObject.
     * Keys holding a plain value have none.
     */
    val type: Type
        get() = when (this) {
            // Parameterized so Moshi knows the element class; a raw List::class.java would give it
            // no element type to decode each entry into.
            HistoryItemDates -> Types.newParameterizedType(List::class.java, HistoryItemDatesDTO::class.java)
            // Single objects are stored as one JSON object, so their plain class is enough.
            PressPickupUpdateTimes -> PressPickupUpdateTimesDTO::class.java
            PressPopularQueries -> SettingsDTO.Miratia.Search.Queries::class.java
            SearchContent -> AccessInfoDTO.SearchInfo::class.java
            PressCategories -> CategoriesDTO::class.java
            ReadingPageMenus -> Types.newParameterizedType(List::class.java, ReadingPageMenuDTO::class.java)
            BrandsGroups -> Types.newParameterizedType(List::class.java, SettingsDTO.BrandsGroup::class.java)
            // Both keys share one stored type, so either value decodes into the same list of sort
            // conditions.
            ItemsSortConditions, ChristmasSortConditions ->
                Types.newParameterizedType(List::class.java, SettingsDTO.ItemsSortConditions::class.java)
            ItemPageMenus -> Types.newParameterizedType(List::class.java, SettingsDTO.MallPageMenu::class.java)
            Stores -> Types.newParameterizedType(List::class.java, SettingsDTO.Store::class.java)
            Category1s -> Types.newParameterizedType(List::class.java, Category1::class.java)
            Gift1s -> Types.newParameterizedType(List::class.java, Gift1::class.java)
            MallSearch -> Types.newParameterizedType(List::class.java, SettingsDTO.SearchSection::class.java)
            ReadingsQueries, ItemPopularQueries -> Types.newParameterizedType(List::class.java, String::class.java)
            ItemSearchSuggestItems ->
                Types.newParameterizedType(List::class.java, ItemSearchSuggestItemDTO::class.java)
            // javaObjectType gives the boxed java.lang.Long; the primitive long that
            // Long::class.java gives cannot be a type argument of the map.
            ShouldDisplayedModalMap ->
                Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType)
            // Keys not matched above, such as LaunchCount or SessionId, reach the else branch and
            // throw, so a newly JSON-stored key needs its own branch here.
            ViewedCatalystIds, LocalPushSchedules -> Types.newParameterizedType(List::class.java, String::class.java)
            else -> throw IllegalArgumentException("$name is not stored as JSON")
        }
}
