/*
 * Models the JSON response for one press article's detail screen, together with the flags and
 * values that views derive from it. PressDetailDTO holds the article itself in Press, whose body
 * is an ordered list of Part blocks. It also holds an ordered list of FooterContent sections,
 * optional profile blocks and maps of tracking parameters. Keys map through Moshi @Json, and some
 * enums also carry Gson @SerializedName names. Each sealed hierarchy (Part, Affiliate.Content,
 * FooterContent, PressElement and the questionnaire Content) has an Undefined object alongside its
 * concrete kinds. AdQuestionnaires works out its validity, submit-button background and answer
 * request body once, when it is constructed, so any change to answers must go through a new
 * instance.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.press

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.AdTrackingObject
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.VideoDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.InterviewDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.press.PressListItemDTOWithAnalyticsParameters
import jp.miratia.dto.press.QuestionnaireAnswerRequestBodyDTO
import jp.miratia.dto.readings.MoreButtonWithPageMenuDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.dto.catalyst.ReadingWithCatalystTrackActionDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTOWithAnalyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Top-level response object. press and footerContents are non-null lists or objects. The remaining
 * sections are nullable or have Kotlin defaults, so callers must handle each one being absent.
 * catalystParameters and obreLixParameters are untyped maps that are passed on as they are.
 */
