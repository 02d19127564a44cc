/*
 * Pairs a mall store with its catalyst tracking action as one Serializable value.
 */
package jp.miratia.dto.store

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MallStoreWithCatalystTrackActionDTO(
    val catalyst: CatalystTrackActionDTO,
    val content: MallStoreDTO,
) : Serializable
