/*
 * Pairs a web-view banner with a Moshi-mapped "analytics_parameters" map.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

data class WebViewBannerWithAnalyticsParametersDTO(
    @Json(name = "analytics_parameters")
    val analyticsParameters: Map<String, Any>,
    val content: WebViewBannerDTO
)
