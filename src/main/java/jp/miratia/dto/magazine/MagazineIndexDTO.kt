/*
 * Holds magazine index data, wrapped by MagazineDTO.MagazineIndex; Moshi maps share_text, and only
 * catalyst may be null.
 */
package jp.miratia.dto.magazine

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MagazineIndexDTO(
    val id: Int,
    val title: String,
    @Json(name = "share_text")
    val shareText: String,
    val image: ImageDTO,
    val catalyst: CatalystTrackActionDTO?,
) : Serializable
