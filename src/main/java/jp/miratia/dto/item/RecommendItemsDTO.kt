/*
 * Holds the IDs of recommended items as a plain list of Ints.
 */
package jp.miratia.dto.item

data class RecommendItemsDTO(
    val recommendItemIds: List<Int>,
)
