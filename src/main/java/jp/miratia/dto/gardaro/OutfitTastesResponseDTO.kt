package jp.miratia.dto.gardaro

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO

/**
 * selectedGardaRoType is non-null, but nothing here requires it to match an entry in
 * outfitTastes.
 */
data class OutfitTastesResponseDTO(
        @Json(name = "outfit_tastes") val outfitTastes: List<GardaRoDTO>,
        @Json(name = "selected_outfit_taste_type") val selectedGardaRoType: String,
        val catalyst: CatalystTrackStateDTO?
) : Serializable
