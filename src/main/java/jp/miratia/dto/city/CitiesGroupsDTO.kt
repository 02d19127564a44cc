/*
 * Holds city lists grouped under a caption and initial, mapped by Moshi from cities_groups, plus
 * an optional catalyst tracking state.
 */
package jp.miratia.dto.city

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

// 市区町村グループ
data class CitiesGroupsDTO(
    @Json(name = "cities_groups")
    val citiesGroups: List<CitiesGroup>,
    val catalyst: CatalystTrackStateDTO?
) {
    data class CitiesGroup(
        val caption: String,
        val initial: String,
        val cities: List<CityDTO>
    )
}
