/*
 * Saves A/B test parameters as one JSON string in the private "abTest" preferences, converting the
 * map into key/value objects and serializing them with the shared Gson.
 */
package jp.miratia.repository.abtest

import android.content.Context
import android.content.SharedPreferences
import jp.miratia.repository.core.GsonHolder
import preferences.putString2
import java.io.Serializable

class ABTestPreferencesAccessor(context: Context?) {
    /**
     * This is null when the context is null.
     */
    private val prefs: SharedPreferences? = context?.getSharedPreferences("abTest", Context.MODE_PRIVATE)

    data class KeyValue(private val key: String, private val value: Any): Serializable

    // Returns null when no preferences are available
    fun saveParameters(value: Map<String, Any>): Unit? = prefs?.let {
        // For example, {"color": "red"} becomes [{"key":"color","value":"red"}].
        val json = GsonHolder.gson.toJsonTree(value.map { KeyValue(it.key, it.value) }).toString()
        it.putString2(keyABTestParameters, json)
    }

    companion object {
        private const val keyABTestParameters = "keyABTestParameters"
    }
}
