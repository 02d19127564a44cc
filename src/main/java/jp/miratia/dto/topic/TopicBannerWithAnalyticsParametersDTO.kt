/*
 * Moshi DTO pairing a topic banner with its analytics parameter map.
 */
package jp.miratia.dto.topic

import com.squareup.moshi.Json

data class TopicBannerWithAnalyticsParametersDTO(

    @Json(name = "analytics_parameters")
    val analyticsParameters: Map<String, Any>,

    val content: TopicBannerDTO

)
