/*
 * Builds a PressElementsDTO from a press JSON object by reading the object into a generic map and
 * pulling each field out by key. Most fields go through Moshi's String, Int or Boolean adapters
 * rather than plain casts, so their conversion and type checks follow those adapters' rules.
 * Required string fields throw NullPointerException naming the key, and optional ones become null
 * or a default. The "type" value chooses the AdditionalInfo subclass used for "additional_info",
 * and the companion factory returns this adapter only for PressElementsDTO.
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
import jp.miratia.dto.press.PressElementsDTO

class PressElementsAdapter(private val moshi: Moshi) :
    JsonAdapter<PressElementsDTO>() {
    override fun fromJson(reader: JsonReader): PressElementsDTO? {
        try {
            // A top-level array or string fails this cast with ClassCastException, which the catch
            // logs and rethrows.
            val map = reader.readJsonValue() as Map<String, Any?>?
            val press_id =
                moshi.adapter(Int::class.java).fromJsonValue(map?.get("id"))
                    ?: throw NullPointerException("id")
            // Required strings use the String adapter and throw NullPointerException with the key
            // name when the key is absent or null.
            val title = moshi.adapter(String::class.java).fromJsonValue(map?.get("title"))
                ?: throw NullPointerException("title")
            val web_url = moshi.adapter(String::class.java).fromJsonValue(map?.get("web_url"))
                ?: throw NullPointerException("web_url")
            val  introduction = moshi.adapter(String::class.java).fromJsonValue(map?.get("introduction")) ?: throw NullPointerException("introduction")
            val user_name = moshi.adapter(String::class.java).fromJsonValue(map?.get("user_name"))
                ?: throw NullPointerException("user_name")
            // The show-user-name flag is cast directly and stays null when absent. A non-boolean
            // value throws ClassCastException.
            val is_show_user_name = map?.get("show_user_name_to_press_list") as Boolean?
            val eye_catch_url = moshi.adapter(String::class.java).fromJsonValue(map?.get("eye_catch_url"))
            // A missing cover URL becomes an empty string instead of failing.
            val cover_url = moshi.adapter(String::class.java).fromJsonValue(map?.get("cover_url")) ?: ""
            // The aspect ratio is cast directly, since readJsonValue stores numbers as Double. A
            // value of 1.5 becomes 1.5f, and a missing key gives 1.0f.
            val aspect_ratio  = (map?.get("cover_aspect_ratio") as Double?)?.toFloat() ?: 1.0f
            val is_ad = moshi.adapter(Boolean::class.java).fromJsonValue(map?.get("is_ad"))
                ?: throw NullPointerException("is_ad")
            val date = moshi.adapter(String::class.java).fromJsonValue(map?.get("date"))
                ?: throw NullPointerException("date")
            val user_avatar = moshi.adapter(String::class.java).fromJsonValue(map?.get("user_avatar"))
            // bookmarks_count arrives as Double and the Int adapter narrows it, so 12.0 gives 12
            // while 12.5 throws JsonDataException.
            val bookmarks_count =
                moshi.adapter(Int::class.java).fromJsonValue(map?.get("bookmarks_count"))
                    ?: throw NullPointerException("bookmarks_count")
            val advertiser_info = moshi.adapter(String::class.java).fromJsonValue(map?.get("advertiser_info"))
                ?: throw NullPointerException("advertiser_info")
            val pickup_image_url = moshi.adapter(String::class.java).fromJsonValue(map?.get("pickup_image_url"))
            val pickup_title = moshi.adapter(String::class.java).fromJsonValue(map?.get("pickup_title"))
                ?: throw NullPointerException("pickup_title")
            val ranking = moshi.adapter(String::class.java).fromJsonValue(map?.get("ranking"))
                ?: throw NullPointerException("ranking")
            val  label_title = moshi.adapter(String::class.java).fromJsonValue(map?.get("label_title")) ?: throw NullPointerException("label_title")
            // serialization_no is optional and passes through as null when absent.
            val serialization_no = moshi.adapter(String::class.java).fromJsonValue(map?.get("serialization_no"))
            // The press type gates which AdditionalInfo subclass reads "additional_info". Normal
            // and EditorialFavorite share one, and any constant not listed gives
            // AdditionalInfo.Undefined.
            val pressType: PressDTO.PressType = moshi.adapter(PressDTO.PressType::class.java).fromJsonValue(map?.get("type")) ?: throw NullPointerException("type")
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
            // The catalyst adapter runs only for a non-null "catalyst" value, leaving the field
            // null otherwise.
            val catalustTrackActionDTO =
                if ((map?.get("catalyst") != null)) {
                    moshi.adapter(CatalystTrackActionDTO::class.java).fromJsonValue(map?.get("catalyst"))
                } else { null }
            // existMyPocket is always false here, because bookmark state is not read from this
            // JSON.
            return PressElementsDTO(
                id = press_id,
                title = title,
                webUrl = web_url,
                introduction = introduction,
                userName = user_name,
                showUserNameToPressList = is_show_user_name,
                eyeCatchUrl = eye_catch_url,
                coverUrl = cover_url,
                coverAspectRatio = aspect_ratio,
                isAd = is_ad,
                date = date,
                userAvatar = user_avatar,
                bookmarksCount = bookmarks_count,
                existMyPocket = false,
                advertiserInfo = advertiser_info,
                pickupImageUrl = pickup_image_url,
                pickupTitle = pickup_title,
                ranking = ranking,
                labelTitle = label_title,
                serializationNo = serialization_no,
                type = pressType,
                additionalInfo = additional_info,
                catalyst = catalustTrackActionDTO,
            )
        } catch (e: Exception) {
            // Logging before rethrowing keeps the failure visible to the Moshi caller, with the
            // exception text in the log.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, value: PressElementsDTO?) {
        writeElements(writer, value)
    }

    fun writeElements(writer: JsonWriter, dto: PressElementsDTO?) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                // Matching is by exact class only. Moshi gets this adapter for PressElementsDTO
                // and null for every other type, meaning it should try the next factory.
                if (type == PressElementsDTO::class.java) {
                    return PressElementsAdapter(moshi)
                }
                return null
            }
        }
    }
}
