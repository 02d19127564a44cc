/*
 * Decodes a push notification setting by checking which keys the JSON object carries, then handing
 * the whole object to the adapter for the matching PushNotificationSettingDTO subtype. The probe
 * values are read only to choose the subtype, and the chosen adapter decodes the full map again.
 * An object that fits no known shape raises IllegalArgumentException, which is logged and rethrown
 * like any other decoding error.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.ArrayList
import jp.miratia.dto.notification.PushNotificationSettingDTO

class PushNotificationSettingAdapter(private val moshi: Moshi) : JsonAdapter<PushNotificationSettingDTO>() {
    companion object {
        private val FACTORY = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<PushNotificationSettingDTO>? {
                return if (type == PushNotificationSettingDTO::class.java) {
                    PushNotificationSettingAdapter(moshi)
                } else {
                    null
                }
            }
        }

        val factory: Factory
            get() = FACTORY
    }

    override fun toJson(writer: JsonWriter, value: PushNotificationSettingDTO?) = writeDto(writer, value)

    private fun writeDto(writer: JsonWriter, dto: PushNotificationSettingDTO?) {
        AppLog.nest.temp("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): PushNotificationSettingDTO? {
        return try {
            val data = reader.readJsonValue() as Map<String, Any>?
            val title = data?.get("title") as String?
            val text = data?.get("text") as String?
            val selectedKey = data?.get("selected_key") as String?
            val contents = data?.get("contents") as ArrayList<*>?
            val imageUrl = data?.get("image_url") as String?
            val value = data?.get("value") as Boolean?
            val dto = run {
                // Order matters here. A map with title, selected_key and contents is a select
                // setting even if it also has image_url or value. Likewise image_url with value
                // wins over title with text, so
                // {"title":"A","text":"B","value":true,"image_url":"u"} decodes as
                // ImageNotificationSettings.
                when {
                    title != null && selectedKey != null && contents != null -> {
                        moshi.adapter(PushNotificationSettingDTO.SelectNotificationSettings::class.java).fromJsonValue(data)
                    }
                    imageUrl != null && value != null -> {
                        moshi.adapter(PushNotificationSettingDTO.Switch.ImageNotificationSettings::class.java).fromJsonValue(data)
                    }
                    title != null && text != null && value != null -> {
                        moshi.adapter(PushNotificationSettingDTO.Switch.TextNotificationSettings::class.java).fromJsonValue(data)
                    }
                    else -> throw IllegalArgumentException()
                }
            }

            dto
        } catch (e: Exception) {
            AppLog.nest.error("fromJson failed: $e")
            throw e
        }
    }
}
