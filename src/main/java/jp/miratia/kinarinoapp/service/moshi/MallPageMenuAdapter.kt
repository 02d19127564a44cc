/*
 * Decodes and encodes the mall page menu entries of the settings payload. fromJson buffers the
 * object and reads its "type" and "content". It builds Top from a PickupContent, or Items, Store
 * or Gift from a Content, keeping the raw type string as the first argument; other types become
 * Undefined. writeMallPageMenu goes the other way: it hands each concrete subtype to its own Moshi
 * adapter and copies the resulting value tree into the writer.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.settings.SettingsDTO
import java.lang.reflect.Type

class MallPageMenuAdapter internal constructor(
    private val moshi: Moshi
) : JsonAdapter<SettingsDTO.MallPageMenu>() {

    companion object {
        private val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi
            ): JsonAdapter<*>? {
                // The match is on the exact class, so the subtype adapters requested in
                // writeMallPageMenu never resolve back to this adapter.
                return if (type == SettingsDTO.MallPageMenu::class.java) {
                    MallPageMenuAdapter(moshi)
                } else {
                    null
                }
            }
        }

        fun getFactory(): JsonAdapter.Factory {
            return FACTORY
        }
    }

    override fun toJson(writer: JsonWriter, value: SettingsDTO.MallPageMenu?) =
        writeMallPageMenu(writer, value)

    // A known menu type requires its "content"; a missing one is an error.
    override fun fromJson(reader: JsonReader): SettingsDTO.MallPageMenu? =
        try {
            val map = reader.readJsonValue() as Map<String, Any?>?
            val type = map?.get("type") as String?
            val content = map?.get("content")
            // Example: {"type":"stores","content":{…}} gives Store("stores", the decoded Content).
            // If content decodes to null, the thrown NullPointerException carries the type name
            // and goes through the logging catch. An unknown type never decodes content at all.
            when (type) {
                "top" -> SettingsDTO.MallPageMenu.Top(
                    type, moshi.adapter(SettingsDTO.PickupContent::class.java).fromJsonValue(content)
                        ?: throw NullPointerException("top")
                )
                "items" -> SettingsDTO.MallPageMenu.Items(
                    type, moshi.adapter(SettingsDTO.Content::class.java).fromJsonValue(content)
                        ?: throw NullPointerException("items")
                )
                "stores" -> SettingsDTO.MallPageMenu.Store(
                    type, moshi.adapter(SettingsDTO.Content::class.java).fromJsonValue(content)
                        ?: throw NullPointerException("stores")
                )
                "gifts" -> SettingsDTO.MallPageMenu.Gift(
                    type, moshi.adapter(SettingsDTO.Content::class.java).fromJsonValue(content)
                        ?: throw NullPointerException("gifts")
                )
                else -> SettingsDTO.MallPageMenu.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }

    private fun writeMallPageMenu(writer: JsonWriter, menu: SettingsDTO.MallPageMenu?) {
        try {
            menu?.let {
                // Undefined and any other subtype map to null, and a null menu skips the whole
                // block, so in those cases no value is written.
                val value = when (it) {
                    is SettingsDTO.MallPageMenu.Top -> moshi.adapter(SettingsDTO.MallPageMenu.Top::class.java).toJsonValue(it)
                    is SettingsDTO.MallPageMenu.Items -> moshi.adapter(SettingsDTO.MallPageMenu.Items::class.java).toJsonValue(it)
                    is SettingsDTO.MallPageMenu.Store -> moshi.adapter(SettingsDTO.MallPageMenu.Store::class.java).toJsonValue(it)
                    is SettingsDTO.MallPageMenu.Gift -> moshi.adapter(SettingsDTO.MallPageMenu.Gift::class.java).toJsonValue(it)
                    else -> null
                }
                // toJsonValue first builds a tree of maps and lists, and jsonValue then streams
                // that tree into the writer.
                value?.let { writer.jsonValue(it) }
            }
        } catch (e: Exception) {
            AppLog.error("toJson failed: $e")
            throw e
        }
    }
}
