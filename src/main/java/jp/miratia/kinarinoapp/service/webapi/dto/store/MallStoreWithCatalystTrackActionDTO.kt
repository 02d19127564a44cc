/*
 * Pairs a store with a catalyst tracking action in one Serializable value.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MallStoreWithCatalystTrackActionDTO(
    val catalyst: CatalystTrackActionDTO,
    val content: MallStoreDTO,
) : Serializable
