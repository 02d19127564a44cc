package jp.miratia.dto.city

import com.squareup.moshi.Json

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

// 市区町村
data class CityDTO(
    val id: Int,
    val name: String,
    @Json(name = "prefecture_name")
    val prefectureName: String,
    val catalyst: CatalystTrackActionDTO?
)
