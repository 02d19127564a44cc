/*
 * Pairs an id with a datetime stored as a Long.
 */
package jp.miratia.dto.item

data class HistoryItemDatesDTO(
    val id: Int,
    val datetime: Long
)
