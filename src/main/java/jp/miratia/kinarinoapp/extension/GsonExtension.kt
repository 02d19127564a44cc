package jp.miratia.kinarinoapp.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * The object's "analytics_parameters" map, or null when the key is absent or JSON null.
 */
fun JsonDeserializationContext.analyticsParameters(json: JsonObject): Map<String, Any>? =
    json.get("analytics_parameters")
        ?.takeUnless { it.isJsonNull }
        ?.let { deserialize(it, object : TypeToken<Map<String, Any>>() {}.type) }

/**
 * The element as a string, or null for a missing element or JSON null.
 */
val JsonElement?.asStringOrNull: String?
    get() = this?.takeUnless { it.isJsonNull }?.asString

/**
 * The same as asStringOrNull, for callers that ask for it as a function.
 */
fun JsonElement?.jsonStringOrNull(): String? = asStringOrNull
