/*
 * Holds one movie item as parsed from JSON by Moshi, with @Json mapping snake_case keys onto the
 * properties and the bookmark fields fulfilling BookmarkStateDTO. The nested sealed Type tells
 * recipe videos from lifestyle videos, with Undefined as a third case. The derived properties read
 * only type and the detail strings, so they stay in step with the data without any stored state.
 */
package jp.miratia.dto.moviecontent

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.bookmark.BookmarkStateDTO

data class MovieContentListItemDTO(
    val id: Int,
    val type: Type,
    val title: String,
    @Json(name = "bookmark_title") val bookmarkTitle: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "video_url") val videoUrl: String,
    @Json(name = "cooking_time_detail") val cookingTimeDetail: String,
    @Json(name = "calorie_detail") val calorieDetail: String,
    val introduction: String,
    @Json(name = "bookmarks_count") override val bookmarksCount: Int,
    @Json(name = "is_bookmarked") override val isBookmarked: Boolean,
    @Json(name = "exist_my_pocket") override val existMyPocket: Boolean?,
    @Json(name = "is_ad") val isAd: Boolean,
    @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>?,
    @Json(name = "label_title") val labelTitle: String,
    val ranking: String,
    val teacher: Teacher,
    @Json(name = "video_aspect_ratio") val videoAspectRatio: Float,
    @Json(name = "has_sound") val hasSound: Boolean
) : Serializable, BookmarkStateDTO {

    /**
     * Each subtype is a singleton object with fixed name and badgeTitle values; it is Serializable
     * so the whole item stays Serializable.
     */
    sealed class Type : Serializable {
        object Recipe: Type() {
            override val name: String = "料理動画"
            override val badgeTitle: String = "レシピ動画"
        }
        object HowTo: Type() {
            override val name: String = "暮らしの動画"
            override val badgeTitle: String = "暮らしの動画"
        }
        object Undefined: Type() {
            override val name: String = "Undefined"
            override val badgeTitle: String = "Undefined"
        }

        abstract val name: String
        abstract val badgeTitle: String
    }

    data class Teacher(
        val name: String,
        @Json(name = "image_url") val imageUrl: String,
    ) : Serializable

    /**
     * True only when type is Recipe and the text is non-empty; a HowTo item with cooking-time text
     * still returns false.
     */
    val shouldDisplayCookingTime: Boolean get() {
        return type is Type.Recipe && cookingTimeDetail.isNotEmpty()
    }

    /**
     * Follows the same Recipe-only rule as shouldDisplayCookingTime, but checks calorieDetail.
     */
    val shouldDisplayCalorie: Boolean get() {
        return type is Type.Recipe && calorieDetail.isNotEmpty()
    }

    /**
     * Appends the fixed suffix to type.name, so Undefined yields "Undefined_再生ページ".
     */
    val pvAnalyticsInputState: String get() {
        return "${type.name}_再生ページ"
    }
}
