package jp.miratia.dto.readings

import com.squareup.moshi.Json

/**
 * 人流アクセス状況
 */
data class AccessInfoRequestDTO(
		@Json(name = "event_area_category_id")
		val eventAreaCategoryId: Int
)
