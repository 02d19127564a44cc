/*
 * One suggestion, holding a query string and its title.
 */
package jp.miratia.dto.press

data class PressSearchSuggestItemDTO(
		val query: String,
		val title: String
)
