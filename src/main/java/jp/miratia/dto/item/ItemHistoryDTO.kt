/*
 * Holds ids as a List, which keeps their order and allows duplicates.
 */
package jp.miratia.dto.item

data class ItemHistoryDTO(
    val ids: List<Int>
)
