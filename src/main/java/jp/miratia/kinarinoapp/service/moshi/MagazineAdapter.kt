/*
 * Decodes a magazine list entry by reading the JSON object as a map and dispatching on its "type"
 * string to one of three MagazineDTO wrappers. Each wrapper is built from the nested "content"
 * value, decoded with the Moshi that the companion factory passes in. Unknown or missing types
 * yield MagazineDTO.Undefined instead of failing.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.magazine.MagazineDTO
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.magazine.SalonDTO
import java.lang.reflect.Type

class MagazineAdapter(private val moshi: Moshi) : JsonAdapter<MagazineDTO>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? = when {
                // Exact class match only; null tells Moshi that this factory does not handle the
                // requested type.
                type == MagazineDTO::class.java -> MagazineAdapter(moshi)
                else -> null
            }
        }
    }

    override fun toJson(writer: JsonWriter, dto: MagazineDTO?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): MagazineDTO {
        return try {
            val value = reader.readJsonValue() as Map<*, *>?
            val content = value?.get("content")
            // A known type whose content decodes to null throws NullPointerException naming that
            // type. For example, a "salon" entry with null-decoding content fails and is logged,
            // while a "video" entry becomes Undefined.
            when (value?.get("type") as String?) {
                "magazine_group" -> MagazineDTO.MagazineIndex(
                    moshi.adapter(MagazineIndexDTO::class.java).fromJsonValue(content)
                        ?: throw NullPointerException("magazine_group")
                )

                "salon" -> MagazineDTO.Salon(
                    moshi.adapter(SalonDTO.Salon::class.java).fromJsonValue(content)
                        ?: throw NullPointerException("salon")
                )

                "magazine" -> MagazineDTO.Magazine(
                    moshi.adapter(MagazineListItemDTO::class.java).fromJsonValue(content)
                        ?: throw NullPointerException("magazine")
                )

                else -> MagazineDTO.Undefined
            }
        } catch (e: Exception) {
            // Every failure, including the casts and the null checks above, is logged and then
            // rethrown to the caller.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

}
