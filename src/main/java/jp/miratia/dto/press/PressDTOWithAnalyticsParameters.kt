/*
 * Pairs one press list item with analytics parameters, which may be null.
 */
package jp.miratia.dto.press

import com.squareup.moshi.Json

class PressDTOWithAnalyticsParameters(
		val content: PressListItemDTO,
		@Json(name = "analytics_parameters")
		val analyticsParameters: Map<String, Any>?
)
