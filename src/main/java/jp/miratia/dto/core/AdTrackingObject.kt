/*
 * Holds one ad tracking entry: a type, a URL, and parameter maps.
 */
package jp.miratia.dto.core

data class AdTrackingObject(
    val type: String,
    val url: String,
    val parameters: List<Map<String, String>>
)
