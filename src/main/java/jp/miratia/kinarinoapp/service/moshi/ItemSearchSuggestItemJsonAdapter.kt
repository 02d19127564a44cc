/*
 * Converts ItemSearchSuggestItemDTO to and from JSON. When reading, it selects the transition_info
 * DTO by the "result_type" string; when writing, it selects by the runtime subtype of
 * transitionInfo. Reading loads the object into a map, requires string title and sub_title in
 * every branch, and decodes transition_info with the adapter for the chosen subtype. Writing emits
 * title, sub_title and result_type, then lets writeTransitionInfo add transition_info for the four
 * known subtypes. The factory binds the adapter to the exact DTO class, and both directions log an
 * exception before rethrowing it.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import java.lang.reflect.Type

class ItemSearchSuggestItemJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<ItemSearchSuggestItemDTO>() {

    companion object {
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Only the exact DTO class matches; returning null defers to the other factories.
                return if (type == ItemSearchSuggestItemDTO::class.java) {
                    ItemSearchSuggestItemJsonAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ItemSearchSuggestItemDTO?) = writer.writeSuggestItem(value)

    override fun fromJson(reader: JsonReader): ItemSearchSuggestItemDTO? {
        try {
            // The full value is read first, so the reader moves past the object even when a branch
            // throws later.
            val m = reader.readJsonValue() as Map<*, *>?

            return when (m?.get("result_type") as String?) {
                "free_word" -> {
                    // Example: result_type "free_word" with string title and sub_title and a
                    // transition_info object gives ResultType.FreeWord with FreeWord info. If the
                    // FreeWord adapter returns null, the NullPointerException carries the message
                    // "free_word".
                    ItemSearchSuggestItemDTO(
                        title = (m?.get("title") as String?) ?: throw(NullPointerException("title")),
                        subTitle = (m?.get("sub_title") as String?) ?: throw(NullPointerException("sub_title")),
                        resultType = ItemSearchSuggestItemDTO.ResultType.FreeWord,
                        transitionInfo = moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.FreeWord::class.java)
                            .fromJsonValue(m?.get("transition_info"))
                            ?: throw(NullPointerException("free_word"))
                    )
                }
                "category" -> {
                    ItemSearchSuggestItemDTO(
                        title = (m?.get("title") as String?) ?: throw(NullPointerException("title")),
                        subTitle = (m?.get("sub_title") as String?) ?: throw(NullPointerException("sub_title")),
                        resultType = ItemSearchSuggestItemDTO.ResultType.Category,
                        transitionInfo = moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.Category::class.java)
                            .fromJsonValue(m?.get("transition_info"))
                            ?: throw(NullPointerException("category"))
                    )
                }
                "brand" -> {
                    ItemSearchSuggestItemDTO(
                        title = (m?.get("title") as String?) ?: throw(NullPointerException("title")),
                        subTitle = (m?.get("sub_title") as String?) ?: throw(NullPointerException("sub_title")),
                        resultType = ItemSearchSuggestItemDTO.ResultType.Brand,
                        transitionInfo = moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.Brand::class.java)
                            .fromJsonValue(m?.get("transition_info"))
                            ?: throw(NullPointerException("brand"))
                    )
                }
                "store" -> {
                    ItemSearchSuggestItemDTO(
                        title = (m?.get("title") as String?) ?: throw(NullPointerException("title")),
                        subTitle = (m?.get("sub_title") as String?) ?: throw(NullPointerException("sub_title")),
                        resultType = ItemSearchSuggestItemDTO.ResultType.Store,
                        transitionInfo = moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.Store::class.java)
                            .fromJsonValue(m?.get("transition_info"))
                            ?: throw(NullPointerException("store"))
                    )
                }
                else -> {
                    // Unknown types still require title and sub_title but skip transition_info,
                    // pairing ResultType.Undefined with TransitionInfo.Undefined.
                    ItemSearchSuggestItemDTO(
                        title = (m?.get("title") as String?) ?: throw(NullPointerException("title")),
                        subTitle = (m?.get("sub_title") as String?) ?: throw(NullPointerException("sub_title")),
                        resultType = ItemSearchSuggestItemDTO.ResultType.Undefined,
                        transitionInfo = ItemSearchSuggestItemDTO.TransitionInfo.Undefined
                    )
                }
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    /**
     * A null dto returns at once without calling any writer method.
     */
    fun JsonWriter.writeSuggestItem(dto: ItemSearchSuggestItemDTO?) {
        dto ?: return
        try {
           // result_type is converted before beginObject, so a failed or null conversion throws
           // before any object is opened on the writer.
           val type = moshi.adapter(ItemSearchSuggestItemDTO.ResultType::class.java)
                .toJsonValue(dto.resultType)
                   ?: throw(IllegalArgumentException("result_type"))

            beginObject()
            name("title").value(dto.title)
            name("sub_title").value(dto.subTitle)
            name("result_type").jsonValue(type)
            // The output field order is title, sub_title, result_type, then transition_info when
            // present.
            writeTransitionInfo(dto.transitionInfo)
            endObject()
        } catch (e: Exception) {
            AppLog.error("toJson failed: $e")
            throw e
        }
    }

    /**
     * Each known subtype is serialized by its own class adapter into a plain JSON value.
     * Undefined, null or any other subtype gives null, and then no transition_info name is
     * written.
     */
    private fun JsonWriter.writeTransitionInfo(info: ItemSearchSuggestItemDTO.TransitionInfo?) {
        try {
            val content = when (info) {
                is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
                    moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.Store::class.java).toJsonValue(info)
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
                    moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.Brand::class.java).toJsonValue(info)
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
                    moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.Category::class.java).toJsonValue(info)
                }
                is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
                    moshi.adapter(ItemSearchSuggestItemDTO.TransitionInfo.FreeWord::class.java).toJsonValue(info)
                }
                else -> null
            }
            if (content != null) {
                // jsonValue writes the map or value produced by toJsonValue as nested JSON under
                // this name.
                name("transition_info").jsonValue(content)
            }
        } catch (e: Exception) {
            AppLog.error("writeTransitionInfo failed: $e")
            throw e
        }
    }
}
