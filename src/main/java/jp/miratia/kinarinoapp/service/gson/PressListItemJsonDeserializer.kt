/*
 * Builds a PressListItemDTO from one press JSON object by reading each field through the
 * deserialization context, so registered adapters for nested types and for PressType apply. The
 * parsed type then decides which AdditionalInfo subclass the additional_info member is read as. A
 * few fields get defaults: an absent cover URL becomes an empty string and an absent aspect ratio
 * becomes 1.0. Any exception is logged with the raw JSON and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO.PressType
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.extension.asStringOrNull

class PressListItemJsonDeserializer : JsonDeserializer<PressListItemDTO> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressListItemDTO {
        // Failures are passed with the raw json to Timber.e and rethrown unchanged.
        return try {
            val jsonObject = json.asJsonObject

            // jsonObject[key] returns null for an absent key, and Gson's context returns null for
            // a null element. Whether a field may be absent therefore depends on the type of the
            // constructor parameter it is later passed to.
            val id = context.deserialize<Int>(jsonObject["id"], Int::class.java)
            val title = context.deserialize<String>(jsonObject["title"], String::class.java)
            val webUrl = context.deserialize<String>(jsonObject["web_url"], String::class.java)
            val introduction = context.deserialize<String>(jsonObject["introduction"], String::class.java)
            val userName = context.deserialize<String>(jsonObject["user_name"], String::class.java)
            val eyeCatchUrl = context.deserialize<String>(jsonObject["eye_catch_url"], String::class.java)
            // Example: with cover_url absent or JSON null the read gives null and the elvis turns
            // it into "", so the DTO never holds a null cover URL.
            val coverUrl = context.deserialize<String?>(jsonObject["cover_url"], String::class.java) ?: ""
            // When cover_aspect_ratio is absent this yields null, and the constructor call below
            // replaces it with 1.0F.
            val coverAspectRatio = context.deserialize<Float>(jsonObject["cover_aspect_ratio"], Float::class.java)
            val isAd = context.deserialize<Boolean>(jsonObject["is_ad"], Boolean::class.java)
            val date = context.deserialize<String>(jsonObject["date"], String::class.java)
            // user_avatar and pickup_image_url are requested as nullable and passed on without a
            // default, so absent values stay null.
            val userAvatar = context.deserialize<String?>(jsonObject["user_avatar"], String::class.java)
            val bookmarksCount = context.deserialize<Int>(jsonObject["bookmarks_count"], Int::class.java)
            val isBookmarked = context.deserialize<Boolean>(jsonObject["is_bookmarked"], Boolean::class.java)
            val advertiserInfo = context.deserialize<String>(jsonObject["advertiser_info"], String::class.java)
            val pickupImageUrl = context.deserialize<String?>(jsonObject["pickup_image_url"], String::class.java)
            val pickupTitle = context.deserialize<String>(jsonObject["pickup_title"], String::class.java)
            val ranking = context.deserialize<String>(jsonObject["ranking"], String::class.java)
            val labelTitle = context.deserialize<String>(jsonObject["label_title"], String::class.java)
            // type must be parsed before additional_info, because its value picks the class that
            // member is read into.
            val type = context.deserialize<PressType>(jsonObject["type"], PressType::class.java)
            // Example: a Special press reads additional_info as PressSpecialAdditionalInfo. Any
            // PressType value not listed here skips additional_info entirely and gets
            // AdditionalInfo.Undefined, even if the member is present.
            val additionalInfo: AdditionalInfo = when (type) {
                PressType.Normal -> context.deserialize(
                    jsonObject["additional_info"],
                    AdditionalInfo.PressNormalAdditionalInfo::class.java
                )
                PressType.Special -> context.deserialize(
                    jsonObject["additional_info"],
                    AdditionalInfo.PressSpecialAdditionalInfo::class.java
                )
                PressType.SalonNormal -> context.deserialize(
                    jsonObject["additional_info"],
                    AdditionalInfo.SalonPressNormalAdditionalInfo::class.java
                )
                PressType.SalonSerialization -> context.deserialize(
                    jsonObject["additional_info"],
                    AdditionalInfo.SalonPressSerializationAdditionalInfo::class.java
                )
                PressType.RichPremiumTieUp -> context.deserialize(
                    jsonObject["additional_info"],
                    AdditionalInfo.RichPremiumTieUpAdditionalInfo::class.java
                )
                PressType.Selection -> context.deserialize(
                    jsonObject["additional_info"],
                    AdditionalInfo.PressSelectionAdditionalInfo::class.java
                )
                else -> AdditionalInfo.Undefined
            }
            val catalyst = context.deserialize<CatalystTrackActionDTO>(jsonObject["catalyst"], CatalystTrackActionDTO::class.java)

            // existMyPocket is not in the JSON, so every parsed item starts outside any pocket.
            PressListItemDTO(
                id = id,
                title = title,
                webUrl = webUrl,
                introduction = introduction,
                userName = userName,
                showUserNameToPressList = context.deserialize(jsonObject["show_user_name_to_press_list"], Boolean::class.javaObjectType),
                eyeCatchUrl = eyeCatchUrl,
                coverUrl = coverUrl,
                coverAspectRatio = coverAspectRatio ?: 1.0F,
                isAd = isAd,
                date = date,
                userAvatar = userAvatar,
                bookmarksCount = bookmarksCount,
                isBookmarked = isBookmarked,
                existMyPocket = false,
                advertiserInfo = advertiserInfo,
                pickupImageUrl = pickupImageUrl,
                pickupTitle = pickupTitle,
                ranking = ranking,
                labelTitle = labelTitle,
                serializationNo = jsonObject["serialization_no"].asStringOrNull,
                type = type,
                additionalInfo = additionalInfo,
                catalyst = catalyst
            )
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            // Rethrown so the caller's parse fails. The log line embeds the full element, which
            // shows which list item broke.
            throw e
        }
    }
}
