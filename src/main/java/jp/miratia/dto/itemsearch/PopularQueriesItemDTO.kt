/*
 * One popular query with an optional tracking action; image falls back to ImageDTO("", 1F) when
 * omitted.
 */
package jp.miratia.dto.itemsearch

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class PopularQueriesItemDTO(
    val query: String,
    val image: ImageDTO = ImageDTO("", 1F),
    val catalyst: CatalystTrackActionDTO?
) : Serializable
