/*
 * One event entry decoded by Moshi, where each @Json annotation maps a snake_case key to its
 * property; Serializable lets it be written out with Java serialization together with its labels.
 */
package jp.miratia.dto.event

import com.squareup.moshi.Json
import java.io.Serializable

data class EventListItemDTO(
    val id: Int,
    val title: String,
    @Json(name = "list_image_url") val listImageUrl: String,
    @Json(name = "main_image_url") val mainImageUrl: String,
    @Json(name = "main_image_size_ratio") val mainImageSizeRatio: Float,
    val term: String,
    @Json(name = "area_name") val areaName: String,
    @Json(name = "is_held") val isHeld: Boolean,
    @Json(name = "is_new") val isNew: Boolean,
    @Json(name = "is_pickup") val isPickup: Boolean,
    val labels: List<Label>): Serializable {
        /**
         * Label is also Serializable, because serializing the parent event fails if any nested
         * object is not.
         */
        data class Label(val name: String, val color: String): Serializable
    }
