/*
 * Holds a three-level category tree read from JSON by Moshi, with the snake_case keys mapped to
 * fields by @Json names. Each level implements ItemSearchConditionQueryDTO through its parameter
 * and catalystParameters overrides, and each non-leaf level holds a list of the next level.
 */
package jp.miratia.dto.category

import com.squareup.moshi.Json
import jp.miratia.dto.core.ItemSearchConditionQueryDTO
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Root level, the only one with analytics parameters and a catalyst tracking object; its image URL
 * may be null.
 */
data class Category1(
    val category2s: List<Category2>,
    override val parameter: KeyValueDTO,
    val name: String,
    @Json(name = "fixed_name")
    val fixedName: String,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "analytics_parameters")
    val analyticsParameters: Map<String, Any>?,
    @Json(name = "catalyst_parameters")
    override val catalystParameters: List<KeyValueDTO>,
    val catalyst: CatalystTrackActionDTO?
) : ItemSearchConditionQueryDTO {
    /**
     * The image URL is non-null here, unlike the root level's.
     */
    data class Category2(
        val category3s: List<Category3>,
        override val parameter: KeyValueDTO,
        val name: String,
        @Json(name = "fixed_name")
        val fixedName: String,
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "catalyst_parameters")
        override val catalystParameters: List<KeyValueDTO>
    ) : ItemSearchConditionQueryDTO {
        /**
         * Leaf level, which has no child list and no image URL.
         */
        data class Category3(
            val name: String,
            @Json(name = "fixed_name")
            val fixedName: String,
            override val parameter: KeyValueDTO,
            @Json(name = "catalyst_parameters")
            override val catalystParameters: List<KeyValueDTO>
        ) : ItemSearchConditionQueryDTO
    }
}
