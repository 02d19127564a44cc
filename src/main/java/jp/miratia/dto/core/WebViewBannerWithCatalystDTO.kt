/*
 * Pairs a banner with a nullable CatalystTrackActionDTO; not Serializable.
 */
package jp.miratia.dto.core

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class WebViewBannerWithCatalystDTO(
    val content: WebViewBannerDTO,
    val catalyst : CatalystTrackActionDTO?
)
