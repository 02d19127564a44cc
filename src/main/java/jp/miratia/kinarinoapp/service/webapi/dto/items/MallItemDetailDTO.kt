/*
 * Models the response of the item detail screen API as immutable data classes that a JSON library
 * fills from the snake_case keys named in the Json annotations. Enum constants also carry
 * SerializedName with the same wire strings. A response holds a page type, an optional item, a
 * bookmark count, share text and an ordered list of sections. Each section is one subtype of the
 * sealed SectionContent with its own payload. Several payload types add small helpers that turn
 * nullable state and colour-theme strings into flags and Android color resource ids for the views.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.items

import com.squareup.moshi.Json
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.readings.MoreButton
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.dto.item.extension.toSellingStateBackgroundId
import jp.miratia.dto.item.extension.toThemeColorId
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.SettingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDetailDTO
import app.model.cart.ItemImagePartViewState
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 商品詳細画面APIの戻り値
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
    /**
     * Each constant is annotated for both Moshi and Gson with the same lower-case wire value, so a
     * new constant needs both annotations to be read the same way by either library.
     */
    enum class ItemType {
        @Json(name = "published") @SerializedName("published")
        Published,  // 正常な商品詳細画面
        @Json(name = "unpublished") @SerializedName("unpublished")
        Unpublished, // 公開されていない
        @Json(name = "not_found") @SerializedName("not_found")
        NotFound // 商品が存在しない
    }
    /**
     * Base of every section kind. title is open, so each subtype redeclares it as a constructor
     * property and passes it up, while Undefined passes an empty string. Because the class is
     * sealed, a when over its subtypes can be checked for exhaustiveness by the compiler.
     */
    sealed class SectionContent(open val title: String) {
        data class Items(
                override val title: String,
                val content: Content
        ) : SectionContent(title) {
            /**
             * isRanking, displayCount and moreButton come straight from the JSON, and nothing in
             * this type trims contents to displayCount.
             */
            data class Content(
                    val key: String,
                    val contents: List<MallItemDTO>,
                    @Json(name = "is_ranking")
                    val isRanking: Boolean,
                    @Json(name = "display_count")
                    val displayCount: Int,
                    @Json(name = "more_button")
                    val moreButton: MoreButton
            )
        }

        data class ErrorHeader(
                override val title: String,
                val content: Content
        ) : SectionContent(title) {
            data class Content(val body: String)
        }

        data class HeaderMessages(
                override val title: String,
                val content: Content
        ) : SectionContent(title) {
            /**
             * Every message field is a non-null String, while the two lists carry store-wide
             * highlighted messages and notification text links.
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
                    @Json(name = "free_shipping_boundary_amount_text")
                    val freeShippingBoundaryAmountText: String,
                    @Json(name = "store_common_item_messages")
                    val storeCommonItemMessages: List<HighLightText>,
                    @Json(name = "notification_text_links")
                    val notificationTextLinks: List<NotificationTextLinkDTO>
            ) {
                /**
                 * The highlight flag is fixed by the subtype rather than read from data, so a
                 * renderer can read isHighLight without checking the type. Normal gives false and
                 * HighLight gives true; for example, HighLight("Free shipping") has that text with
                 * isHighLight true. Undefined has empty text and false.
                 */
                sealed class HighLightText(open val text: String, val isHighLight: Boolean) {
                    data class Normal(override val text: String): HighLightText(text, false)
                    data class HighLight(override val text: String): HighLightText(text, true)
                    object Undefined: HighLightText("", false)
                }
            }
        }

        /**
         * contents may be null as well as empty, so callers must handle both before iterating the
         * parts.
         */
        data class Body(
                override val title: String,
                val contents: List<BodyParts>?
        ): SectionContent(title) {
            /**
             * Undefined carries no data, unlike every other part, which holds the fields read from
             * its JSON object.
             */
            sealed class BodyParts {
                object Undefined : BodyParts()
                data class Text(val body: String, val size: Int, @Json(name = "is_bold") val isBold: Boolean): BodyParts() {
                    /**
                     * Returns the integer size as a Float with no unit conversion; for example,
                     * size 14 gives 14.0f.
                     */
                    fun sizeF(): Float {
                        return size.toFloat()
                    }
                }
                data class Link(val title:String, val url: String): BodyParts()
                /**
                 * Width and height are floats taken as given, and sourceUrl is the only nullable
                 * field, so a credit can have source text without a link.
                 */
                data class Image(
                        @Json(name = "image_url")
                        val imageUrl: String,
                        @Json(name = "image_width")
                        val imageWidth: Float,
                        @Json(name = "image_height")
                        val imageHeight: Float,
                        @Json(name = "source_url")
                        val sourceUrl: String?,
                        val source: String,
                        val comment: String
                ): BodyParts()
                data class Caption(val size: Size, val caption: String): BodyParts() {
                    /**
                     * Normal is read from the string "1" and Small from "2", for both Moshi and
                     * Gson.
                     */
                    enum class Size {
                        @Json(name = "1") @SerializedName("1")
                        Normal,
                        @Json(name = "2") @SerializedName("2")
                        Small
                    }
                }
                data class Youtube(val url: String, val comment: String): BodyParts()
                /**
                 * An embedded product card. Its state strings and their themes are nullable, while
                 * priceColorTheme is required. The helpers below turn these into view values.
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
                ): BodyParts() {
                    /**
                     * Maps a theme name to a color resource: gray_darker, alert, main, gray_dark
                     * and black each have an entry, and null or any other string falls to black.
                     * For example, "alert" gives R.color.red, "unknown" gives R.color.black and
                     * null gives R.color.black.
                     */
                    private fun getThemeColorId(theme: String?): Int {
                        return when (theme) {
                            "gray_darker" -> R.color.gray_darker
                            "alert" -> R.color.red
                            "main" -> R.color.blue
                            "gray_dark" -> R.color.gray_dark
                            "black" -> R.color.black
                            else -> R.color.black
                        }
                    }
                    /**
                     * True only for a non-null, non-empty stockState: null and "" both give false,
                     * so callers check one flag instead of two conditions.
                     */
                    val existStockState: Boolean
                        get() = stockState != null && stockState.isNotEmpty()
                    /**
                     * Builds the image part state from the image URL and the three state strings.
                     * Each null string is replaced with "", so the state never receives null, and
                     * the first argument is always false.
                     */
                    fun getItemImagePartViewState(): ItemImagePartViewState {
                        return ItemImagePartViewState(
                                false,
                                image.url,
                                saleState ?: "",
                                sellingState ?: "",
                                sellingStateColorTheme ?: ""
                        )
                    }
                    /**
                     * Both colour getters go through getThemeColorId, so a null stockColorTheme
                     * yields R.color.black.
                     */
                    fun getPriceTextColor() = getThemeColorId(priceColorTheme)
                    fun getStockStateTextColor() = getThemeColorId(stockColorTheme)
                }
            }
        }

        /**
         * contents may be null. Each Image carries large, profile and thum URLs plus its
         * dimensions and info labels.
         */
        data class Images(
                override val title: String,
                val contents: List<Image>?
        ) : SectionContent(title) {
            /**
             * Implements Serializable, as do its nested Info subtypes, so its own fields can go
             * through Java serialization.
             */
            data class Image(
                    @Json(name = "large_image_url")
                    val largeImageUrl: String,
                    @Json(name = "profile_image_url")
                    val profileImageUrl: String,
                    @Json(name = "thum_image_url")
                    val thumImageUrl: String,
                    val width: Float,
                    val height: Float,
                    val info: List<Info>
            ): Serializable {
                /**
                 * Labels attached to an image: plain Text, a Tag paired with a Theme, or Undefined
                 * with no data.
                 */
                sealed class Info: Serializable {
                    object Undefined : Info()
                    data class Text(val value: String): Info()
                    data class Tag(val value: String, val theme: Theme): Info()
                    /**
                     * Theme is read from the wire strings unavailable, few and normal, and is
                     * annotated for both Moshi and Gson.
                     */
                    enum class Theme {
                        @Json(name = "unavailable")
                        @SerializedName("unavailable")
                        Unavailable,

                        @Json(name = "few")
                        @SerializedName("few")
                        Few,

                        @Json(name = "normal")
                        @SerializedName("normal")
                        Normal
                    }
                }
            }
        }

        data class Specs(
                override val title: String,
                val content: SpecCollection
        ) : SectionContent(title) {
            /**
             * The three category links are required, while brand, brandLine and inquiry are
             * nullable, so an item without a brand or inquiry link still fits this type.
             */
            data class SpecCollection(
                    val cat1: Link,
                    val cat2: Link,
                    val cat3: Link,
                    val brand: Link?,
                    @Json(name = "brand_line")
                    val brandLine: Link?,
                    val specs: List<Spec>,
                    val inquiry: Link?
            )
            data class Spec(val title: String, val text: String)
        }

        data class StoreInfo(
                override val title: String,
                val content: Content
        ) : SectionContent(title) {
            /**
             * sns may be null, and inside it only instagramUrl is non-null, so callers check sns
             * before reading any of its URLs.
             */
            data class Content(val store: Store, val catalyst: CatalystTrackActionDTO, val sns: Sns?) {
                data class Store(val name: String, @Json(name = "image_url") val imageUrl: String ,val description: String)
                data class Sns(
                        @Json(name = "facebook_url")
                        val facebookUrl: String?,
                        @Json(name = "twitter_url")
                        val twitterUrl: String?,
                        @Json(name = "instagram_url")
                        val instagramUrl: String
                )
            }
        }

        /**
         * isDisplayColor and isDisplaySize apply to the whole section rather than to each group,
         * and contents may be null.
         */
        data class SkuGroups(
                override val title: String,
                @Json(name = "is_display_color")
                val isDisplayColor: Boolean,
                @Json(name = "is_display_size")
                val isDisplaySize: Boolean,
                val contents: List<SkuGroup>?
        ): SectionContent(title) {
            /**
             * One selectable variant in which every field is nullable. The exist flags and colour
             * getters below turn those nulls into booleans and resource ids for the view.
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
            ): Serializable {
                /**
                 * A per-size stock row. Here stockState and stockColorTheme are required, while
                 * size may be null.
                 */
                data class Info(
                        val size: String?,
                        @Json(name = "stock_state")
                        val stockState: String,
                        @Json(name = "stock_color_theme")
                        val stockColorTheme: String
                ): Serializable {
                    /**
                     * Resolves the colour through the imported toThemeColorId extension, not
                     * through the private mapping inside Body.Item.
                     */
                    fun getStockStateTextColor() = stockColorTheme.toThemeColorId()
                }

                data class Image(
                        val url: String,
                        val width: Float,
                        val height: Float
                ): Serializable
                /**
                 * Each exist flag is true only for a non-null, non-empty string; for example,
                 * saleState "" gives false and "SALE" gives true.
                 */
                val existSaleState: Boolean get() = saleState != null && saleState.isNotEmpty()
                val existSellingState: Boolean get() = sellingState != null && sellingState.isNotEmpty()
                val existStockState: Boolean get() = stockState != null && stockState.isNotEmpty()
                val existTitle: Boolean get() = title != null && title.isNotEmpty()
                /**
                 * These getters call the imported extensions on theme strings that may be null
                 * without a safe call, so those extensions take a nullable receiver.
                 */
                fun getSellingStateBackgroundId(): Int = sellingStateColorTheme.toSellingStateBackgroundId()
                fun getStockStateTextColor() = stockColorTheme.toThemeColorId()
                fun getTitleTextColor() = titleColorTheme.toThemeColorId()
            }
        }

        /**
         * Reuses the shared Link type, and contents may be null.
         */
        data class Links(
                override val title: String,
                val contents: List<Link>?
        ) : SectionContent(title)

        data class StoreDistributor(
                override val title: String,
                val content: Content
        ) : SectionContent(title) {
            /**
             * links reuses the distributor item type from the store detail response, so a change
             * to that type affects both responses.
             */
            data class Content(
                    val payment: Payment,
                    val postage: Postage,
                    val links: List<MallStoreDetailDTO.DistributorItem>
            ) {
                data class Payment(val title: String, val text: String, val images: List<ImageDTO>)
                data class Postage(val title: String, val text: String, val url: String)
            }
        }

        /**
         * type is a plain String rather than an enum, so any value the server sends is kept as is.
         */
        data class Category(
                override val title: String,
                val type: String,
                val contents: List<Content>
        ) : SectionContent(title) {
            data class Content(
                    @Json(name = "caption_title")
                    val captionTitle: String,
                    val category1s: List<SettingsDTO.Category1>,
                    @Json(name = "pickup_genres")
                    val pickupGenres: List<GenreDTO>
            ) : Serializable
        }

        /**
         * Both contents and moreButton are nullable here, unlike the moreButton in Items.Content,
         * which is required.
         */
        data class StoreLetters(
                override val title: String,
                val contents: List<StoreLetterDTO>?,
                @Json(name = "more_button")
                val moreButton: MoreButton?
        ) : SectionContent(title)

        /**
         * The only SectionContent that is a singleton; it has an empty title and no content.
         */
        object Undefined : SectionContent("")

        // Link shared by the spec and link sections
        data class Link(val title: String, val url: String)
    }
}
