/*
 * Describes the screens that a piece of salon content can open, with one subclass per kind of
 * content. NavigationHandler matches on these with an exhaustive when, so adding a subclass needs
 * a new branch there. The three article targets carry bookmark state and an optional preview key,
 * while the back-number target carries only its content.
 */
package app.navigation14

import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

sealed class Navigation {
    data class ToSalonTopic(
        val salonTopic: SalonDTO.SalonObject.Content.SalonTopic,
        val bookmarkViewState: BookmarkViewState,
        val previewKey: String?,
    ) : Navigation()

    data class ToSalonSerialization(
        val salonFeature: SalonDTO.SalonObject.Content.SalonSerialization,
        val bookmarkViewState: BookmarkViewState,
        val previewKey: String?,
    ) : Navigation()

    data class ToSalonFeature(
        val salonFeature: SalonDTO.SalonObject.Content.SalonFeature,
        val bookmarkViewState: BookmarkViewState,
        val previewKey: String?,
    ) : Navigation()

    /**
     * Carries no bookmark state or preview key, because the salon detail screen is opened from the
     * salon alone.
     */
    data class ToSalonBackNumber(
        val salonBackNumber: SalonDTO.SalonObject.Content.SalonBackNumber,
    ) : Navigation()
}
