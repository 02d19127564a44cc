/*
 * Moshi-mapped request body that names a city by prefecture_name, city_name and address.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json

class CitySettingRequestByNameDTO(
    @Json(name = "prefecture_name")
    val prefectureName: String,
    @Json(name = "city_name")
    val cityName: String,
    val address: String
)
