package jp.miratia.kinarinoapp.service.sharedpreferences

import com.squareup.moshi.Types
import java.lang.reflect.Type
import jp.miratia.dto.item.HistoryItemDatesDTO
import jp.miratia.dto.press.PressPickupUpdateTimesDTO

/**
 * The keys of the app's SharedPreferences. Each is stored as "key" + its name (keyAddress, ...),
 * the form the files written before these keys existed already use. type is the declared type of the
 * value for the keys whose value is stored as JSON.
 */
enum class PreferenceKeys(val type: Type = String::class.java) {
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
    HistoryItemDates(Types.newParameterizedType(List::class.java, HistoryItemDatesDTO::class.java)),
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
    PressPickupUpdateTimes(PressPickupUpdateTimesDTO::class.java),
    PressPopularQueries,
    ProxyUserName,
    ProxyUserPassword,
    PushNotificationCatalystId,
    PushToken,
    PushTokenUpdateDatetime,
    ReadingPageMenus,
    ReadingsQueries(Types.newParameterizedType(List::class.java, String::class.java)),
    RequestedPostNotification,
    SearchContent,
    SessionId,
    SessionTime,
    ShouldDisplayedModal,
    ShouldDisplayedModalMap(Types.newParameterizedType(Map::class.java, String::class.java, java.lang.Long::class.java)),
    ShownAwardModalStartAt,
    ShownItemImagesGuide,
    ShownLimitedBannerStartAt,
    ShownStoreId,
    ShownTopicPublishedAt,
    Stores,
    TntId,
    UserRank,
    ;

    val key: String
        get() = "key$name"
}
