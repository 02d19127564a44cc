/*
 * Groups a list of prefectures under an area name; Serializable.
 */
package jp.miratia.dto.city

import java.io.Serializable

data class Area(
    val name: String,
    val prefectures: List<Prefecture>
): Serializable
