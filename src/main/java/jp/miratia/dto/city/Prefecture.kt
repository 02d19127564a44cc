/*
 * Prefecture with numeric id and name, Serializable like Area, which holds it.
 */
package jp.miratia.dto.city

import java.io.Serializable

data class Prefecture(val id: Int, val name: String): Serializable
