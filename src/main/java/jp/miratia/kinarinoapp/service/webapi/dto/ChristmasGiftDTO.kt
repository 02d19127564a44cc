/*
 * Describes one page of a gift listing read from JSON: an optional header with a cover image and
 * price ranges, the items, tracking data, and an optional button that opens a tabbed modal. Moshi
 * @Json annotations map the snake_case keys to these properties. The modal content and every class
 * nested under it are declared Serializable, and their enums also carry Gson @SerializedName, so
 * Moshi and Gson read the same key strings.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import com.squareup.moshi.Json
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChristmasGiftDTO(
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    @Json(name = "total_count") val totalCount: String,
    val header: Header?,
    val items: List<MallItemDTO>,
    val catalyst: CatalystTrackStateDTO,
    @Json(name = "more_button") val moreButton: MoreButton?,
) : InfiniteScrollingDTO {
    /**
     * A page counts as having content when it has a header or at least one item, for example
     * header null with an empty item list gives false.
     */
    override val hasContents: Boolean
        get() = header != null || items.isNotEmpty()

    data class Header(
        val title: String,
        @Json(name = "cover_image") val coverImage: ImageDTO,
        val overview: String,
        val prices: List<Price>,
    ) {
        // Either price bound may be null, so a range can be open on one side.
        data class Price(
            val label: String,
            @Json(name = "min_price") val minPrice: Int?,
            @Json(name = "max_price") val maxPrice: Int?,
            val catalyst: CatalystTrackActionDTO,
        )
    }

    data class MoreButton(
        val titles: List<String>,
        val catalyst: CatalystTrackActionDTO,
        @Json(name = "modal_content") val modalContent: ModalContent,
    ) {
        /**
         * initializeKey names the gift section the modal starts on, and each tab's transitionKey
         * uses the same two keys.
         */
        data class ModalContent(
            @Json(name = "initialize_key") val initializeKey: GiftSectionKey,
            @Json(name = "tab_infos") val tabInfos: List<TabInfo>,
            val catalyst: CatalystTrackStateDTO,
        ) : Serializable {
            enum class GiftSectionKey {
                @Json(name = "christmas_gift") @SerializedName("christmas_gift") ChristmasGift,
                @Json(name = "home_christmas") @SerializedName("home_christmas") HomeChristmas,
            }

            data class TabInfo(
                val name: String,
                @Json(name = "transition_key") val transitionKey: GiftSectionKey,
                val catalyst: CatalystTrackActionDTO,
                val gifts: List<GiftType>,
            ) : Serializable {
                data class GiftType(
                    val name: String?,
                    val image: ImageDTO,
                    @Json(name = "search_condition") val searchCondition: MallSearchItemsConditionDTO,
                    @Json(name = "search_result_title") val searchResultTitle: String,
                    @Json(name = "row_type") val rowType: RowType,
                    val catalyst: CatalystTrackActionDTO,
                ) : Serializable {
                    /**
                     * Computed once when the object is built, so a null, empty or whitespace-only
                     * name gives false.
                     */
                    val isNameExist = !name.isNullOrBlank()

                    /**
                     * Decides whether a gift entry is laid out at full or half width.
                     */
                    enum class RowType {
                        @Json(name = "full_width") @SerializedName("full_width") FullWidth,
                        @Json(name = "half_width") @SerializedName("half_width") HalfWidth,
                    }
                }
            }
        }
    }
}
