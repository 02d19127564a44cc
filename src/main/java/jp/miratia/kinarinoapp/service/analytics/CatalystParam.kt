package jp.miratia.kinarinoapp.service.analytics

import java.io.Serializable

/**
 * One state key with its data. Serializing it succeeds only if every value in data is
 * Serializable.
 */
data class CatalystParam(
    private val state: String,
    private val data: Map<String, Any?>
) : Serializable {

    fun getData(): Map<String, Any?> {
        return data
    }

    fun getState(): String {
        return state
    }
}
