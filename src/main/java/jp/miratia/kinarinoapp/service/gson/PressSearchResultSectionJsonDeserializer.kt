/*
 * Chooses the PressSearchResultDTO.Section subclass for one section by its "type": "items" gives
 * SectionItem, "presses" gives SectionPress, and any other value gives Undefined. The object is
 * passed whole to the context for the chosen class, and failures in that step are logged and
 * rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressSearchResultDTO

/**
 * PressSearchResultDTO.Sectionを型によって自動で変換するデシリアライザー
 */
internal class PressSearchResultSectionJsonDeserializer : JsonDeserializer<PressSearchResultDTO.Section> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressSearchResultDTO.Section {
        val jsonObject = json.asJsonObject
        // This read happens before the try. Non-object json, or a missing or null "type", throws
        // here without reaching Timber.e.
        val type = jsonObject.get("type").asString
        return try {
            // Unlike the press part deserializer, a missing "type" never reaches else here. Only a
            // value that is present but unlisted gives Undefined.
            when (type) {
                "items" -> context.deserialize<PressSearchResultDTO.Section.SectionItem>(
                    jsonObject,
                    PressSearchResultDTO.Section.SectionItem::class.java
                )

                "presses" -> context.deserialize<PressSearchResultDTO.Section.SectionPress>(
                    jsonObject,
                    PressSearchResultDTO.Section.SectionPress::class.java
                )

                else -> PressSearchResultDTO.Section.Undefined
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
