/*
 * Moshi-mapped request body that selects a city by its numeric city_id.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json

class CitySettingRequestByIdDTO(
    @Json(name = "city_id")
    val cityId: Int
)
