/*
 * Sealed, serializable analytics input: a named Action or State, each with a data map.
 */
package jp.miratia.analytics

import catalyst.CatalystInput
import java.io.Serializable

sealed class AnalyticsInputImpl : Serializable, CatalystInput {

    data class Action(val action: String, val data: Map<String, Any>) : AnalyticsInputImpl() {
        /**
         * Of pairs sharing a key, the later one's value is kept.
         */
        constructor(action: String, vararg data: Pair<String, Any>) : this(action, data.associate { it })
    }

    data class State(val state: String, val data: Map<String, Any>) : AnalyticsInputImpl()
}
