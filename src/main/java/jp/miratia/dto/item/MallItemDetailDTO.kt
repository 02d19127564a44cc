/*
 * Describes a parsed item detail response: a top-level type, an optional item, a bookmark count,
 * share text and a list of sections. Each section is one subclass of the sealed SectionContent, so
 * a consumer branches on the subclass to render it, and Undefined objects at several levels give a
 * non-null placeholder. Moshi's @Json names map the response's snake_case keys onto the camelCase
 * properties. A few nested types also turn raw theme strings into color or drawable resources, and
 * build a decorated text run from tag links.
 */
package jp.miratia.dto.item

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.category.Category1
import jp.miratia.dto.core.CommonBodyParts
import jp.miratia.dto.core.ContentErrorHeader
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.core.store.DistributorItem
import jp.miratia.dto.item.extension.toSellingStateBackgroundId
import jp.miratia.dto.item.extension.toThemeColorId
import jp.miratia.dto.store.ContentStoreDTO
import jp.miratia.dto.storeletter.StoreLetterDTO

/**
 * item is nullable, so code reading it must handle its absence alongside type. The order of
 * sections is whatever order the list arrives in.
 */
data class MallItemDetailDTO(
        val type: ItemType,
        val item: MallItemDTO?,
        @Json(name = "bookmarks_count")
        val bookmarksCount: Int,
        @Json(name = "share_text")
        val shareText: String,
        val sections: List<SectionContent>
) {
    enum class ItemType {
        @Json(name = "published")
        Published,
        @Json(name = "unpublished")
        Unpublished,
        @Json(name = "not_found")
        NotFound,
    }

    /**
     * Every subclass must supply title. Link is nested here but does not extend SectionContent, so
     * it never appears in sections on its own.
     */
    sealed class SectionContent {
        abstract val title: String

        data class Images(
                override val title: String,
                val contents: List<ContentImageDTO>?
        ) : SectionContent()

        data class Specs(
                override val title: String,
                val content: SpecCollection
        ) : SectionContent() {
            /**
             * The three category links are required and brand, brandLine and inquiry may be null.
             * Tags are private, so outside code reaches them only through
             * getTagsDecoratableTextList.
             */
            data class SpecCollection(
                    val cat1: Link,
                    val cat2: Link,
                    val cat3: Link,
                    val brand: Link?,
                    @Json(name = "brand_line")
                    val brandLine: Link?,
                    val specs: List<Spec>,
                    private val tags: List<Link>?,
                    val inquiry: Link?
            ) {
                /**
                 * Builds a flat run of decoratable text in which each tag becomes a link entry
                 * carrying its title, url and catalyst, with a plain text separator between
                 * neighbours.
                 */
                fun getTagsDecoratableTextList(): List<DecoratableTextDTO> {
                    val tagsDecoratableText = mutableListOf<DecoratableTextDTO>()

                    // When tags is null the loop is skipped and an empty list is returned; an
                    // empty tag list gives the same result.
                    tags?.forEachIndexed { i, link ->
                        tagsDecoratableText.add(DecoratableTextDTO.Normal(
                                DecoratableTextDTO.Type.Link(false),
                                link.title,
                                link.url,
                                "2b87ae",
                                link.catalyst
                        ))
                        // The separator is added only when another tag follows, so none trails the
                        // last tag. For three tags the result has five entries: tag, separator,
                        // tag, separator, tag.
                        if (i < tags.size - 1) {
                            // The separator is Type.Text with an empty url and a null catalyst, so
                            // it carries no link or tracking.
                            tagsDecoratableText.add(DecoratableTextDTO.Normal(
                                    DecoratableTextDTO.Type.Text,
                                    "  |  ",
                                    "",
                                    "cccccc",
                                    null
                            ))
                        }
                    }
                    return tagsDecoratableText
                }
            }

            /**
             * A single title and text pair, listed in order inside SpecCollection.specs.
             */
            data class Spec(
                    val title: String,
                    val text: String
            )
        }

        data class Items(
                override val title: String,
                val content: ContentItemDTO
        ) : SectionContent()

        data class Outfits(
                override val title: String,
                val outfits: List<OutfitDTO>
        ) : SectionContent()

        /**
         * Shared by SpecCollection (category, brand, tag and inquiry links) and by the Links
         * section. catalyst may be null.
         */
        data class Link(
                val title: String,
                val url: String,
                val catalyst: CatalystTrackActionDTO?
        )

        data class Links(
                override val title: String,
                val contents: List<Link>?
        ) : SectionContent()

        data class Body(
                override val title: String,
                val contents: List<BodyParts>?
        ) : SectionContent() {
            /**
             * The kinds of part a Body section can hold. Undefined gives a part with no data.
             */
            sealed class BodyParts {
                data class Text(
                    val body: String,
                    val size: Int,
                    @Json(name = "is_bold")
                    val isBold: Boolean
                ) : BodyParts() {
                    /**
                     * Converts the integer size to Float, for callers that need a Float value.
                     */
                    fun sizeF(): Float = size.toFloat()
                }
                /**
                 * The theme strings are kept raw and mapped to color resources by the getters
                 * below.
                 */
                data class Item(
                    val id: Int,
                    @Json(name = "sale_state")
                    val saleState: String?,
                    @Json(name = "selling_state")
                    val sellingState: String?,
                    @Json(name = "selling_state_color_theme")
                    val sellingStateColorTheme: String?,
                    val image: ImageDTO,
                    val text: String,
                    val price: String,
                    @Json(name = "price_color_theme")
                    val priceColorTheme: String,
                    @Json(name = "stock_state")
                    val stockState: String?,
                    @Json(name = "stock_color_theme")
                    val stockColorTheme: String?,
                    val catalyst: CatalystTrackActionDTO
                ) : BodyParts() {
                    /**
                     * Recomputed on every read from priceColorTheme through getThemeColorId.
                     */
                    val priceTextColor: Int
                        get() = getThemeColorId(priceColorTheme)

                    /**
                     * True only when stockState is neither null nor empty, so an empty string
                     * counts as absent.
                     */
                    val existStockState: Boolean
                        get() = stockState.isNullOrEmpty().not()

                    /**
                     * stockColorTheme may be null, and getThemeColorId maps null to the black
                     * color.
                     */
                    val stockStateTextColor: Int
                        get() = getThemeColorId(stockColorTheme)

                    /**
                     * Maps a theme name to a color resource id. For example, "alert" gives
                     * R.color.red, while null or any unlisted name such as "unknown" falls to
                     * R.color.black.
                     */
                    @ColorRes
                    private fun getThemeColorId(theme: String?) = when (theme) {
                        "main" -> R.color.blue
                        "black" -> R.color.black
                        "gray_dark" -> R.color.gray_dark
                        "gray_darker" -> R.color.gray_darker
                        "alert" -> R.color.red
                        else -> R.color.black
                    }
                }

                data class CommonParts(
                    val parts: CommonBodyParts
                ) : BodyParts()
                data class Youtube(
                    val url: String,
                    val comment: String
                ) : BodyParts()
                /**
                 * Carries no fields.
                 */
                object Undefined : BodyParts()
            }
        }

        data class StoreInfo(
                override val title: String,
                val content: ContentStoreDTO
        ) : SectionContent()

        data class StoreLetters(
                override val title: String,
                val contents: List<StoreLetterDTO>?,
                @Json(name = "more_button")
                val moreButton: MoreButton?
        ) : SectionContent()

        /**
         * The two flags arrive as booleans alongside the groups. contents may be null.
         */
        data class SkuGroups(
                override val title: String,
                @Json(name = "is_display_color")
                val isDisplayColor: Boolean,
                @Json(name = "is_display_size")
                val isDisplaySize: Boolean,
                val contents: List<SkuGroup>?
        ) : SectionContent() {
            /**
             * Every field is nullable, so each getter below must tolerate missing data. Info and
             * Image also implement Serializable, so a SkuGroup's nested types can be serialized
             * with it.
             */
            data class SkuGroup(
                    val image: ImageDTO?,
                    @Json(name = "carousel_index")
                    val carouselIndex: Int?,
                    @Json(name = "carousel_image")
                    val carouselImage: Image?,
                    val title: String?,
                    @Json(name = "title_color_theme")
                    val titleColorTheme: String?,
                    @Json(name = "stock_state")
                    val stockState: String?,
                    @Json(name = "stock_color_theme")
                    val stockColorTheme: String?,
                    @Json(name = "sale_state")
                    val saleState: String?,
                    @Json(name = "selling_state")
                    val sellingState: String?,
                    @Json(name = "selling_state_color_theme")
                    val sellingStateColorTheme: String?,
                    val info: List<Info>?,
                    val catalyst: CatalystTrackActionDTO?
            ) : Serializable {
                /**
                 * Like the other exist flags here, this is false for both null and "".
                 */
                val existTitle: Boolean
                    get() = title.isNullOrEmpty().not()

                val existSaleState: Boolean
                    get() = saleState.isNullOrEmpty().not()

                val existSellingState: Boolean
                    get() = sellingState.isNullOrEmpty().not()

                /**
                 * Passes the nullable theme string straight to the extension function, so that
                 * function decides what a null theme gives.
                 */
                @DrawableRes
                fun getSellingStateBackgroundId() = sellingStateColorTheme.toSellingStateBackgroundId()

                /**
                 * Gets its value from toThemeColorId on titleColorTheme, which may be null.
                 */
                @ColorInt
                fun getTitleTextColor() = titleColorTheme.toThemeColorId()

                val existStockState: Boolean
                    get() = stockState.isNullOrEmpty().not()

                /**
                 * Resolved the same way as the title color, but from stockColorTheme.
                 */
                @ColorInt
                fun getStockStateTextColor() = stockColorTheme.toThemeColorId()

                /**
                 * Unlike the SkuGroup fields, the stock state and theme here are non-null; only
                 * size may be missing.
                 */
                data class Info(
                        val size: String?,
                        @Json(name = "stock_state")
                        val stockState: String,
                        @Json(name = "stock_color_theme")
                        val stockColorTheme: String
                ) : Serializable {
                    // Uses the same toThemeColorId mapping as the group-level stock color.
                    @ColorInt
                    fun getStockStateTextColor() = stockColorTheme.toThemeColorId()
                }

                /**
                 * Width and height are Float values, in whatever units the response gives.
                 */
                data class Image(
                        val url: String,
                        val width: Float,
                        val height: Float
                ) : Serializable
            }
        }

        data class HeaderMessages(
                override val title: String,
                val content: Content
        ) : SectionContent() {
            /**
             * Every message is a required String except alcoholCautionText, which may be null.
             * Both lists are required but may be empty.
             */
            data class Content(
                    @Json(name = "shipping_free_text")
                    val shippingFreeText: String,
                    @Json(name = "sale_start_message")
                    val saleStartMessage: String,
                    @Json(name = "sale_end_message")
                    val saleEndMessage: String,
                    @Json(name = "preorder_message_title")
                    val preorderMessageTitle: String,
                    @Json(name = "restock_notice_attention")
                    val restockNoticeAttention: String,
                    @Json(name = "preorder_message_text")
                    val preorderMessageText: String,
                    @Json(name = "selling_period_message_title")
                    val sellingPeriodMessageTitle: String,
                    @Json(name = "selling_period_message_text")
                    val sellingPeriodMessageText: String,
                    @Json(name = "alcohol_caution_text")
                    val alcoholCautionText: String?,
                    @Json(name = "free_shipping_boundary_amount_text")
                    val freeShippingBoundaryAmountText: String,
                    @Json(name = "store_common_item_messages")
                    val storeCommonItemMessages: List<HighLightText>,
                    @Json(name = "notification_text_links")
                    val notificationTextLinks: List<NotificationTextLinkDTO>
            ) {
                /**
                 * Each subclass fixes its own isHighLight, so a renderer can check the flag
                 * instead of the subclass.
                 */
                sealed class HighLightText {
                    abstract val text: String
                    abstract val isHighLight: Boolean

                    data class HighLight(override val text: String) : HighLightText() {
                        override val isHighLight: Boolean = true
                    }
                    data class Normal(override val text: String) : HighLightText() {
                        override val isHighLight: Boolean = false
                    }
                    /**
                     * A placeholder with empty text that is never highlighted.
                     */
                    object Undefined : HighLightText() {
                        override val text: String = ""
                        override val isHighLight: Boolean = false
                    }
                }
            }
        }

        data class StoreDistributor(
                override val title: String,
                val content: Content
        ) : SectionContent() {
            /**
             * Payment, postage and links are all required. links holds DistributorItem values
             * rather than the Link type used elsewhere in this file.
             */
            data class Content(
                    val payment: Payment,
                    val postage: Postage,
                    val links: List<DistributorItem>
            ) {
                data class Payment(
                        val title: String,
                        val text: String,
                        val images: List<ImageDTO>
                )
                data class Postage(
                        val title: String,
                        val text: String,
                        val url: String
                )
            }
        }

        /**
         * type is kept as a raw String rather than an enum, so any value is accepted.
         */
        data class Category(
                override val title: String,
                val type: String,
                val contents: List<Content>
        ) : SectionContent() {
            /**
             * Serializable, and it holds lists of Category1 and GenreDTO.
             */
            data class Content(
                    @Json(name = "caption_title")
                    val captionTitle: String,
                    val category1s: List<Category1>,
                    @Json(name = "pickup_genres")
                    val pickupGenres: List<GenreDTO>
            ): Serializable
        }

        data class ErrorHeader(
                override val title: String,
                val content: ContentErrorHeader
        ) : SectionContent()

        /**
         * Gives an empty title so that title is never null, even for a section with no data.
         */
        object Undefined : SectionContent() {
            override val title: String = ""
        }
    }
}
