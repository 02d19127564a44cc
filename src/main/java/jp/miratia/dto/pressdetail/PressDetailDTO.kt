/*
 * Describes the JSON payload of a press article detail screen as Kotlin types, with Moshi @Json
 * annotations giving the wire keys. PressDetailDTO holds the article (Press with its ordered list
 * of body Parts), optional profiles, ad parameters and trackings, and a list of FooterContent
 * sections. Sealed hierarchies with Undefined members model article parts, affiliate contents,
 * footer sections, questionnaire contents and footer press elements. Most types only hold data;
 * the logic sits in small derived properties. The main one is questionnaire validation: each
 * question's isValid feeds isValidQuestionnaireAnswer, which picks the submit button background,
 * and answerParam turns the current answers into a flat submission list.
 */
package jp.miratia.dto.pressdetail

import android.graphics.Color
import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.AdTrackingObject
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MoreButtonWithPageMenuDTO
import jp.miratia.dto.core.SerializationMoreButtonDTO
import jp.miratia.dto.core.VideoDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemDTOWithCatalystTracAction
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.InterviewDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.CategoryDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.dto.readings.ReadingWithCatalystTrackActionDTO

/**
 * Constructor parameters with defaults (obreLixParameters, obreLixUnitId, informationMessages)
 * fall back to empty values when the key is absent and the adapter honours Kotlin defaults.
 * tableOfContents, article and footer are declared in the body, so the generated equals, hashCode,
 * copy and toString ignore them.
 */
