/*
 * One key-value pair from a URL query, parsed from text or copied from a KeyValueDTO.
 */
package jp.miratia.kinarinoapp.service.util

import java.io.Serializable
import jp.miratia.dto.core.KeyValueDTO

data class URLQueryParameter(
	val key: String,
	val value: String
) : Serializable {
	constructor() : this("", "")
	constructor(dto: KeyValueDTO) : this(dto.key, dto.value)

	val isEmpty: Boolean
		get() = key.isEmpty() && value.isEmpty()

	companion object {
		// Needs exactly one "=": "a=b" gives (a, b) and "a=" gives (a, empty), while "a" or
		// "a=b=c" give null.
		fun parse(string: String): URLQueryParameter? {
			val items = string.split("=");
			if (items.size == 2) {
				return URLQueryParameter(items[0], items[1])
			} else {
				return null
			}
		}
	}

	fun matches(kvDTO: KeyValueDTO): Boolean {
		return (kvDTO.key == key && kvDTO.value == value)
	}
}
