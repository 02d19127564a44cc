/*
 * Defines a closed set of one-off view commands: dialogs, closing, reloading, going back, and
 * navigation to tabs and content screens. Each command carries the ids or data its target needs,
 * and because the class is sealed, a `when` over it can be exhaustive.
 */
package app.event2

import jp.miratia.dto.pushnotification.NotificationTargetDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition

sealed class ViewEvent {
    data class ShowOKDialog(val message: String): ViewEvent()
    data class ShowUpdateDialog(val message: String): ViewEvent()
    data class ShowExpiredLogoutDialog(val message: String, val accessInfo: AccessInfoDTO): ViewEvent()
    /**
     * Either field may be null, so the receiver must handle a missing update notice or target.
     */
    data class ToMain(val versionUpdateNotification: AccessInfoDTO.VersionUpdateNotificationDTO?, val notificationTarget: NotificationTargetDTO?): ViewEvent()
    /**
     * Argument-free events are singletons, so every use is the same instance and compares equal.
     */
    object Close: ViewEvent()
    object Reload: ViewEvent()
    object Back: ViewEvent()
    data class ToItemTab(val pageKey: String): ViewEvent()
    data class ToPressTab(val pageKey: String): ViewEvent()
    data class ToItem(val itemId: Int): ViewEvent()
    data class ToPress(val pressId: Int): ViewEvent()
    /**
     * The preview key is nullable here and in the two events below.
     */
    data class ToMagazine(val magazineId: Int, val previewKey: String?): ViewEvent()
    data class ToMagazineIndex(val magazineIndexId: Int, val previewKey: String?): ViewEvent()
    data class ToSalon(val salonId: Int, val previewKey: String?): ViewEvent()
    data class ToMovieContent(val movieContentId: Int): ViewEvent()
    data class ToSearchResult(val condition: ItemSearchCondition): ViewEvent()
    data class ToSerialization(val serializationId: Int): ViewEvent()
}
