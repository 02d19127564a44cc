/*
 * Decodes a topic body part by its type. Text and items go to their own subclasses through Moshi.
 * Every other type, including a missing one, is offered to Moshi's CommonBodyParts adapter and
 * wrapped as CommonParts. Errors are logged and rethrown, and toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.CommonBodyParts
import jp.miratia.dto.topic.TopicDetailDTO
import app.logging.AppLog
import java.lang.reflect.Type

class TopicBodyPartsAdapter(private val moshi: Moshi) : JsonAdapter<TopicDetailDTO.TopicBodyParts>() {

    companion object {
        /**
         * This factory matches only TopicBodyParts itself, so the subclass and CommonBodyParts
         * lookups below are served by other adapters.
         */
        val factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return when (type) {
                    TopicDetailDTO.TopicBodyParts::class.java -> TopicBodyPartsAdapter(moshi)
                    else -> null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TopicDetailDTO.TopicBodyParts?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): TopicDetailDTO.TopicBodyParts? {
        return try {
            val map = reader.readJsonValue() as Map<String, Any>?
            when (map?.get("type") as String?) {
                "text" -> moshi.adapter(TopicDetailDTO.TopicBodyParts.Text::class.java).fromJsonValue(map)
                "items" -> moshi.adapter(TopicDetailDTO.TopicBodyParts.TopicItems::class.java).fromJsonValue(map)
                else -> moshi.adapter(CommonBodyParts::class.java).fromJsonValue(map)?.run {
                    TopicDetailDTO.TopicBodyParts.CommonParts(this)
                } ?: TopicDetailDTO.TopicBodyParts.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }
}
