/*
 * Builds a PressDetailDTO.Press from one JSON object by pulling each snake_case key out through
 * Gson's deserialization context into the constructor's named parameters. The type field is
 * deserialized first and then decides which AdditionalInfo subclass the additional_info object is
 * read as, so the same key carries differently shaped data for each press type. Nested values such
 * as parts, the catalyst object and the type itself go through the context, so adapters registered
 * for those classes apply. Failures are logged with the input JSON and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO
import timber.log.Timber

/**
 * @see PressDetailDTO.Press
 */
class PressDetailJsonDeserializer : JsonDeserializer<PressDetailDTO.Press> {
    /**
     * json must be a JSON object; otherwise asJsonObject throws IllegalStateException, which the
     * catch logs and rethrows.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressDetailDTO.Press {
        // The try covers the whole construction, so a failure in any field, including a malformed
        // part or additional_info, reaches the single log-and-rethrow path below.
        try {
            // let only binds json to it. Each field calls it.asJsonObject again and reads one key
            // from that object.
            return json.let {
                // type is read before the constructor call because additionalInfo is chosen from
                // it further down, in the same expression.
                val type = context.deserialize<PressDTO.PressType>(
                    it.asJsonObject.get("type"),
                    PressDTO.PressType::class.java
                )

                // Only cover_url and cover_aspect_ratio have defaults: a missing or JSON null
                // value becomes "" and 1F. The bare false after bookmarksCount is never read from
                // JSON; it fills existMyPocket, the parameter at that position, on every press.
                PressDetailDTO.Press(
                    advertiserInfo = context.deserialize(
                        it.asJsonObject.get("advertiser_info"),
                        String::class.java
                    ),
                    date = context.deserialize(
                        it.asJsonObject.get("date"),
                        String::class.java
                    ),
                    userAvatar = context.deserialize(
                        it.asJsonObject.get("user_avatar"),
                        String::class.java
                    ),
                    partsArray = it.asJsonObject.get("parts_array").asJsonArray.map { partJson ->
                        context.deserialize<PressDetailDTO.Press.Part>(
                            partJson,
                            PressDetailDTO.Press.Part::class.java
                        )
                    },
                    isAd = context.deserialize(
                        it.asJsonObject.get("is_ad"),
                        java.lang.Boolean.TYPE
                    ),
                    userName = context.deserialize(
                        it.asJsonObject.get("user_name"),
                        String::class.java
                    ),
                    eyeCatchUrl = context.deserialize(
                        it.asJsonObject.get("eye_catch_url"),
                        String::class.java
                    ),
                    coverUrl = context.deserialize<String>(
                        it.asJsonObject.get("cover_url"),
                        String::class.java
                    )
                        ?: "",
                    coverAspectRatio = context.deserialize(
                        it.asJsonObject.get("cover_aspect_ratio"),
                        java.lang.Float.TYPE
                    )
                        ?: 1F,
                    title = context.deserialize(
                        it.asJsonObject.get("title"),
                        String::class.java
                    ),
                    pickupImageUrl = context.deserialize(
                        it.asJsonObject.get("pickup_image_url"),
                        String::class.java
                    ),
                    pickupTitle = context.deserialize(
                        it.asJsonObject.get("pickup_title"),
                        String::class.java
                    ),
                    webUrl = context.deserialize(
                        it.asJsonObject.get("web_url"),
                        String::class.java
                    ),
                    isBookmarked = context.deserialize(
                        it.asJsonObject.get("is_bookmarked"),
                        java.lang.Boolean.TYPE
                    ),
                    bookmarksCount = context.deserialize(
                        it.asJsonObject.get("bookmarks_count"),
                        Integer.TYPE
                    ),
                    false,
                    ranking = context.deserialize(
                        it.asJsonObject.get("ranking"),
                        String::class.java
                    ),
                    id = context.deserialize(
                        it.asJsonObject.get("id"),
                        Integer.TYPE
                    ),
                    introduction = context.deserialize(
                        it.asJsonObject.get("introduction"),
                        String::class.java
                    ),
                    labelTitle = context.deserialize(
                        it.asJsonObject.get("label_title"),
                        String::class.java
                    ),
                    totalCharacterCount = context.deserialize(
                        it.asJsonObject.get("total_character_count"),
                        Integer.TYPE
                    ),
                    requireItemsRequest = context.deserialize(
                        it.asJsonObject.get("require_items_request"),
                        java.lang.Boolean.TYPE
                    ),
                    type = type,
                    additionalInfo = when (type) {
                        // Each known press type reads the same additional_info key as its own
                        // AdditionalInfo subclass. For example, a type of Special yields a
                        // PressSpecialAdditionalInfo, filled from whatever fields that class
                        // declares.
                        PressDTO.PressType.Normal -> context.deserialize(
                            it.asJsonObject.get("additional_info"),
                            AdditionalInfo.PressNormalAdditionalInfo::class.java
                        )
                        PressDTO.PressType.Special -> context.deserialize(
                            it.asJsonObject.get("additional_info"),
                            AdditionalInfo.PressSpecialAdditionalInfo::class.java
                        )
                        // The two salon types are kept apart: SalonNormal and SalonSerialization
                        // read into different classes even though both come from the same key.
                        PressDTO.PressType.SalonNormal -> context.deserialize(
                            it.asJsonObject.get("additional_info"),
                            AdditionalInfo.SalonPressNormalAdditionalInfo::class.java
                        )
                        PressDTO.PressType.SalonSerialization -> context.deserialize(
                            it.asJsonObject.get("additional_info"),
                            AdditionalInfo.SalonPressSerializationAdditionalInfo::class.java
                        )
                        // As in the other branches, a missing additional_info key hands null to
                        // the context, and Gson's fromJson returns null for a null tree.
                        PressDTO.PressType.RichPremiumTieUp -> context.deserialize(
                            it.asJsonObject.get("additional_info"),
                            AdditionalInfo.RichPremiumTieUpAdditionalInfo::class.java
                        )
                        // Selection is the last mapped type. Any other PressType value takes the
                        // else branch, which sets AdditionalInfo.Undefined without reading
                        // additional_info at all.
                        PressDTO.PressType.Selection -> context.deserialize(
                            it.asJsonObject.get("additional_info"),
                            AdditionalInfo.PressSelectionAdditionalInfo::class.java
                        )
                        else -> AdditionalInfo.Undefined
                    },
                    catalyst = context.deserialize(
                        it.asJsonObject.get("catalyst"),
                        CatalystTrackActionDTO::class.java
                    ),
                    userProfile = context.deserialize(
                        it.asJsonObject.get("user_profile"),
                        String::class.java,
                    ),
                    userId = context.deserialize(
                        it.asJsonObject.get("user_id"),
                        Integer.TYPE
                    ),
                )
            }
        } catch (e: Exception) {
            // The log line holds both the exception and the full input JSON. The exception is then
            // rethrown unchanged, so Gson passes it on to its caller.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
