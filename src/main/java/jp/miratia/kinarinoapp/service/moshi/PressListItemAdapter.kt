/*
 * Converts article list items between JSON objects with snake_case keys and PressListItemDTO,
 * field by field. fromJson buffers the object into a map and decodes each key with a Moshi adapter
 * for its type, throwing when a required key is missing. It reads "type" first so that
 * "additional_info" can be decoded with the matching subtype. writePressListItem writes the same
 * keys back. It hands additional_info to writeAdditionalInfo, which picks the adapter from the
 * stored info's runtime subclass, and hands the catalyst to writeTrackAction. The companion
 * factory offers this adapter only for the exact PressListItemDTO class.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.common2.writeTrackAction
import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressDTO.PressType
import jp.miratia.dto.press.PressListItemDTO

class PressListItemAdapter(private val moshi: Moshi) : JsonAdapter<PressListItemDTO>() {
    companion object {
        /**
         * Null for any other type lets Moshi try its next factory.
         */
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return if (type == PressListItemDTO::class.java) {
                    PressListItemAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Encodes the info with the adapter for its runtime subclass, mirroring the type-based choice
     * in fromJson. The resulting value is then spliced into the current object with jsonValue.
     */
    private fun writeAdditionalInfo(writer: JsonWriter, info: AdditionalInfo?) {
        try {
            val jsonValue = when (info) {
                is AdditionalInfo.PressNormalAdditionalInfo -> {
                    moshi.adapter(AdditionalInfo.PressNormalAdditionalInfo::class.java).toJsonValue(info)
                }
                is AdditionalInfo.PressSpecialAdditionalInfo -> {
                    moshi.adapter(AdditionalInfo.PressSpecialAdditionalInfo::class.java).toJsonValue(info)
                }
                is AdditionalInfo.SalonPressNormalAdditionalInfo -> {
                    moshi.adapter(AdditionalInfo.SalonPressNormalAdditionalInfo::class.java).toJsonValue(info)
                }
                is AdditionalInfo.SalonPressSerializationAdditionalInfo -> {
                    moshi.adapter(AdditionalInfo.SalonPressSerializationAdditionalInfo::class.java).toJsonValue(info)
                }
                is AdditionalInfo.RichPremiumTieUpAdditionalInfo -> {
                    moshi.adapter(AdditionalInfo.RichPremiumTieUpAdditionalInfo::class.java).toJsonValue(info)
                }
                is AdditionalInfo.PressSelectionAdditionalInfo -> {
                    moshi.adapter(AdditionalInfo.PressSelectionAdditionalInfo::class.java).toJsonValue(info)
                }
                else -> {
                    // Undefined or null
                    null
                }
            }

            // Undefined and null give no value, so the "additional_info" key is left out entirely
            // rather than written as null.
            if (jsonValue != null) {
                writer.name("additional_info").jsonValue(jsonValue)
            }
        } catch (e: Exception) {
            AppLog.error("writeAdditionalInfo failed: $e")
            throw e
        }

    }

    override fun toJson(writer: JsonWriter, dto: PressListItemDTO?) {
        this.writePressListItem(writer, dto)
    }

    override fun fromJson(reader: JsonReader): PressListItemDTO? {
        try {
            // A JSON null returns null before any field is read. A non-object value fails the cast
            // and is logged and rethrown below.
            val map = reader.readJsonValue() as Map<String, Any?>?
            map ?: return null

            // type は additional_info の読み分けにも使う
            val pressType: PressType

            // Each required key throws a NullPointerException naming that key when it is absent or
            // null; optional keys pass null through. Numbers come out of readJsonValue as Double
            // and the Int adapters convert them, so 12.0 becomes 12. A missing cover_url becomes
            // an empty string, and a missing cover_aspect_ratio becomes 1f, while 1.5 is narrowed
            // to 1.5f. exist_my_pocket is not read and always starts false.
            return PressListItemDTO(
                id = (moshi.adapter(Int::class.javaPrimitiveType).fromJsonValue(map?.get("id"))?: throw NullPointerException("id")),
                title = (moshi.adapter(String::class.java).fromJsonValue(map?.get("title"))?: throw NullPointerException("title")),
                webUrl = (moshi.adapter(String::class.java).fromJsonValue(map?.get("web_url"))?: throw NullPointerException("web_url")),
                introduction = (moshi.adapter(String::class.java).fromJsonValue(map?.get("introduction"))?: throw NullPointerException("introduction")),
                userName = (moshi.adapter(String::class.java).fromJsonValue(map?.get("user_name"))?: throw NullPointerException("user_name")),
                showUserNameToPressList = (map?.get("show_user_name_to_press_list") as Boolean?),
                eyeCatchUrl = (moshi.adapter(String::class.java).fromJsonValue(map?.get("eye_catch_url"))),
                coverUrl = (moshi.adapter(String::class.java).fromJsonValue(map?.get("cover_url"))?: ""),
                coverAspectRatio = (map?.get("cover_aspect_ratio") as Double?)?.toFloat() ?: 1f,
                isAd = moshi.adapter(Boolean::class.javaPrimitiveType).fromJsonValue(map?.get("is_ad")) ?: throw NullPointerException("is_ad"),
                date = (moshi.adapter(String::class.java).fromJsonValue(map?.get("date"))?: throw NullPointerException("date")),
                userAvatar = moshi.adapter(String::class.java).fromJsonValue(map?.get("user_avatar")),
                bookmarksCount = moshi.adapter(Int::class.javaPrimitiveType).fromJsonValue(map?.get("bookmarks_count")) ?: throw NullPointerException("bookmarks_count"),
                isBookmarked = moshi.adapter(Boolean::class.javaPrimitiveType).fromJsonValue(map?.get("is_bookmarked")) ?: throw NullPointerException("is_bookmarked"),
                existMyPocket = false,
                advertiserInfo = moshi.adapter(String::class.java).fromJsonValue(map?.get("advertiser_info")) ?: throw NullPointerException("advertiser_info"),
                pickupImageUrl = moshi.adapter(String::class.java).fromJsonValue(map?.get("pickup_image_url")),
                pickupTitle = moshi.adapter(String::class.java).fromJsonValue(map?.get("pickup_title")) ?: throw NullPointerException("pickup_title"),
                ranking = moshi.adapter(String::class.java).fromJsonValue(map?.get("ranking")) ?: throw NullPointerException("ranking"),
                labelTitle = moshi.adapter(String::class.java).fromJsonValue(map?.get("label_title")) ?: throw NullPointerException("label_title"),
                serializationNo = moshi.adapter(String::class.java).fromJsonValue(map?.get("serialization_no")),
                type = (moshi.adapter(PressDTO.PressType::class.java).fromJsonValue(map?.get("type"))
                    ?: throw NullPointerException("type")).also { pressType = it },
                additionalInfo = when (pressType) {
                    // Normal and EditorialFavorite share the normal info shape. Any other
                    // PressType falls to Undefined without reading additional_info.
                    PressType.Normal, PressType.EditorialFavorite -> moshi.adapter(AdditionalInfo.PressNormalAdditionalInfo::class.java)
                        .fromJsonValue(map?.get("additional_info"))

                    PressType.Special -> moshi.adapter(AdditionalInfo.PressSpecialAdditionalInfo::class.java)
                        .fromJsonValue(map?.get("additional_info"))

                    PressType.SalonNormal -> moshi.adapter(AdditionalInfo.SalonPressNormalAdditionalInfo::class.java)
                        .fromJsonValue(map?.get("additional_info"))

                    PressType.SalonSerialization -> moshi.adapter(AdditionalInfo.SalonPressSerializationAdditionalInfo::class.java)
                        .fromJsonValue(map?.get("additional_info"))

                    PressType.RichPremiumTieUp -> moshi.adapter(AdditionalInfo.RichPremiumTieUpAdditionalInfo::class.java)
                        .fromJsonValue(map?.get("additional_info"))

                    PressType.Selection -> moshi.adapter(AdditionalInfo.PressSelectionAdditionalInfo::class.java)
                        .fromJsonValue(map?.get("additional_info"))

                    else -> AdditionalInfo.Undefined
                },
                catalyst = map?.get("catalyst")?.let {
                    // The catalyst adapter is called only when the key is present and non-null;
                    // otherwise catalyst is null.
                    moshi.adapter(
                        CatalystTrackActionDTO::class.java
                    ).fromJsonValue(it)
                },
            )
        } catch (e: Exception) {
            // Any failure, including the NullPointerException for a missing required key, is
            // logged and rethrown to the caller.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    private fun writePressListItem(writer: JsonWriter, dto: PressListItemDTO?) {
        // A null item is written as a JSON null.
        if (dto == null) {
            writer.nullValue()
            return
        }
        try {
            // The type is converted before beginObject, so a failure here throws before any part
            // of this item is written. A null conversion result raises IllegalArgumentException.
            val type =
                (moshi.adapter(PressType::class.java).toJsonValue(dto.type)
                    ?: throw IllegalArgumentException("type"))

            with(writer) {
                with(dto) {
                    beginObject()
                    name("id").value(id)
                    name("title").value(title)
                    name("web_url").value(webUrl)
                    name("introduction").value(introduction)
                    name("user_name").value(userName)
                    // This nullable flag is passed to value() even when null. By contrast,
                    // eye_catch_url, user_avatar, pickup_image_url and serialization_no below are
                    // skipped when null.
                    name("show_user_name_to_press_list").value(showUserNameToPressList)
                    if (eyeCatchUrl != null) {
                        name("eye_catch_url").value(eyeCatchUrl)
                    }
                    name("cover_url").value(coverUrl)
                    name("cover_aspect_ratio").value(coverAspectRatio)
                    name("is_ad").value(isAd)
                    name("date").value(date)
                    if (userAvatar != null) {
                        name("user_avatar").value(userAvatar)
                    }
                    name("bookmarks_count").value(bookmarksCount)
                    name("is_bookmarked").value(isBookmarked)
                    // Written here, but fromJson ignores this key and always sets false, so the
                    // value does not survive a round trip.
                    name("exist_my_pocket").value(existMyPocket)
                    name("advertiser_info").value(advertiserInfo)
                    if (pickupImageUrl != null) {
                        name("pickup_image_url").value(pickupImageUrl)
                    }
                    name("pickup_title").value(pickupTitle)
                    name("ranking").value(ranking)
                    name("label_title").value(labelTitle)
                    if (serializationNo != null) {
                        name("serialization_no").value(serializationNo)
                    }
                    name("type").jsonValue(
                        type
                    )
                    // The additional_info key may be omitted by writeAdditionalInfo; the catalyst
                    // key is left to the writeTrackAction extension.
                    writeAdditionalInfo(writer, additionalInfo)
                    writer.writeTrackAction("catalyst", catalyst)
                    endObject()
                }
            }
        } catch (e: Exception) {
            // Logged and rethrown to the caller of toJson.
            AppLog.error("toJson failed: $e")
            throw e
        }
    }
}
