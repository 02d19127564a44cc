/*
 * Bundles one mall item with an optional catalyst track action as one Serializable value.
 */
package jp.miratia.dto.item

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MallItemWithTrackActionDTO(
    val catalyst: CatalystTrackActionDTO?,
    val content: MallItemDTO,
) : Serializable
