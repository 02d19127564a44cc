/*
 * Maps a gift-listing response from snake_case JSON keys through Moshi's @Json names. The response
 * holds one page of mall items, an optional header with price and category filters, and an
 * optional more button that opens a modal of gift tabs. Each tab lists gift types, each with a
 * search condition and a row width. ModalContent and the types nested in it implement
 * java.io.Serializable, while the outer response, header and button types do not.
 */
package jp.miratia.dto.gift

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.KeyValueDTO
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.item.MallItemDTO

/**
 * totalCount is read as a string, not a number, and isLastPage comes straight from the JSON for
 * the InfiniteScrollingDTO contract.
 */
class ChristmasGiftDTO(
    @Json(name = "is_last_page")
    override val isLastPage: Boolean,
    @Json(name = "total_count")
    val totalCount: String,
    val header: Header?,
    val items: List<MallItemDTO>,
    val catalyst: CatalystTrackStateDTO,
    @Json(name = "more_button")
    val moreButton: MoreButton?
) : InfiniteScrollingDTO {

    /**
     * A null header with an empty items list gives false, even when isLastPage is false.
     */
    override val hasContents: Boolean
        get() = header != null || items.isNotEmpty()

    data class Header(
        val title: String,
        @Json(name = "cover_image")
        val coverImage: ImageDTO,
        val overview: String,
        val prices: List<Price>,
        val categories: List<Category>
    ) {

        // Price and Category both implement this interface, so callers can read their labels
        // through one type.
        interface Condition {
            val label: String
        }

        // Either price bound may be null, whereas Category always carries a parameter but may lack
        // a catalyst.
        data class Price(
            override val label: String,
            @Json(name = "min_price_parameter")
            val minPriceParameter: KeyValueDTO?,
            @Json(name = "max_price_parameter")
            val maxPriceParameter: KeyValueDTO?,
            val catalyst: CatalystTrackActionDTO
        ) : Condition

        data class Category(
            override val label: String,
            @Json(name = "parameter")
            val parameter: KeyValueDTO,
            val catalyst: CatalystTrackActionDTO?
        ) : Condition

    }

    data class MoreButton(
        val titles: List<String>,
        val catalyst: CatalystTrackActionDTO,
        @Json(name = "modal_content")
        val modalContent: ModalContent
    ) {

        data class ModalContent(
            @Json(name = "initialize_key")
            val initializeKey: GiftSectionKey,
            @Json(name = "tab_infos")
            val tabInfos: List<TabInfo>,
            val catalyst: CatalystTrackStateDTO
        ) : Serializable {

            data class TabInfo(
                val name: String,
                @Json(name = "transition_key")
                val transitionKey: GiftSectionKey,
                val catalyst: CatalystTrackActionDTO,
                val gifts: List<GiftType>
            ) : Serializable {

                data class GiftType(
                    val name: String?,
                    val image: ImageDTO,
                    @Json(name = "search_condition")
                    val searchCondition: MallSearchItemsConditionDTO,
                    @Json(name = "search_result_title")
                    val searchResultTitle: String,
                    @Json(name = "row_type")
                    val rowType: RowType,
                    val catalyst: CatalystTrackActionDTO
                ) : Serializable {

                    /**
                     * spanRatio is the share of a row an entry takes: FullWidth takes 1f, and
                     * HalfWidth takes 0.5f, so two half-width entries fill one row.
                     */
                    enum class RowType(val spanRatio: Float) {
                        @Json(name = "full_width")
                        FullWidth(1f),
                        @Json(name = "half_width")
                        HalfWidth(0.5f)
                    }

                    // Computed once at construction: true when the name has visible text
                    val isNameExist: Boolean = !name.isNullOrBlank()
                }
            }

            /**
             * Only the two listed JSON strings map to a key, and Moshi's enum adapter rejects any
             * other value when parsing.
             */
            enum class GiftSectionKey {
                @Json(name = "christmas_gift")
                ChristmasGift,
                @Json(name = "home_christmas")
                HomeChristmas
            }
        }
    }
}
