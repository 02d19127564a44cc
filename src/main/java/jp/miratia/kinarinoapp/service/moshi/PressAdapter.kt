/*
 * Builds a PressDetailDTO.Press from a press JSON object by reading the object into a generic map
 * and pulling each field out by key. Most string and boolean fields are taken with plain Kotlin
 * casts, while integer fields and nested records go through Moshi adapters. The "type" value picks
 * which AdditionalInfo subclass decodes "additional_info". Required string and boolean keys throw
 * NullPointerException naming the key when missing, optional ones stay null or get a default, and
 * every exception is logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.pressdetail.PressDetailDTO

class PressAdapter(private val moshi: Moshi) :
    JsonAdapter<PressDetailDTO.Press>() {
    override fun fromJson(reader: JsonReader): PressDetailDTO.Press? {
        try {
            // readJsonValue turns JSON numbers into Double, strings into String and booleans into
            // Boolean, which is why the casts below expect those types. A value of another JSON
            // type in a cast field throws ClassCastException rather than NullPointerException.
            val map = reader.readJsonValue() as Map<String, Any?>?
            val advertiser_info = map?.get("advertiser_info") as String? ?: throw NullPointerException("advertiser_info")
            val date = map?.get("date") as String? ?: throw NullPointerException("date")
            val user_avatar = map?.get("user_avatar") as String?
            val parts = ((map?.get("parts_array") as ArrayList<Any>?)?.mapNotNull { moshi.adapter(
                PressDetailDTO.Press.Part::class.java).fromJsonValue(it) } ?: emptyList())
            val is_ad = map?.get("is_ad") as Boolean? ?: throw NullPointerException("is_ad")
            val user_name = map?.get("user_name") as String? ?: throw NullPointerException("user_name")
            val is_show_user_name = map?.get("show_user_name_to_press_list") as Boolean?
            val eye_catch_url = map?.get("eye_catch_url") as String? ?: throw NullPointerException("eye_catch_url")
            val cover_url = map?.get("cover_url") as String? ?: ""
            // Cover fields are optional. A missing "cover_aspect_ratio" becomes 1.0f, and a
            // present one such as 1.5 is narrowed from Double to 1.5f.
            val aspect_ratio  = (map?.get("cover_aspect_ratio") as Double?)?.toFloat() ?: 1.0f
            val title = map?.get("title") as String? ?: throw NullPointerException("title")
            val pickup_image_url = map?.get("pickup_image_url") as String?
            val pickup_title = map?.get("pickup_title") as String? ?: throw NullPointerException("pickup_title")
            val web_url = map?.get("web_url") as String? ?: throw NullPointerException("web_url")
            val is_bookmarked =
                map?.get("is_bookmarked") as Boolean? ?: throw NullPointerException("is_bookmarked")
            // Counts go through the Int adapter because the map holds them as Double. The adapter
            // turns 12.0 into 12 and throws JsonDataException for a fractional value such as 12.5.
            val bookmarks_count =
                moshi.adapter(Int::class.java).fromJsonValue(map?.get("bookmarks_count"))
                    ?: throw NullPointerException("bookmarks_count")
            val ranking = map?.get("ranking") as String? ?: throw NullPointerException("ranking")
            val press_id =
                moshi.adapter(Int::class.java).fromJsonValue(map?.get("id"))
                    ?: throw NullPointerException("id")
            val  introduction = map?.get("introduction") as String? ?: throw NullPointerException("introduction")
            val  label_title = map?.get("label_title") as String? ?: throw NullPointerException("label_title")
            val serialization_no = map?.get("serialization_no") as String?
            val total_character_count =
                moshi.adapter(Int::class.java).fromJsonValue(map?.get("total_character_count"))
                    ?: throw NullPointerException("total_character_count")
            val require_items_request =
                map?.get("require_items_request") as Boolean?
                    ?: throw NullPointerException("require_items_request")
            // The type must decode to a PressType constant, because it decides the additional_info
            // subclass below.
            val pressType: PressDTO.PressType = moshi.adapter(PressDTO.PressType::class.java).fromJsonValue(map?.get("type")) ?: throw NullPointerException("type")
            val salonId = map?.get("user_profile") as String?
            val serialization_volume = (map?.get("user_id") as Double?)?.toInt()
            // Normal and EditorialFavorite share one info class. Any PressType constant not listed
            // here yields AdditionalInfo.Undefined without reading "additional_info".
            val additional_info: AdditionalInfo? =
                when (pressType) {
                    PressDTO.PressType.Normal, PressDTO.PressType.EditorialFavorite ->
                        moshi.adapter(AdditionalInfo.PressNormalAdditionalInfo::class.java).fromJsonValue(map?.get("additional_info"))
                    PressDTO.PressType.Special ->
                        moshi.adapter(AdditionalInfo.PressSpecialAdditionalInfo::class.java).fromJsonValue(map?.get("additional_info"))
                    PressDTO.PressType.SalonNormal ->
                        moshi.adapter(AdditionalInfo.SalonPressNormalAdditionalInfo::class.java).fromJsonValue(map?.get("additional_info"))
                    PressDTO.PressType.SalonSerialization ->
                        moshi.adapter(AdditionalInfo.SalonPressSerializationAdditionalInfo::class.java).fromJsonValue(map?.get("additional_info"))
                    PressDTO.PressType.RichPremiumTieUp ->
                        moshi.adapter(AdditionalInfo.RichPremiumTieUpAdditionalInfo::class.java).fromJsonValue(map?.get("additional_info"))
                    PressDTO.PressType.Selection ->
                        moshi.adapter(AdditionalInfo.PressSelectionAdditionalInfo::class.java).fromJsonValue(map?.get("additional_info"))
                    else -> AdditionalInfo.Undefined
                }
            // The catalyst adapter runs only when the key holds a non-null value, so an absent or
            // null catalyst leaves the field null.
            val catalustTrackActionDTO =
                if ((map?.get("catalyst") != null)) {
                    moshi.adapter(CatalystTrackActionDTO::class.java).fromJsonValue(map?.get("catalyst"))
                 } else { null }
            // existMyPocket is always false for presses decoded here.
            return PressDetailDTO.Press(
                advertiserInfo = advertiser_info,
                date = date,
                userAvatar = user_avatar,
                partsArray = parts,
                isAd = is_ad,
                userName = user_name,
                showUserNameToPressList = is_show_user_name,
                eyeCatchUrl = eye_catch_url,
                coverUrl = cover_url,
                coverAspectRatio = aspect_ratio,
                title = title,
                pickupImageUrl = pickup_image_url,
                pickupTitle = pickup_title,
                webUrl = web_url,
                isBookmarked = is_bookmarked,
                bookmarksCount = bookmarks_count,
                existMyPocket = false,
                ranking = ranking,
                id = press_id,
                introduction = introduction,
                labelTitle = label_title,
                serializationNo = serialization_no,
                totalCharacterCount = total_character_count,
                requireItemsRequest = require_items_request,
                type = pressType,
                additionalInfo = additional_info,
                catalyst = catalustTrackActionDTO,
                userProfile = salonId,
                userId = serialization_volume
            )
        } catch (e: Exception) {
            // The exception is logged and rethrown so the caller still sees which key or cast
            // failed.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, value: PressDetailDTO.Press?) {
        writePress(writer, value)
    }

    fun writePress(writer: JsonWriter, dto: PressDetailDTO.Press?) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                // Only the exact Press class matches. Other types get null, so Moshi falls through
                // to its next factory.
                if (type == PressDetailDTO.Press::class.java) {
                    return PressAdapter(moshi)
                }
                return null
            }
        }
    }
}
