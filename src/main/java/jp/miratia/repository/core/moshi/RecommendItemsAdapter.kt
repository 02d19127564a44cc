package jp.miratia.repository.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.item.RecommendItemsDTO
import app.logging.AppLog

/**
 * ユーザのオススメ系アイテムのJson表現に対して
 * ・ entityIds の各要素に対して先頭に付与してあるプレフィックス "miratia_item_" を除去し
 *   Intパース可能であれば Int に変換して保持するようにしてある
 */
class RecommendItemsAdapter : JsonAdapter<RecommendItemsDTO>() {

    /**
     * JsonReader から RecommendItemsDTO オブジェクトを読み出す
     * @see JsonAdapter.fromJson
     */
    override fun fromJson(reader: JsonReader): RecommendItemsDTO {
        // Reads the "entity.ids" list and strips the "miratia_item_" prefix, e.g.
        // "miratia_item_42" becomes 42. Entries that don't parse as Int are dropped, a missing
        // list gives an empty list, and a non-string element throws.
        return try {
            val dist = reader.readJsonValue() as Map<*, *>?
            val items = (dist?.get("entity.ids") as ArrayList<*>?)?.mapNotNull { item ->
                (item as String).removePrefix("miratia_item_").toIntOrNull()
            } ?: emptyList()
            RecommendItemsDTO(recommendItemIds = items)
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    /**
     * RecommendItemsDTO オブジェクトを JsonWriter に書き込む
     * @see JsonAdapter.toJson
     */
    override fun toJson(writer: JsonWriter, value: RecommendItemsDTO?) {
        writeRecommendItems(writer, value)
    }

    fun writeRecommendItems(writer: JsonWriter, dto: RecommendItemsDTO?) {
        AppLog.warning("toJson method not supported")
    }

    companion object {
        private val FACTORY = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Matches the exact RecommendItemsDTO type only, so other types fall through to
                // later factories.
                if (type == RecommendItemsDTO::class.java) {
                    return RecommendItemsAdapter()
                }
                return null
            }
        }

        val factory: JsonAdapter.Factory
            get() = FACTORY
    }
}
