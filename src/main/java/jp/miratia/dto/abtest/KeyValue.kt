/*
 * Serializable key/value pair whose value may be of any type; serializing it works only when that
 * value is itself serializable.
 */
package jp.miratia.dto.abtest

import java.io.Serializable

data class KeyValue(
        val key: String,
        val value: Any
) : Serializable
