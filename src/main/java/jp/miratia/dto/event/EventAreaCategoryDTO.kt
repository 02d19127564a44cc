/*
 * Serializable event area category with selection flag and named integer parameters.
 */
package jp.miratia.dto.event

import java.io.Serializable

data class EventAreaCategoryDTO(
    val id: Int,
    val name: String,
    val selected: Boolean,
    val parameters: Map<String, Int>,
) : Serializable