data class PressDetailDTO(
  val press: Press,
  @Json(name = "premium_tie_up_related_presses")
  val premiumTieUpRelatedPresses: List<SpecialContent>?,
  @Json(name = "interview_profile")
  val interviewProfile: InterviewProfile?,
  @Json(name = "footer_contents")
  val footerContents: List<FooterContent>,
  @Json(name = "catalyst_parameters")
  val catalystParameters: Map<String, Any>,
  @Json(name = "infeed_ad_parameters")
  val obreLixParameters: Map<String, Any> = emptyMap(),
  @Json(name = "infeed_ad_unit_id")
  val obreLixUnitId: String = "",
  @Json(name = "ad_trackings")
  val adTrackings: List<AdTrackingObject>?,
  val profile: Profile?,
  @Json(name = "sub_profiles")
  val subProfiles: List<SubProfile>?,
  @Json(name = "sub_profile_heading")
  val subProfileHeading: String?,
  @Json(name = "back_transition_image_url")
  val backTransitionImageUrl: String?,
  @Json(name = "back_transition_image_aspect_ratio")
  val backTransitionImageAspectRatio: Float?,
  val salon: SalonDTO.Salon?,
  @Json(name = "information_messages")
  val informationMessages: List<String> = emptyList(),
) {

    /**
     * The article itself, exposed through the PressDTO and BookmarkStateDTO interfaces so that
     * list and bookmark code can use it. partsArray is the body in display order. Every Part kind
     * except Undefined carries its own cumulativeCharacterCount. totalCharacterCount and
     * requireItemsRequest are plain values taken from the payload and are not computed here.
     */
    data class Press(
        override val advertiserInfo: String,
        override val date: String,
        override val userAvatar: String?,
        val partsArray: List<Part>,
        override val isAd: Boolean,
        override val userName: String,
        override val eyeCatchUrl: String,
        override val coverUrl: String,
        override val coverAspectRatio: Float,
        override val title: String,
        override val pickupImageUrl: String?,
        override val pickupTitle: String,
        override val webUrl: String,
        override val isBookmarked: Boolean,
        override val bookmarksCount: Int,
        override val existMyPocket: Boolean,
        override val ranking: String,
        override val id: Int,
        override val introduction: String,
        override val labelTitle: String,
        val totalCharacterCount: Int,
        val requireItemsRequest: Boolean,
        override val type: PressDTO.PressType,
        override val additionalInfo: AdditionalInfo?,
        override val catalyst: CatalystTrackActionDTO?,
        val userProfile: String?,
        val userId: Int?,
        override val showUserNameToPressList: Boolean? = null,
        override val serializationNo: String? = null
    ) : PressDTO, BookmarkStateDTO {

        /**
         * Sealed, so a when over parts is exhaustive only once every part below is handled.
         * Because the class is Serializable, every field value must be serializable too,
         * including the map values.
         */
        sealed class Part : Serializable {

            /**
             * Tappable button block that holds the destination url and its label, plus catalyst
             * tracking parameters for the tap.
             */
            data class Button(
                val url: String,
                val text: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Heading block. size selects one of three heading levels, and id is a string
             * identifier carried with the caption.
             */
            data class Caption(
                val id: String,
                val caption: String,
                val size: Size,
                val cumulativeCharacterCount: Int
            ) : Part() {

                enum class Size {
                    @SerializedName("1")
                    Large,
                    @SerializedName("2")
                    Medium,
                    @SerializedName("3")
                    Small
                }

            }

            /**
             * Image block. width and height come as floats, and the two remove-margin flags let
             * the view drop its default spacing. itemInfo is present only when the image is tied
             * to a mall item. catalystParameters and cumulativeCharacterCount default to an empty
             * map and 0 when omitted.
             */
            data class Image(
                @Json(name = "image_url") val imageUrl: String,
                @Json(name = "image_width") val imageWidth: Float,
                @Json(name = "image_height") val imageHeight: Float,
                @Json(name = "is_image_linkable") val isImageLinkable: Boolean,
                val source: Source,
                val comment: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any> = emptyMap(),
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int = 0,
                @Json(name = "remove_horizontal_margin") val removeHorizontalMargin: Boolean,
                @Json(name = "remove_vertical_margin") val removeVerticalMargin: Boolean,
                @Json(name = "item_info") val itemInfo: ItemInfoDTO?
            ) : Part() {
                /**
                 * Credit shown under an image: source text plus an optional alliance logo with its
                 * own size. linkedUrl defaults to an empty string.
                 */
                data class Source(
                    @Json(name = "linked_url") val linkedUrl: String = "",
                    val text: String,
                    @Json(name = "alliance_image_url") val allianceImageUrl: String,
                    @Json(name = "alliance_image_height") val allianceImageHeight: Float,
                    @Json(name = "alliance_image_width") val allianceImageWidth: Float,
                    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
                )

                /**
                 * Pairs a mall item with the catalyst state used to track it.
                 */
                data class ItemInfoDTO(
                    val item: MallItemDTO,
                    val catalyst: CatalystTrackStateDTO
                )
            }

            /**
             * Paragraph block built from decoratable text runs. size is a raw integer and isBold
             * applies to the whole block.
             */
            data class Text(
                val body: List<DecoratableTextDTO.Normal>,
                val size: Int,
                @Json(name = "is_bold") val isBold: Boolean,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Quotation block with a source caption. url may be empty when the quote has no link.
             */
            data class Quote(
                val body: String,
                @Json(name = "source_text") val sourceText: String,
                val url: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int = 0
            ) : Part() {
                /**
                 * Checks emptiness only, so a url made of spaces still counts as present.
                 */
                val existsUrl: Boolean
                    get() = url.isNotEmpty()
            }

            /**
             * Link card. Each exists flag below only tests whether its string is empty, so the
             * view can hide pieces that are missing.
             */
            data class Link(
                val url: String,
                val title: String,
                val description: String,
                val comment: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int = 0
            ) : Part() {
                val existsTitle: Boolean
                    get() = title.isNotEmpty()
                val existsDescription: Boolean
                    get() = description.isNotEmpty()
                val existsComment: Boolean
                    get() = comment.isNotEmpty()
                val existsUrl: Boolean
                    get() = url.isNotEmpty()

                // Smaller margin under the title when a description or comment follows it
                val titleMarginBottomDp: Int
                    get() = if (existsDescription || existsComment) {
                        // For example, description "" with comment "note" gives 4dp.
                        4
                    } else {
                        // Only when both description and comment are empty, for example a bare
                        // title, is the margin 10dp.
                        10
                    }
            }

            data class Item(
                @Json(name = "image_url") val imageUrl: String,
                val url: String,
                val name: String,
                @Json(name = "store_name") val storeName: String,
                val price: String,
                @Json(name = "catch_copy") val catchCopy: String,
                @Json(name = "sale_state_name") val saleStateName: String,
                @Json(name = "discount_rate") val discountRate: String,
                @Json(name = "preorder_state_name") val preorderStateName: String,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Embedded tweet. Text, images and an optional video are kept separately, and the
             * flags below decide which areas to render.
             */
            data class Tweet(
                @Json(name = "tweet_link")
                val tweetLink: String,

                @Json(name = "user_link")
                val userLink: String,

                @Json(name = "user_screen_name")
                val userScreenName: String,

                @Json(name = "user_name")
                val userName: String,

                @Json(name = "user_icon_url")
                val userIconUrl: String,

                @Json(name = "is_verified_user")
                val isVerifiedUser: Boolean,

                @Json(name = "tweet_text")
                val tweetText: List<DecoratableTextDTO.Normal>,

                @Json(name = "tweet_date_string")
                val tweetDateString: String,

                val images: List<ImageDTO>,

                val video: VideoDTO?,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part() {

                // メディアが存在するか
                val hasMedia: Boolean
                    get() = hasImage || hasVideo

                // 画像が存在するか
                val hasImage: Boolean
                    get() = images.isNotEmpty()

                // ビデオが存在するか
                val hasVideo: Boolean
                    get() = video?.url?.isNotBlank() == true

                // テキストが存在するか
                val hasText: Boolean
                    get() = tweetText.isNotEmpty()
            }

            /**
             * Embedded video referenced only by url, with an optional comment.
             */
            data class Youtube(
                val url: String,
                val comment: String,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Card that links to another press, reusing the list-item DTO for it.
             */
            data class PressLink(
                val press: PressListItemDTO,
                val comment: String,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Inline video with a poster image. aspectRatio sizes the player and is independent of
             * the image's own size.
             */
            data class Movie(
                @Json(name = "video_url")
                val videoUrl: String,

                @Json(name = "image_url")
                val imageUrl: String,

                @Json(name = "aspect_ratio")
                val aspectRatio: Float,

                @Json(name = "catalyst_parameters")
                val catalystParameters: Map<String, Any>,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Spacer block. size is an integer passed on as it arrives, without unit conversion
             * here.
             */
            data class Margin(
                val size: Int,

                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Speech-bubble style comment. color is a hex string stored without a leading '#'.
             */
            data class Comment(
                @Json(name = "image_url") val imageUrl: String,
                val color: String,
                val body: List<DecoratableTextDTO.Rich>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {
                /**
                 * Prefixes '#' and parses the result on every read, not during JSON parsing. For
                 * example, "FF0000" gives 0xFFFF0000. A value that Color.parseColor rejects throws
                 * IllegalArgumentException at the point of access.
                 */
                @get:ColorInt
                val colorId: Int
                    get() = Color.parseColor("#$color")
            }

            /**
             * Contents list. allContentsCount adds one for each top-level entry and one for each
             * of its direct children only. For example, entries with 3 and 0 children give 4 + 1 =
             * 5, and grandchildren are not counted.
             */
            data class TableOfContents(
                val title: String,
                @Json(name = "table_of_contents") val tableOfContents: List<Content>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {
                // Each entry counts itself plus its direct children
                val allContentsCount: Int
                    get() = tableOfContents
                        .asSequence()
                        .map { content -> content.children.size + 1 }
                        .sum()

                /**
                 * Recursive entry, since children holds more Content. It is Serializable itself
                 * because it is not a Part subclass.
                 */
                data class Content(
                    @Json(name = "caption_id") val captionId: String,
                    val title: String,
                    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                    val children: List<Content>
                ) : Serializable
            }

            /**
             * Restaurant info card. Prices and opening hours are display strings, not parsed
             * values.
             */
            data class Tabelog(
                val url: String,
                val title: String,
                val category: String,
                val address: String,
                @Json(name = "business_hours") val businessHours: String,
                val holiday: String,
                @Json(name = "lunch_price") val lunchPrice: String,
                @Json(name = "dinner_price") val dinnerPrice: String,
                @Json(name = "icon_image_url") val iconImageUrl: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Affiliate block. The nested sealed Content carries the actual payload, and type is a
             * raw string sent alongside it.
             */
            data class Affiliate(
                val type: String,
                val content: Content,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {
                sealed class Content {
                    /**
                     * Reuses Part.Link and adds whether the tap opens outside the app.
                     */
                    data class Link(
                        val isExternalBrowser: Boolean,
                        val link: Part.Link
                    ) : Content()

                    /**
                     * Reuses Part.Image with the same external-browser flag.
                     */
                    data class Image(
                        val isExternalBrowser: Boolean,
                        val image: Part.Image
                    ) : Content()

                    /**
                     * Reuses Part.Quote with the same external-browser flag.
                     */
                    data class Quote(
                        val isExternalBrowser: Boolean,
                        val quote: Part.Quote
                    ) : Content()


                    /**
                     * Product card with an optional image, a price and any number of buttons.
                     */
                    data class AffiliateItem(
                        val image: Image?,
                        val title: String,
                        val price: String,
                        val buttons: List<Button>
                    ) : Content() {
                        /**
                         * A null image means no image area is shown.
                         */
                        val displaysImage: Boolean
                            get() = image != null

                        /**
                         * An empty price string hides the price row.
                         */
                        val existsPrice: Boolean
                            get() = price.isNotEmpty()

                        /**
                         * Unlike Part.Image, this image is sized by aspectRatio alone. isAffiliate
                         * is nullable, so callers must treat null separately from false.
                         */
                        data class Image(
                            val url: String,
                            @Json(name = "linked_url")
                            val linkedUrl: String,
                            @Json(name = "is_affiliate")
                            val isAffiliate: Boolean?,
                            @Json(name = "aspect_ratio")
                            val aspectRatio: Float,
                            val source: Source,
                            val comment: String,
                            @Json(name = "catalyst_parameters")
                            val catalystParameters: Map<String, Any>
                        ) {
                            // Alliance image size is Int here, while Part.Image.Source uses Float
                            // for the same keys.
                            data class Source(
                                val text: String,
                                @Json(name = "linked_url")
                                val linkedUrl: String,
                                @Json(name = "is_affiliate")
                                val isAffiliate: Boolean?,
                                @Json(name = "alliance_image_url")
                                val allianceImageUrl: String,
                                @Json(name = "alliance_image_height")
                                val allianceImageHeight: Int,
                                @Json(name = "alliance_image_width")
                                val allianceImageWidth: Int,
                                @Json(name = "catalyst_parameters")
                                val catalystParameters: Map<String, Any>
                            ) {
                                /**
                                 * Prepends a fixed Japanese label, so the text "X" becomes "出典:
                                 * X".
                                 */
                                val displayText: String
                                    get() = "出典: $text"
                            }
                        }

                        /**
                         * Each button carries its own external-browser and affiliate flags,
                         * separate from the enclosing content's.
                         */
                        data class Button(
                            val url: String,
                            val text: String,
                            @Json(name = "catalyst_parameters")
                            val catalystParameters: Map<String, Any>,
                            @Json(name = "is_external_browser")
                            val isExternalBrowser: Boolean,
                            @Json(name = "is_affiliate")
                            val isAffiliate: Boolean?
                        )
                    }

                    /**
                     * Holds no data, so every use refers to the same instance.
                     */
                    object Undefined : Content()
                }
            }

            /**
             * Part without fields. Being an object, it is a single instance, and any exhaustive
             * when over Part must still handle it.
             */
            object Undefined : Part()

            /**
             * Supervisor credit block: a heading, an image, a title and name, and a comment made
             * of decoratable text.
             */
            data class Supervisor(
                @Json(name = "heading")
                val heading: String,
                @Json(name = "image")
                val image: SupervisorImage,
                @Json(name = "title")
                val title: String,
                @Json(name = "name")
                val name: String,
                @Json(name = "comment")
                val comment: List<DecoratableTextDTO.Normal>,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int,
            ) : Part() {

                /**
                 * source is optional. The two checks below return false both when source is null
                 * and when the tested string is empty.
                 */
                data class SupervisorImage(
                    val url: String,
                    @Json(name = "aspect_ratio") val aspectRatio: Float,
                    val source: Source?,
                ) {
                    /**
                     * Returns true only when source exists and its allianceImageUrl is non-empty.
                     */
                    fun existSourceAlliance(): Boolean = source?.allianceImageUrl.isNullOrEmpty().not()

                    /**
                     * Returns true only when source exists and its text is non-empty.
                     */
                    fun existSourceText(): Boolean = source?.text.isNullOrEmpty().not()

                    /**
                     * Credit for the supervisor image. Here url may be null, unlike the other
                     * Source types.
                     */
                    data class Source(
                        val url: String?,
                        val text: String,
                        @Json(name = "alliance_image_url") val allianceImageUrl: String,
                        @Json(name = "alliance_image_height") val allianceImageHeight: Int,
                        @Json(name = "alliance_image_width") val allianceImageWidth: Int,
                        @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                    )
                }
            }
        }
    }

    /**
     * Footer section. Each kind gives a title and an isContentsEmpty flag, so a view can skip
     * empty sections without knowing the concrete type.
     */
    sealed class FooterContent {

        /**
         * Heading text shown above the section.
         */
        abstract val title: String

        /**
         * True when the section has nothing to show. Most kinds compute it from their contents
         * list, but Undefined and Writer use fixed values.
         */
        abstract val isContentsEmpty: Boolean


        /**
         * Press list section whose entries are a PressElement mix of normal, pickup and ObreLix
         * items.
         */
        data class Presses(
            override val title: String,
            val contents: List<PressElement>,
        ) : FooterContent() {

            /**
             * Computed on each read from contents.
             */
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()

        }

        /**
         * Ranking list that carries analytics parameters with each item.
         */
        data class RankingPresses(
            override val title: String,
            val contents: List<PressListItemDTOWithAnalyticsParameters>,
        ) : FooterContent() {
            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        /**
         * Reuses SpecialContent, the same type that backs premiumTieUpRelatedPresses.
         */
        data class SpecialContents(
            override val title: String,
            val contents: List<SpecialContent>,
        ) : FooterContent() {
            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        /**
         * List of interviews.
         */
        data class Interviews(
            override val title: String,
            val contents: List<InterviewDTO>,
        ) : FooterContent() {
            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        /**
         * Section of ad-related link cards.
         */
        data class AdRelatedLinks(
            override val title: String,
            val contents: List<AdRelatedLink>,
        ) : FooterContent() {
            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        /**
         * Section of ad banners.
         */
        data class AdBanners(
            override val title: String,
            val contents: List<AdBanner>,
        ) : FooterContent() {
            /**
             * Empty when the contents list has no banners.
             */
            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        /** モール商品 */
        data class Items(
            override val title: String,
            val contents: List<MallItemDTOWithAnalyticsParameters>,
        ) : FooterContent() {
            /**
             * Empty when the contents list has no mall items.
             */
            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        /**
         * contents is nullable here, unlike the other list sections.
         */
        data class SliderItems(
            override val title: String,
            val contents: List<PressDetailMallItemsContentDTOWithAnalyticsParameters>?,
        ) : FooterContent() {

            // A missing list counts as empty
            override val isContentsEmpty: Boolean
                get() = contents.isNullOrEmpty()

        }


        /**
         * Has an empty title and always reports itself empty.
         */
        object Undefined : FooterContent() {
            override val title: String = ""
            override val isContentsEmpty: Boolean = true
        }

        /**
         * Reading entries, each paired with its catalyst track action.
         */
        data class Readings(
            override val title:String,
            val contents:List<ReadingWithCatalystTrackActionDTO>
        ):FooterContent(){
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        /**
         * More-button entries that come with a page menu.
         */
        data class ReadingsMoreButton(
            override val title:String,
            val contents:List<MoreButtonWithPageMenuDTO>
        ):FooterContent(){
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }


        /**
         * Tag sections, each grouping tag queries under a type and title.
         */
        @Keep
        data class Tags(
            override val title: String,
            val contents: List<TagsContent>,
        ) : FooterContent() {

            /**
             * Empty only when there are no tag groups. A group with an empty query list still
             * counts.
             */
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()

            /**
             * One group of tags. type tells keyword groups from brand groups.
             */
            @Keep
            data class TagsContent(
                val type: TagsContentType,
                val title: String,
                val contents: List<QueryContent>,
            )

            /**
             * A single tag: the query to run and its display title. analyticsParameters may be
             * null.
             */
            @Keep
            data class QueryContent(
                val query: String,
                @Json(name = "tag_title") val tagTitle: String,
                @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>?,
            )

            /**
             * Both Moshi and Gson names are given, so either library maps "keywords" and "brands"
             * to these constants.
             */
            @Keep
            enum class TagsContentType {
                @Json(name = "keywords")
                @SerializedName("keywords")
                KeyWords,

                @Json(name = "brands")
                @SerializedName("brands")
                Brands,
            }
        }

        /**
         * Has no list, so isContentsEmpty is fixed at false and the section is never treated as
         * empty.
         */
        @Keep
        data class Writer(
            override val title: String,
        ) : FooterContent() {
            override val isContentsEmpty: Boolean = false
        }

        /**
         * Questionnaire section. The two vals below that are not getters are evaluated once, in
         * declaration order, during construction. To reflect new answers, build a new instance,
         * for example with copy(contents = ...), which recomputes both.
         */
        @Keep
        data class AdQuestionnaires(
            override val title: String,
            val contents: List<Content>,
            val message: String = "",
            @Json(name = "is_scrolled_after_answered") val isScrolledAfterAnswered: Boolean = false,
        ) : FooterContent() {

            /**
             * A getter, unlike the two values that follow.
             */
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
            /**
             * Black when every answer is valid and gray otherwise. It is fixed at construction and
             * is not part of equals or copy, because it sits outside the primary constructor.
             */
            val submitButtonBackgroundResourceId: Int =
                if (isValidQuestionnaireAnswer()) {
                    // Chosen when isValidQuestionnaireAnswer() returns true, which includes the
                    // case of no questions.
                    R.drawable.filled_black_background
                } else {
                    // Chosen when at least one question's isValid is false.
                    R.drawable.filled_gray_background
                }

            /**
             * アンケートの回答のリクエストボディパラメータ
             */
            val answerRequestBodyParam: RequestBody = MoshiHolder.moshi
                .adapter(QuestionnaireAnswerRequestBodyDTO::class.java)
                .toJson(QuestionnaireAnswerRequestBodyDTO(answer = getAnswerParam()))
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            /**
             * アンケートの回答のパラメータ
             */
            private fun getAnswerParam(): List<Any> {
                // Builds one entry per answerable question, in the order of contents. SubmitButton
                // and Undefined are dropped, while an unanswered Radio or Select becomes "" and an
                // unanswered CheckBox becomes an empty list. For example, [Radio(answer=2),
                // SubmitButton, Text("")] gives [2, ""].
                return contents.mapNotNull {
                    // The when is exhaustive over the sealed Content, so adding a Content kind
                    // makes this fail to compile until it is handled.
                    when (it) {
                        is Content.Radio -> it.answer ?: ""
                        is Content.Select -> it.answer ?: ""
                        is Content.CheckBox -> it.answers ?: emptyList<Any>()
                        is Content.Text -> it.answer
                        is Content.SubmitButton,
                        is Content.Undefined,
                        -> null
                    }
                }
            }

            /**
             * コンテンツがフォームの場合、アンケートが正しく回答されたかどうかを返す
             */
            fun isValidQuestionnaireAnswer(): Boolean {
                // Checks every question's isValid, which each question computes when it is built.
                // all() on an empty list is true, so a questionnaire with only a SubmitButton
                // counts as valid.
                return contents
                    // 回答したかどうかが必要なフォームのみを取得
                    .mapNotNull {
                        // SubmitButton and Undefined map to null and are removed, so they never
                        // affect validity.
                        when (it) {
                            is Content.Radio -> it.isValid
                            is Content.Select -> it.isValid
                            is Content.CheckBox -> it.isValid
                            is Content.Text -> it.isValid
                            is Content.SubmitButton,
                            is Content.Undefined,
                            -> null
                        }
                    }
                    // 全て有効な回答かどうか
                    .all { isValid -> isValid }
            }

            /**
             * Questionnaire element. Each kind except SubmitButton and Undefined computes isValid
             * at construction.
             */
            sealed class Content{
                /**
                 * Label shown for the element.
                 */
                abstract val title:String

                /**
                 * Single-choice question. answer is null until a choice is made.
                 */
                data class Radio(
                    override val title:String,
                    val required: Boolean,
                    @Json(name = "choices")
                    val contents:List<Choice>,
                    val answer: Int? = null
                ):Content(){
                    /**
                     * For example, required = true with answer = null gives false, while any
                     * non-required radio is valid.
                     */
                    val isValid:Boolean = !required || answer != null
                }

                /**
                 * Multiple-choice question. answers is null or empty when nothing is checked.
                 */
                data class CheckBox(
                    override val title:String,
                    val required: Boolean,
                    @Json(name = "choices")
                    val contents:List<Choice>,
                    @Json(name = "choice_count")
                    val choiceCount: Int?,
                    // 選択個数は指定と無制限がある。
                    // 選択個数が指定かつ必須の場合は選択数が指定個と一致すればよい（is_choice_count_matchがfalseなら指定個以下）
                    // 選択個数が指定かつ任意の場合は未選択か、選択数が指定個と一致すればよい（is_choice_count_matchがfalseなら指定個以下）
                    // 選択個数が無制限かつ必須の場合はチェック数が１以上であれば良い
                    // 選択個数が無制限かつ任意の場合はチェックはいらない
                    @Json(name = "is_choice_count_match")
                    val isChoiceCountMatch: Boolean?,
                    val answers: List<Int>? = null
                ):Content(){
                    /**
                     * The branches are tried in order. A null isChoiceCountMatch skips the "at
                     * most" branch, so it behaves like true, which means an exact count.
                     */
                    val isValid: Boolean = when {
                        // Applies before any count rule, so an empty required checkbox fails even
                        // when choiceCount is null.
                        required && (answers == null || answers.isEmpty()) -> {
                            false
                        }
                        // Only an explicit false selects the "at most choiceCount" rule.
                        isChoiceCountMatch == false ->{
                            // For example, required with choiceCount 3 and answers [1, 2] gives 3
                            // >= 2, which is true.
                            val isValidChoiceCount = when {
                                // The first branch has already guaranteed that answers is
                                // non-empty when required is set.
                                required && choiceCount != null -> {
                                    choiceCount >= (answers?.size ?: 0)
                                }
                                else -> {
                                    // 選択個数が指定の場合に、選択個数が0以上かつ選択数が指定数と等しいもしくは未満であること
                                    choiceCount == null || 0 >= (answers?.size ?: 0) || choiceCount >= (answers?.size ?: 0)
                                }
                            }
                            when {
                                // Fails when more boxes are checked than choiceCount allows.
                                !isValidChoiceCount -> {
                                    false
                                }
                                else -> {
                                    // Passes when the checked count stays within the limit.
                                    true
                                }
                            }
                        }
                        // Requires an exact count. For example, choiceCount 3 with answers [1, 2]
                        // gives false.
                        required && choiceCount != null -> {
                            choiceCount == answers?.size
                        }
                        // 選択個数未指定
                        choiceCount == null -> {
                            // Any selection passes when no count is set, including none if the
                            // question is optional.
                            true
                        }
                        // 入力必須ではなく、選択個数が指定で未選択
                        answers == null || answers!!.isEmpty() -> {
                            // An optional question left blank passes even when a count is set.
                            true
                        }
                        else -> {
                            // Optional with a count and some boxes checked requires an exact
                            // count. For example, choiceCount 2 with answers [1] gives false.
                            choiceCount == answers!!.size
                        }
                    }
                }

                /**
                 * Drop-down question. It validates the same way as Radio.
                 */
                data class Select(
                    override val title:String,
                    val required: Boolean,
                    @Json(name = "choices")
                    val contents:List<Choice>,
                    val answer: Int? = null
                ):Content(){
                    /**
                     * A null answer fails only when required is true.
                     */
                    val isValid:Boolean = !required || answer != null
                }

                /**
                 * Free-text question. answer defaults to an empty string.
                 */
                data class Text(
                    override val title:String,
                    val required: Boolean,
                    val answer: String = ""
                ):Content(){
                    /**
                     * Uses isNotBlank, so an answer made only of spaces fails when required is
                     * true.
                     */
                    val isValid:Boolean = !required || answer.isNotBlank()
                }

                /**
                 * Has no answer and is skipped by both the validity check and the answer list.
                 */
                data class SubmitButton(
                    override val title: String
                ):Content()

                /**
                 * Title is empty, and like SubmitButton it is skipped by the validity check and
                 * the answer list.
                 */
                object Undefined:Content(){
                    override val title:String = ""
                }
            }

            /**
             * One choice: a label and the integer value that goes with it.
             */
            data class Choice(
                val title:String,
                val value:Int
            )
        }

        /**
         * Category list section.
         */
        data class Categories(
            override val title: String,
            val contents: List<CategoryDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        /**
         * Editorial favorites, which use the same entry type as Readings.
         */
        data class EditorialFavorites(
            override val title: String,
            val contents: List<ReadingWithCatalystTrackActionDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        /**
         * An entry in the Presses footer section.
         */
        sealed class PressElement {
            /**
             * Plain press entry. The item is read from the "content" key.
             */
            data class Press(
                @Json(name = "content")
                val dto: PressListItemDTO,
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>?
            ) : PressElement()

            /**
             * Pickup entry with its own image and title. The item is read from the "press" key
             * rather than "content".
             */
            data class PickupPress(
                @Json(name = "press")
                val dto: PressListItemDTO,
                val image: ImageDTO,
                val title: String,
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>?
            ) : PressElement()

            /**
             * ObreLix list item, read from the "content" key.
             */
            data class ObreLix(
                @Json(name = "content")
                val dto: ObreLixListItemDTO
            ) : PressElement()

            /**
             * Carries no data and is a single instance.
             */
            object Undefined : PressElement()
        }
    }

    /**
     * Press card with an image and date. It is used by both premiumTieUpRelatedPresses and
     * FooterContent.SpecialContents, and analyticsParameters defaults to null.
     */
    data class SpecialContent(
        val press: PressListItemDTO,
        @Json(name = "image_url") val imageUrl: String,
        val date: String,
        @Json(name = "analytics_parameters") val analyticsParameters: Map<String, Any>? = null,
    )

    /**
     * Ad-related link card: eye-catch image, title and url, with catalyst tracking parameters.
     */
    data class AdRelatedLink(
        @Json(name = "eye_catch_url") val eyeCatchUrl: String,
        val title: String,
        val url: String,
        @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
    )

    /**
     * Banner image with explicit width and height, the url it opens and its tracking parameters.
     */
    data class AdBanner(
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "image_width") val imageWidth: Float,
        @Json(name = "image_height") val imageHeight: Float,
        val url: String,
        @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
    )


    /**
     * Author profile block. position places it at the top or bottom, and each social link is
     * optional.
     */
    data class Profile(
        @Json(name = "image_url") val imageUrl: String,
        val title: String,
        val name: String,
        @Json(name = "name_suffix") val nameSuffix: String,
        val introduction: List<DecoratableTextDTO.Normal>,
        @Json(name = "official_site_url") val officialSiteUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "facebook_url") val facebookUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "twitter_url") val twitterUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "instagram_url") val instagramUrl: UrlWithCatalystTrackActionDTO?,
        val position: Position,
        @Json(name = "display_separator") val displaySeparator: Boolean,
        @Json(name = "display_teacher_icon") val displayTeacherIcon: Boolean,
    ) {
        // hasLinkUrl only checks whether these wrappers are non-null, so a wrapper with an empty
        // url still counts as a link.
        data class UrlWithCatalystTrackActionDTO(
            val url: String,
            val catalyst: CatalystTrackActionDTO,
        )

        // Both Moshi and Gson names map "top" and "bottom" to these constants.
        enum class Position {
            @Json(name = "top") @SerializedName("top") Top,
            @Json(name = "bottom") @SerializedName("bottom") Bottom
        }

        // True when at least one of the profile's link URLs is set.
        fun hasLinkUrl(): Boolean =
            listOfNotNull(officialSiteUrl, facebookUrl, twitterUrl, instagramUrl).isNotEmpty()

    }

    /**
     * Interviewee card: image, name and a profile text made of decoratable runs.
     */
    data class InterviewProfile(
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "profile")
        val profile: List<DecoratableTextDTO.Normal>,
    )

    /**
     * Extra profile block. Unlike Profile, its links come as a free list instead of fixed fields.
     */
    data class SubProfile(
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "name_suffix")
        val nameSuffix: String,
        @Json(name = "introduction")
        val introduction: List<DecoratableTextDTO.Normal>,
        @Json(name = "links")
        val links: List<Link>,
    ) {

        /**
         * A link shown in a sub-profile. catalyst may be null when the link has no tracking
         * action.
         */
        data class Link(
            val text: String,
            val url: String,
            val catalyst: CatalystTrackActionDTO?,
        )
    }
}
