/*
 * Wraps a list of integer item ids as one object.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

data class ItemHistoryDTO(
    val ids: List<Int>
)
