/*
 * Pairs a mall item (JSON key content) with a non-null analytics map (key analytics_parameters),
 * and implements Java Serializable.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import java.io.Serializable

data class MallItemWithAnalyticsParametersDTO(
    @Json(name = "analytics_parameters")
    val analyticsParameters: Map<String, Any?>,
    val content: MallItemDTO
) : Serializable
