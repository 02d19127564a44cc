/*
 * Describes one outfit with its image, staff member, and optional tracking and share data; JSON
 * share_button maps to shareButton.
 */
package jp.miratia.dto.core.outfit

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.ShareButtonDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * This is a plain class, not a data class, so two instances are equal only if they are the same
 * object.
 */
class OutfitDTO(
    val id: Int,
    val title: String,
    val image: ImageDTO,
    val staff: OutfitStaffDTO,
    val catalyst: CatalystTrackActionDTO?,
    @Json(name = "share_button")
    val shareButton: ShareButtonDTO?,
) : Serializable
