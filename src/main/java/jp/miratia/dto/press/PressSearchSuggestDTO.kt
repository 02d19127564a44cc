/*
 * Press search suggestions, given as a list of query and title items.
 */
package jp.miratia.dto.press

data class PressSearchSuggestDTO(
		val queries: List<PressSearchSuggestItemDTO>
)
