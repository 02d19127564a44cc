/*
 * Decodes a topic footer entry by its type. A section carries only a required title. A topic is
 * decoded by Moshi from the nested content field rather than from the entry itself. Any other or
 * missing type gives Undefined. Errors are logged and rethrown, and toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.topic.TopicDetailDTO
import app.logging.AppLog
import java.lang.reflect.Type

class TopicFooterContentAdapter(private val moshi: Moshi) : JsonAdapter<TopicDetailDTO.FooterContent>() {

    companion object {
        /**
         * This factory matches only FooterContent itself, so the TopicWithTrackActionDTO lookup
         * below uses another adapter.
         */
        val factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return when (type) {
                    TopicDetailDTO.FooterContent::class.java -> TopicFooterContentAdapter(moshi)
                    else -> null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TopicDetailDTO.FooterContent?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): TopicDetailDTO.FooterContent? {
        return try {
            // Both required cases throw NullPointerException: a section without a string title, or
            // a topic whose content decodes to null. The catch below logs it and rethrows.
            val map = reader.readJsonValue() as Map<String, Any>?

            when (map?.get("type") as String?) {
                "section" -> {
                    val title = map?.get("title") as String? ?: throw NullPointerException("title")
                    TopicDetailDTO.FooterContent.Section(title)
                }
                "topic" -> moshi.adapter(TopicDetailDTO.FooterContent.TopicWithTrackActionDTO::class.java ).fromJsonValue(map?.get("content"))
                        ?: throw NullPointerException("topic")
                else -> TopicDetailDTO.FooterContent.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }
}