data class PressDetailDTO(
    val press: Press,
    @Json(name = "premium_tie_up_related_presses") val premiumTieUpRelatedPresses: List<SpecialContent>?,
    @Json(name = "interview_profile") val interviewProfile: InterviewProfile?,
    @Json(name = "footer_contents") val footerContents: List<FooterContent>,
    val catalyst: CatalystTrackStateDTO?,
    @Json(name = "infeed_ad_parameters") val obreLixParameters: Map<String, Any> = emptyMap(),
    @Json(name = "infeed_ad_unit_id") val obreLixUnitId: String = "",
    @Json(name = "ad_trackings") val adTrackings: List<AdTrackingObject>?,
    val profile: Profile?,
    @Json(name = "sub_profiles") val subProfiles: List<SubProfile>?,
    @Json(name = "sub_profile_heading") val subProfileHeading: String?,
    @Json(name = "back_transition_image_url") val backTransitionImageUrl: String?,
    @Json(name = "back_transition_image_aspect_ratio") val backTransitionImageAspectRatio: Float?,
    val salon: SalonDTO.Salon?,
    @Json(name = "information_messages") val informationMessages: List<String> = emptyList()
) {

    /**
     * 目次
     */
    @Json(name = "table_of_contents")
    var tableOfContents: List<String>? = null
        /**
         * Only PressDetailDTO itself may reassign this list; nothing in the code here does, so it
         * keeps whatever value it starts with, null by default.
         */
        private set

    /**
     * 記事本体
     */
    val article: Article = Article()

    class Article {
        /**
         * 記事タイトル
         */
        val title: String = ""

        /**
         * サムネイルURL
         */
        val url: String = ""

        /**
         * 記事本文
         */
        val text: String = ""

        /**
         * サブフッタータイトル
         */
        val subTitle: String? = null

        /**
         * サブフッター文
         */
        @Json(name = "sub_text")
        val subText: String? = null
    }


    /**
     * Banner size is given as separate float width and height rather than an aspect ratio;
     * catalyst is optional tracking data for the tap action.
     */
    data class AdBanner(
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "image_width") val imageWidth: Float,
        @Json(name = "image_height") val imageHeight: Float,
        val url: String,
        val catalyst: CatalystTrackActionDTO?
    )

    /**
     * Unlike AdBanner, this carries no size; the eye-catch image, title and target url are all
     * required strings.
     */
    data class AdRelatedLink(
        @Json(name = "eye_catch_url") val eyeCatchUrl: String,
        val title: String,
        val url: String,
        val catalyst: CatalystTrackActionDTO?
    )

    /**
     * Every footer section exposes a title and an isContentsEmpty flag, so callers can treat
     * sections uniformly and test for empty ones without knowing the concrete type.
     */
    sealed class FooterContent {
        abstract val title: String
        abstract val isContentsEmpty: Boolean

        /**
         * Stands for a footer entry of no known kind; its title is blank and it always reports
         * itself empty, so a caller that skips empty sections drops it.
         */
        object Undefined : FooterContent() {
            override val title: String
                get() = ""
            override val isContentsEmpty: Boolean
                get() = true
        }

        data class AdBanners(
            override val title: String,
            val contents: List<AdBanner>
        ): FooterContent() {
            override val isContentsEmpty get() = contents.isEmpty()
        }

        /**
         * A questionnaire footer. message and isScrolledAfterAnswered default to "" and false when
         * the payload omits them. Answers live in the immutable Content objects, so recording an
         * answer means building a new instance, which also re-evaluates the derived values below.
         */
        data class AdQuestionnaires(
            override val title: String,
            val contents: List<Content>,
            val message: String = "",
            @Json(name = "is_scrolled_after_answered")
            val isScrolledAfterAnswered: Boolean = false
        ): FooterContent() {
            /**
             * Maps each question to its isValid and maps non-questions to null. The first map is
             * empty only when contents is empty, which counts as valid. For [Text(required=true,
             * answer=""), SubmitButton] the map is [false, null], which is not empty and contains
             * false, so the result is false.
             */
            fun isValidQuestionnaireAnswer(): Boolean = contents.map {
                when(it) {
                    is Content.Radio -> it.isValid
                    is Content.Select -> it.isValid
                    is Content.CheckBox -> it.isValid
                    is Content.Text -> it.isValid
                    is Content.SubmitButton -> null
                    is Content.Undefined -> null
                }
            }.isEmpty() || !contents.map {
                // The same mapping is built a second time. contains(false) looks for any invalid
                // question, and the null entries from buttons and unknown contents never count
                // against validity.
                when(it) {
                    is Content.Radio -> it.isValid
                    is Content.Select -> it.isValid
                    is Content.CheckBox -> it.isValid
                    is Content.Text -> it.isValid
                    is Content.SubmitButton -> null
                    is Content.Undefined -> null
                }
            }.contains(false)

            /**
             * Evaluated once, when the instance is built, because it is an initialised val rather
             * than a getter. It takes the first drawable id when the answers are valid and the
             * second otherwise, and it stays in step with the answers only because any answer
             * change produces a new instance through copy.
             */
            val submitButtonBackgroundResourceId = if(isValidQuestionnaireAnswer()) PressDetailResourceIds.drawable.filled_black_background else PressDetailResourceIds.drawable.filled_gray_background

            override val isContentsEmpty get() = contents.isEmpty()

            /**
             * Question types carry a required flag and an answer together with an isValid computed
             * at construction. SubmitButton and Undefined have no isValid, which is why the
             * mappings above turn them into null.
             */
            sealed class Content {
                abstract val title: String

                @Suppress("CanBeParameter")
                data class Text(
                    override val title: String,
                    val required: Boolean,
                    val answer: String = "",
                ) : Content() {

                    /**
                     * The blank check means a required answer of only spaces, such as "  ", is
                     * invalid, while an optional Text is valid even when empty.
                     */
                    val isValid = !required || answer.isNotBlank()
                }

                // The submit control is listed among the contents but is not a question: it adds
                // nothing to validation or to answerParam.
                @Suppress("CanBeParameter")
                data class SubmitButton(
                    override val title: String
                ) : Content()

                @Suppress("CanBeParameter")
                data class Select(
                    override val title: String,
                    val required: Boolean,
                    @Json(name = "choices") val contents: List<Choice>,
                    val answer: Int? = null,
                ) : Content() {

                    /**
                     * Valid when optional or when any answer index is set; the code does not check
                     * that the answer matches one of the choices.
                     */
                    val isValid = !required || answer != null
                }

                @Suppress("CanBeParameter")
                data class Radio(
                    override val title: String,
                    val required: Boolean,
                    @Json(name = "choices") val contents: List<Choice>,
                    val answer: Int? = null,
                ) : Content() {

                    /**
                     * Same rule as Select: a required Radio with answer null is invalid.
                     */
                    val isValid = !required || answer != null
                }

                // choiceCount and isChoiceCountMatch are both nullable, and answers defaults to
                // null when nothing is selected. isValid combines these three with required.
                @Suppress("CanBeParameter")
                data class CheckBox(
                    override val title: String,
                    val required: Boolean,
                    @Json(name = "choices") val contents: List<Choice>,
                    @Json(name = "choice_count") val choiceCount: Int?,
                    @Json(name = "is_choice_count_match") val isChoiceCountMatch: Boolean?,
                    val answers: List<Int>? = null,
                ) : Content() {

                    /**
                     * Computed once at construction inside run, and each return@run ends the block
                     * early with that verdict.
                     */
                    val isValid: Boolean = run {
                        // A required question needs at least one answer.
                        if (required && answers.isNullOrEmpty()) return@run false

                        // A null isChoiceCountMatch falls into the else branch, so a missing flag
                        // demands an exact count, just like true.
                        when (isChoiceCountMatch) {
                            // choiceCount is an upper bound on the number of answers.
                            false -> {
                                // Getting here with required true means answers is non-empty. With
                                // choiceCount 2, two answers give true and three give false.
                                if (required && choiceCount != null) {
                                    return@run (answers?.size ?: 0) <= choiceCount
                                }
                                // An optional question left unanswered skips this check and ends
                                // valid at the fallback below. Answered with 2 picks against
                                // choiceCount 3, it is valid.
                                if (!required && choiceCount != null && answers?.isNotEmpty() == true) {
                                    return@run answers.size <= choiceCount
                                }
                                // Reached when choiceCount is null (no bound) or when an optional
                                // question has no answers.
                                true
                            }
                            // Otherwise the number of answers must equal choiceCount.
                            else -> {
                                // Exact match for required questions: with choiceCount 2, answers
                                // [1, 3] give true and [1] gives false.
                                if (required && choiceCount != null) {
                                    return@run choiceCount == (answers?.size)
                                }
                                // For an optional question the exact count applies only once
                                // something is picked, so 1 pick against choiceCount 2 is invalid
                                // while 0 picks is valid.
                                if (!required && choiceCount != null && answers?.isNotEmpty() == true) {
                                    return@run choiceCount == (answers.size)
                                }
                                true
                            }
                        }
                    }
                }

                // Fallback for unrecognised question types; the blank title satisfies the abstract
                // member.
                object Undefined : Content() {

                    override val title: String = ""
                }
            }

            /**
             * Select, Radio and CheckBox read their lists of these from the choices key.
             */
            data class Choice(
                val title: String,
                val value: Int
            )

            /**
             * Builds one entry per question in contents order and drops SubmitButton and
             * Undefined. An unanswered Radio or Select becomes "", and a CheckBox with null
             * answers becomes an empty list. For [Radio(answer=2), Text(answer="hi"),
             * SubmitButton, CheckBox(answers=null)] the result is [2, "hi", []]. The getter
             * recomputes it on each access.
             */
            val answerParam get(): List<Any> = contents.map {
                when(it) {
                    is Content.Radio -> it.answer as Any? ?: ""
                    is Content.Select -> it.answer as Any? ?: ""
                    is Content.CheckBox -> it.answers as Any? ?: emptyList<Int>()
                    is Content.Text -> it.answer as Any?
                    is Content.SubmitButton -> null
                    is Content.Undefined -> null
                }
            }.filterNotNull()
        }

        data class Categories(
            override val title: String,
            val contents: List<CategoryDTO>
        ) : FooterContent() {

            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        data class AdRelatedLinks(
            override val title: String,
            val contents: List<AdRelatedLink>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean get() = contents.isEmpty()
        }

        data class SerializationMoreButton(
            override val title: String,
            val contents: List<SerializationMoreButtonDTO>
        ) : PressDetailDTO.FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class Readings(
            override val title: String,
            val contents: List<ReadingWithCatalystTrackActionDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class ReadingsMoreButton(
            override val title: String,
            val contents: List<MoreButtonWithPageMenuDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class Items(
            override val title: String,
            val contents: List<MallItemDTOWithCatalystTracAction>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        /**
         * Its contents mix several press element shapes; see PressElement below.
         */
        data class Presses(
            override val title: String,
            val contents: List<PressElement>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class Interviews(
            override val title: String,
            val contents: List<InterviewDTO>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        /**
         * Footer press entries come in three shapes, with Undefined as the fallback. Press and
         * ObreLix wrap a list item read from content, and Press adds an optional date and
         * label-hiding flag.
         */
        sealed class PressElement {

            data class Press(
                @Json(name = "content") val dto: PressListItemDTO,
                @Json(name = "released_date") val releasedDate: String?,
                @Json(name = "hide_label_title") val hideLabelTitle: Boolean?,
                val catalyst: CatalystTrackActionDTO?
            ) : PressElement()

            data class ObreLix(
                @Json(name = "content") val dto: ObreLixListItemDTO
            ) : PressElement()

            /**
             * The nested list item is read from the "press" key here, while Press and ObreLix
             * read theirs from "content".
             */
            data class PickupPress(
                @Json(name = "press") val dto: PressListItemDTO,
                val image: ImageDTO,
                val title: String,
                val catalyst: CatalystTrackActionDTO?
            ) : PressElement()
            /**
             * Fallback for press entries of no recognised kind; it carries no data.
             */
            object Undefined : PressElement()
        }

        /**
         * Each TagsContent groups QueryContent entries under its own type and title, so a Tags
         * section is a list of titled tag groups.
         */
        data class Tags(
            override val title: String,
            val contents: List<TagsContent>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()

            enum class TagsContentType {
                @Json(name = "keywords") KeyWords,
                @Json(name = "brands") Brands
            }

            data class TagsContent(
                val type: TagsContentType,
                val title: String,
                val contents: List<QueryContent>
            )

            data class QueryContent(
                val query: String,
                @Json(name = "tag_title") val tagTitle: String,
                val catalyst: CatalystTrackActionDTO?
            )
        }

        /**
         * Uses the same SpecialContent type as premiumTieUpRelatedPresses on PressDetailDTO.
         */
        data class SpecialContents(
            override val title: String,
            val contents: List<SpecialContent>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class SliderItems(
            override val title: String,
            val contents: List<PressDetailMallItemsContentDTOWithCatalystTrackAction>?
        ) : FooterContent() {
            // A missing list counts as empty.
            override val isContentsEmpty: Boolean
                get() = contents?.isEmpty() ?: true
        }

        /**
         * A section with only a title and no content list.
         */
        data class Writer(override val title: String) : FooterContent() {
            /**
             * Starts false and only this class could reassign it, which nothing does, so a Writer
             * section never reports itself empty.
             */
            override var isContentsEmpty = false
                private set
        }
    }

    /**
     * フッター部分
     */
    val footer: FooterContent = FooterContent.Undefined


    /**
     * The profile text is a list of DecoratableTextDTO.Normal segments rather than one string.
     */
    data class InterviewProfile(
        @Json(name = "image_url") val imageUrl: String,
        val name: String,
        val profile: List<DecoratableTextDTO.Normal>
    )


    /**
     * Implements both BookmarkStateDTO and PressDTO, so most fields override their members.
     * partsArray holds the article body as ordered Part objects, and totalCharacterCount sits
     * alongside the cumulativeCharacterCount that each part carries.
     */
    data class Press(
            override val advertiserInfo: String,
            override val date: String,
            override val userAvatar: String?,
            val partsArray: List<Part>,
            override val isAd: Boolean,
            override val userName: String,
            override val showUserNameToPressList: Boolean?,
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
            override val serializationNo: String?,
            val totalCharacterCount: Int,
            val requireItemsRequest: Boolean,
            override val type: PressDTO.PressType,
            override val additionalInfo: AdditionalInfo?,
            override val catalyst: CatalystTrackActionDTO?,
            val userProfile: String?,
            val userId: Int?
    ) : BookmarkStateDTO, PressDTO {
        /**
         *
         * type に応じて部品を組み立てる sealed class
         */
        sealed class Part : Serializable {
            /**
             * An affiliate block whose type string and nested Content choose what it shows. Some
             * Content variants reuse Part.Image, Part.Link and Part.Quote and add an
             * isExternalBrowser flag.
             */
            data class Affiliate(
                    val type: String,
                    val content: Content,
                    @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {

                /**
                 * Content has its own Undefined, separate from Part.Undefined, for affiliate
                 * contents of no known kind.
                 */
                sealed class Content {
                    /**
                     * The image is optional and the buttons list may be empty; the two getters
                     * below reduce these checks to flags.
                     */
                    data class AffiliateItem(
                        val image: Image?,
                        val title: String,
                        val price: String,
                        val buttons: List<Button>
                    ) : Content() {
                        /**
                         * displaysImage is true only when image is non-null, and existsPrice only
                         * when price is a non-empty string, so a blank price of " " still counts
                         * as present.
                         */
                        val displaysImage get() = image != null
                        val existsPrice get() = price.isNotEmpty()

                        data class Button(
                            val url: String,
                            val text: String,
                            val catalyst: CatalystTrackActionDTO?,
                            @Json(name = "is_external_browser")
                            val isExternalBrowser: Boolean,
                            @Json(name = "is_affiliate")
                            val isAffiliate: Boolean?
                        )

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
                            val catalyst: CatalystTrackActionDTO?
                        ) {
                            // The alliance image size here is in Ints, while Part.Image.Source
                            // uses Floats for the same keys.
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
                                val catalyst: CatalystTrackActionDTO?
                            ) {
                                /**
                                 * Prefixes text with the fixed label 出典 and a colon; an empty text
                                 * still yields the label alone.
                                 */
                                val displayText get() = "出典: $text"
                            }
                        }
                    }
                    /**
                     * Wraps a full Part.Image, so everything that Image requires must also be
                     * present inside the affiliate payload.
                     */
                    data class Image(
                        val isExternalBrowser: Boolean,
                        val image: Part.Image
                    ) : Content()

                    data class Link(
                        val isExternalBrowser: Boolean,
                        val link: Part.Link
                    ) : Content()

                    data class Quote(
                        val isExternalBrowser: Boolean,
                        val quote: Part.Quote
                    ) : Content()

                    object Undefined : Content()
                }

            }

            /**
             * Fallback for article parts of no recognised kind; it carries no data or character
             * count.
             */
            object Undefined : Part()

            /**
             * A standalone button part, distinct from the AffiliateItem buttons, which have
             * external-browser and affiliate flags.
             */
            data class Button(
                val url: String,
                val text: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * size selects one of three caption levels through the nested enum.
             */
            data class Caption(
                val id: String,
                val caption: String,
                val size: Size,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part() {

                enum class Size {
                    Large,
                    Medium,
                    Small
                }
            }

            /**
             * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
             * IllegalArgumentException for anything else, so a color value that is not hex makes
             * colorId throw on each read.
             */
            data class Comment(
                @Json(name = "image_url")
                val imageUrl: String,
                val color: String,
                val body: List<DecoratableTextDTO.Rich>,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part() {

                // Parsed on each access from the hex value without its leading '#'
                val colorId: Int
                    get() = Color.parseColor("#$color")
            }

            /**
             * cumulativeCharacterCount defaults to 0 here, unlike most parts, while both margin
             * flags and itemInfo have no defaults; itemInfo may be null.
             */
            data class Image(
                @Json(name = "image_url")
                val imageUrl: String,

                @Json(name = "image_width")
                val imageWidth: Float,
                @Json(name = "image_height")
                val imageHeight: Float,

                @Json(name = "is_image_linkable")
                val isImageLinkable: Boolean,
                val source: Source,
                val comment: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int = 0,
                @Json(name = "remove_horizontal_margin")
                val removeHorizontalMargin:Boolean,
                @Json(name = "remove_vertical_margin")
                val removeVerticalMargin:Boolean,
                @Json(name = "item_info")
                val itemInfo: ItemInfoDTO?
            ) : Part() {

                /**
                 * Unlike most catalyst fields in this file, this one is a non-null
                 * CatalystTrackStateDTO rather than an optional action DTO.
                 */
                data class ItemInfoDTO(
                    val item: MallItemDTO,
                    val catalyst: CatalystTrackStateDTO
                )

                /**
                 * Only linkedUrl has a default, an empty string; the alliance image dimensions are
                 * Floats.
                 */
                data class Source(
                    @Json(name = "linked_url")
                    val linkedUrl: String = "",
                    val text: String,
                    @Json(name = "alliance_image_url")
                    val allianceImageUrl: String,
                    @Json(name = "alliance_image_height")
                    val allianceImageHeight: Float,
                    @Json(name = "alliance_image_width")
                    val allianceImageWidth: Float,
                    val catalyst: CatalystTrackActionDTO?
                )

            }

            /**
             * size is an integer whose unit is not fixed by this class.
             */
            data class Margin(
                val size: Int,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Every text field is required but may be empty; the exists getters below test for
             * non-empty strings.
             */
            data class Link(
                val url: String,
                val title: String,
                val description: String,
                val comment: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int = 0
            ) : Part() {
                val existsUrl get() = url.isNotEmpty()
                val existsTitle get() = title.isNotEmpty()
                val existsDescription get() = description.isNotEmpty()
                val existsComment get() = comment.isNotEmpty()
                /**
                 * Spacing under the title shrinks when more text follows: with a description or a
                 * comment it is 4, and with both empty it is 10.
                 */
                val titleMarginBottomDp get() = if (existsDescription || existsComment) 4 else 10
            }

            /**
             * Carries a poster image and aspect ratio along with the video url.
             */
            data class Movie(
                @Json(name = "video_url")
                val videoUrl: String,
                @Json(name = "image_url")
                val imageUrl: String,
                @Json(name = "aspect_ratio")
                val aspectRatio: Float,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * Price, discount rate and state names are all display strings, so no number parsing
             * happens here.
             */
            data class Item(
                @Json(name = "image_url")
                val imageUrl: String,
                val url: String,
                val name: String,
                @Json(name = "store_name")
                val storeName: String,
                val price: String,
                @Json(name = "catch_copy")
                val catchCopy: String,
                @Json(name = "sale_state_name")
                val saleStateName: String,
                @Json(name = "discount_rate")
                val discountRate: String,
                @Json(name = "preorder_state_name")
                val preorderStateName: String,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * The same mall items render as a list or as tiles depending on displayLayout, read
             * from the list and tile wire values.
             */
            data class Items(
                @Json(name = "display_layout")
                val displayLayout: DisplayLayout,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int,
                val items: List<MallItemDTO>
            ) : Part() {
                enum class DisplayLayout {
                    @Json(name = "list")
                    List,

                    @Json(name = "tile")
                    Tile,
                }
            }

            /**
             * プレス企業リンク
             */
            data class PressLink(
                val press: PressListItemDTO,
                val comment: String,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * プレス企業担当者のコメント
             */
            data class Quote(
                val body: String,
                @Json(name = "source_text")
                val sourceText: String,
                val url: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int = 0
            ) : Part() {
                /**
                 * 企業のURLが存在するかどうか
                 *
                 * @return Boolean true..存在する/false..存在しない
                 */
                val existsUrl: Boolean get() = url.isNotEmpty()
            }

            /**
             * 監修者のコメント
             */
            data class Supervisor(
                val heading: String,
                val image: SupervisorImage,
                val title: String,
                val name: String,
                val comment: List<DecoratableTextDTO.Normal>,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part() {

                /**
                 * Both checks below use safe calls, so a null source and an empty string both give
                 * false.
                 */
                data class SupervisorImage(
                    val url: String,
                    @Json(name = "aspect_ratio")
                    val aspectRatio: Float,
                    val source: Source?
                ) {
                    /**
                     * ソースのアライアンス画像が存在するか否か
                     *
                     * @return Boolean true..存在する/false..存在しない
                     */
                    fun existSourceAlliance(): Boolean = !source?.allianceImageUrl.isNullOrEmpty()

                    /**
                     * ソースのテキストが存在するか否か
                     *
                     * @return Boolean true..存在する/false..存在しない
                     */
                    fun existSourceText(): Boolean = !source?.text.isNullOrEmpty()

                    /**
                     * Only url is nullable; text and the alliance image fields are required
                     * whenever a source is present.
                     */
                    data class Source(
                        val url: String?,
                        val text: String,
                        @Json(name = "alliance_image_url")
                        val allianceImageUrl: String,
                        @Json(name = "alliance_image_height")
                        val allianceImageHeight: Int,
                        @Json(name = "alliance_image_width")
                        val allianceImageWidth: Int,
                        val catalyst: CatalystTrackActionDTO?
                    )
                }
            }

            /** 食べログ */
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
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int,
            ) : Part()

            /** 目次 */
            data class TableOfContents(
                val title: String,
                @Json(name = "table_of_contents") val tableOfContents: List<Content>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int,
            ) : Part(), Serializable {

                // Top-level entries plus their direct children
                val allContentsCount: Int
                    get() = tableOfContents.asSequence().map { it.children.size + 1 }.sum()

                /**
                 * Entries nest through children, but allContentsCount counts only two levels:
                 * entries with 3 and 0 children give 4 + 1 = 5, and grandchildren add nothing.
                 */
                data class Content(
                    @Json(name = "caption_id") val captionId: String,
                    val title: String,
                    val catalyst: CatalystTrackActionDTO?,
                    val children : List<Content>,
                ) : Serializable
            }

            /** 本文 */
            data class Text(
                val body : List<DecoratableTextDTO.Normal>,
                val size: Int,
                @Json(name = "is_bold") val isBold: Boolean,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int,
            ) : Part()

            /**
             * Tweet text arrives as decorated segments, images as a list, and video as an optional
             * object.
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
                val hasImage: Boolean get() = !images.isEmpty()

                val hasText: Boolean get() = !tweetText.isEmpty()

                // A video counts only when it has a non-blank URL
                val hasVideo: Boolean get() = video != null && !video.url.isNullOrBlank()

                /**
                 * True when there are images or a video with a usable URL. A tweet with an empty
                 * image list and a video whose url is blank has no media.
                 */
                val hasMedia: Boolean get() = hasImage || hasVideo
            }

            /**
             * Holds only the video url and a comment; nothing here parses or validates the url.
             */
            data class Youtube(
                val url: String,
                val comment: String,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()
        }
    }

    /**
     * The four social and site links are each optional; position places the block at the top or
     * bottom through the Position enum.
     */
    data class Profile(
        @Json(name = "image_url")
        val imageUrl: String,
        val title: String,
        val name: String,
        @Json(name = "name_suffix")
        val nameSuffix: String,
        val introduction: List<DecoratableTextDTO.Normal>,
        @Json(name = "official_site_url")
        val officialSiteUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "facebook_url")
        val facebookUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "twitter_url")
        val twitterUrl: UrlWithCatalystTrackActionDTO?,
        @Json(name = "instagram_url")
        val instagramUrl: UrlWithCatalystTrackActionDTO?,
        val position: Position,
        @Json(name = "display_separator")
        val displaySeparator: Boolean,
        @Json(name = "display_teacher_icon")
        val displayTeacherIcon: Boolean
    ) {
        /**
         * Maps the top and bottom wire values to Top and Bottom.
         */
        enum class Position {
            @Json(name = "top")
            Top,

            @Json(name = "bottom")
            Bottom
        }

        /**
         * hasLinkUrl tests only whether each wrapper is non-null, so a wrapper whose url is an
         * empty string still counts as a link.
         */
        data class UrlWithCatalystTrackActionDTO(
            val url: String,
            val catalyst: CatalystTrackActionDTO
        )

        // True when at least one of the link URLs is present.
        fun hasLinkUrl(): Boolean =
            listOfNotNull(officialSiteUrl, facebookUrl, twitterUrl, instagramUrl).isNotEmpty()
    }

    /**
     * Pairs a press list item with its own image, a date string and optional tracking.
     */
    data class SpecialContent(
        val press: PressListItemDTO,
        @Json(name = "image_url")
        val imageUrl: String,
        val date: String,
        val catalyst: CatalystTrackActionDTO?
    )

    /**
     * Unlike Profile, a sub-profile keeps its links as a free list of text and url pairs.
     */
    data class SubProfile(
        @Json(name = "image_url")
        val imageUrl: String,
        val title: String,
        val name: String,
        @Json(name = "name_suffix")
        val nameSuffix: String,
        val introduction: List<DecoratableTextDTO.Normal>,
        val links: List<Link>
    ) {
        /**
         * Each link has its own optional catalyst for tracking the tap.
         */
        data class Link(
            val text: String,
            val url: String,
            val catalyst: CatalystTrackActionDTO?
        )
    }
}
