/*
 * Serializable state key with the data map for one Catalyst tracking call.
 */
package jp.miratia.kinarinoapp.service.analytics

import java.io.Serializable

data class CatalystParam(
    val state: String,
    val data: Map<String, Any>
) : Serializable
