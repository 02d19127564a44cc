/*
 * Two navigation targets: a URL to open, or the cinema list item whose detail to open.
 */
package jp.miratia.component.cinema.domain

import jp.miratia.dto.cinema.CinemaListItemDTO

internal sealed class NavigationAction {
    data class OpenUrl(val url: String) : NavigationAction()

    data class OpenCinemaDetail(val dto: CinemaListItemDTO) : NavigationAction()
}
