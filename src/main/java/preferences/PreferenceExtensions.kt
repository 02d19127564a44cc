/*
 * Shorthand writers for SharedPreferences, each saving with apply. Two more functions store any
 * object as JSON under a PreferenceKeys entry, using the Moshi adapter for that key's declared
 * type.
 */
package preferences

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.sharedpreferences.PreferenceKeys

fun SharedPreferences.putLong2(key: String, value: Long) {
    edit().putLong(key, value).apply()
}

fun SharedPreferences.putInt2(key: String, value: Int) {
    edit().putInt(key, value).apply()
}

fun SharedPreferences.putString2(key: String, value: String) {
    edit().putString(key, value).apply()
}

fun SharedPreferences.putObject(
    preferencesKey: PreferenceKeys,
    o: Any?
) {
    val adapter: JsonAdapter<Any> = MoshiHolder.moshi.adapter(preferencesKey.type)
    val jsonString: String = adapter.toJson(o)

    edit().putString(preferencesKey.key, jsonString).apply()
}

fun <T> SharedPreferences.getObject(
    key: PreferenceKeys
): T? {
    val jsonString: String? = getString(key.key, null)

    // This returns null when nothing is stored under the key. The adapter is looked up by
    // key.type, not by the caller's T.
    return if (jsonString != null) MoshiHolder.moshi.adapter<T>(key.type).fromJson(jsonString) else null
}
