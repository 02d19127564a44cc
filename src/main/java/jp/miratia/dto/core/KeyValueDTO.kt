/*
 * A serializable string key-value pair whose value carries the ForceToString annotation.
 */
package jp.miratia.dto.core

import java.io.Serializable

import jp.miratia.dto.core.moshi.ForceToString

data class KeyValueDTO(
    val key: String,
    @ForceToString val value: String,
): Serializable
