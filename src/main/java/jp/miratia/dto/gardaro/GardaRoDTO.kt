/*
 * Serializable entry with title, description, type, and an optional image and catalyst.
 */
package jp.miratia.dto.gardaro

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class GardaRoDTO(
        val title: String,
        val description: String,
        val type: String,
        val image: ImageDTO?,
        val catalyst: CatalystTrackActionDTO?
) : Serializable {

    /**
     * Uses exact string equality, so a null argument never matches because type is non-null.
     */
    fun isSameTo(type: String?) = this.type == type
}
