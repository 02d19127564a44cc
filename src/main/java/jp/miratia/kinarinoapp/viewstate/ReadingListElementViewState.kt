/*
 * Builds the display values for one item of a reading list from one of five content kinds (press,
 * movie content, magazine, YouTube content, store letter), each wrapped in a ContentState. The
 * base class reads the wrapped DTO through a when over ContentState and caches each derived string
 * or flag with lazy, so each one is computed at most once per instance, on first read. Subclasses
 * (Normal, three Rich sizes and two ContentsCommon sizes) supply the content, ranking visibility,
 * catalyst and list settings. Some of them replace the image, ad flag or user-name rules, or add
 * layout values such as max lines and bottom padding. createBookmarkDto turns the same content
 * into analytics parameters for a bookmark event.
 */
package jp.miratia.kinarinoapp.viewstate

import formatting.TitleFormatter
import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.util.CommonListElementViewState
import util.normalizeText

/**
 * 読み物一覧の各要素（1コンテンツ）のViewState
 */
sealed class ReadingListElementViewState : CommonListElementViewState {
    /**
     * Every derived property below branches on this value, and each when used as an expression
     * must be exhaustive over the sealed ContentState, so adding a sixth state breaks compilation
     * until every branch list is extended.
     */
    abstract val content: ContentState
    /**
     * Press items use the eye-catch URL, with null mapped to an empty string; Rich.Small and
     * Rich.Large override this with their own image choice.
     */
    open val imageUrl: String by lazy {
        when (val content = content) {
            is ContentState.PressState -> content.press.eyeCatchUrl.orEmpty()
            is ContentState.MovieContentState -> content.movieContent.imageUrl
            is ContentState.MagazineState -> content.magazine.eyeCatchImageUrl
            is ContentState.YoutubeContentState -> content.youtubeContent.thumbnailUrl
            is ContentState.StoreLetterState -> content.storeLetter.imageUrl
        }
    }
    abstract val catalyst: CatalystTrackActionDTO?

    val id: String by lazy {
        // Prefixes the DTO id with its content kind so ids stay distinct across kinds: a press
        // item and a magazine that both have id 12 become press_12 and magazine_12.
        when (val content = content) {
            is ContentState.PressState -> "press_" + content.press.id
            is ContentState.MovieContentState -> "movie_content_" + content.movieContent.id
            is ContentState.MagazineState -> "magazine_" + content.magazine.id
            is ContentState.YoutubeContentState -> "youtube_content_" + content.youtubeContent.id
            is ContentState.StoreLetterState -> "store_letter_" + content.storeLetter.id
        }
    }
    /**
     * For press content the title is combined with the label title by TitleFormatter and then
     * passed through normalizeText. The other kinds use their DTO title as it is, and movie
     * content uses its bookmarkTitle.
     */
    open val title: String by lazy {
        when (val content = content) {
            is ContentState.PressState ->
                TitleFormatter.format(content.press.title, content.press.labelTitle).normalizeText()
            is ContentState.MovieContentState -> content.movieContent.bookmarkTitle
            is ContentState.MagazineState -> content.magazine.title
            is ContentState.YoutubeContentState -> content.youtubeContent.title
            is ContentState.StoreLetterState -> content.storeLetter.title
        }
    }
    /**
     * YouTube content has no user name and yields an empty string, while store letters show the
     * store name.
     */
    open val userName: String by lazy {
        when (val content = content) {
            is ContentState.PressState -> content.press.userName
            is ContentState.MovieContentState -> content.movieContent.teacher.name
            is ContentState.MagazineState -> content.magazine.userName
            is ContentState.YoutubeContentState -> ""
            is ContentState.StoreLetterState -> content.storeLetter.storeName
        }
    }
    /**
     * YouTube content and store letters are never ads; ContentsCommon refines this rule for press
     * items.
     */
    open val isAd: Boolean by lazy {
        when (val content = content) {
            is ContentState.PressState -> content.press.isAd
            is ContentState.MovieContentState -> content.movieContent.isAd
            is ContentState.MagazineState -> content.magazine.isAd
            is ContentState.YoutubeContentState -> false
            is ContentState.StoreLetterState -> false
        }
    }
    abstract val isShownRanking: Boolean

    /**
     * Empty whenever isShownRanking is false: a Normal built with isShownRanking = false shows ""
     * even if its press DTO carries a ranking. Store letters never show a ranking.
     */
    open val ranking: String by lazy {
        when (val content = content) {
            is ContentState.PressState -> if (isShownRanking) content.press.ranking else ""
            is ContentState.MovieContentState -> if (isShownRanking) content.movieContent.ranking else ""
            is ContentState.MagazineState -> if (isShownRanking) content.magazine.ranking else ""
            is ContentState.YoutubeContentState -> if (isShownRanking) content.youtubeContent.ranking else ""
            is ContentState.StoreLetterState -> ""
        }
    }
    /**
     * A null store-letter label title becomes an empty string so the property stays non-null.
     */
    override val labelTitle: String by lazy {
        when (val content = content) {
            is ContentState.PressState -> content.press.labelTitle
            is ContentState.MovieContentState -> content.movieContent.labelTitle
            is ContentState.MagazineState -> content.magazine.labelTitle
            is ContentState.YoutubeContentState -> content.youtubeContent.labelTitle
            is ContentState.StoreLetterState -> content.storeLetter.labelTitle ?: ""
        }
    }
    /**
     * Store letters have no group and give an empty string; this value is also sent as the content
     * group in createBookmarkDto.
     */
    open val contentGroup: String by lazy {
        when (val content = content) {
            is ContentState.PressState -> content.press.contentTypeName
            is ContentState.MovieContentState -> content.movieContent.type.name
            is ContentState.MagazineState -> content.magazine.type.contentTypeName
            is ContentState.YoutubeContentState -> content.youtubeContent.contentTypeName
            is ContentState.StoreLetterState -> ""
        }
    }

    /**
     * Wraps one DTO per content kind; because these are data classes, two states compare equal
     * when their DTOs are equal.
     */
    sealed class ContentState {
        data class PressState(val press: PressDTO) : ContentState()
        data class MovieContentState(val movieContent: MovieContentListItemDTO) : ContentState()
        data class MagazineState(val magazine: MagazineListItemDTO) : ContentState()
        data class YoutubeContentState(val youtubeContent: YoutubeContentListItemDTO) : ContentState()
        data class StoreLetterState(val storeLetter: StoreLetterDTO) : ContentState()
    }

    /** ブックマーク追加時の分析パラメータを作成する。ストアレターの場合はnullを返す */
    fun createBookmarkDto(actionPage: String): FirebaseAnalyticsParamsDTO.AddPressToBookmarkDTO? {
        // Only press items send a type name and a user name; movie, magazine and YouTube items
        // pass null for both. Movie items send movieContent.title, not the bookmarkTitle used by
        // the title property. Store letters get no parameters at all.
        return when (val content = content) {
            is ContentState.PressState ->
                FirebaseAnalyticsParamsDTO.AddPressToBookmarkDTO(
                    content.press.id,
                    actionPage,
                    contentGroup,
                    content.press.type.name,
                    content.press.title,
                    content.press.userName,
                )
            is ContentState.MovieContentState ->
                FirebaseAnalyticsParamsDTO.AddPressToBookmarkDTO(
                    content.movieContent.id,
                    actionPage,
                    contentGroup,
                    null,
                    content.movieContent.title,
                    null,
                )
            is ContentState.MagazineState ->
                FirebaseAnalyticsParamsDTO.AddPressToBookmarkDTO(
                    content.magazine.id,
                    actionPage,
                    contentGroup,
                    null,
                    content.magazine.title,
                    null,
                )
            is ContentState.YoutubeContentState ->
                FirebaseAnalyticsParamsDTO.AddPressToBookmarkDTO(
                    content.youtubeContent.id,
                    actionPage,
                    contentGroup,
                    null,
                    content.youtubeContent.title,
                    null,
                )
            is ContentState.StoreLetterState -> null
        }
    }

    override val isCompactLayout: Boolean
        get() = super.isCompactLayout
    override val isWideLayout: Boolean
        get() = super.isWideLayout

    /**
     * Only the constructor parameters take part in the generated equals, hashCode and copy. The
     * lazily derived properties start over in each new instance, including one made by copy.
     */
    data class Normal(
        override val content: ContentState,
        override val isShownRanking: Boolean = true,
        private val analyticsParameters: Map<String, Any>? = null,
        override val catalyst: CatalystTrackActionDTO? = null,
        private val commonListType: CommonListType = CommonListType.Browse,
        private val shouldDisplayUserName: Boolean = true,
        private val hideLabel: Boolean = false,
        private val hideBookmark: Boolean = false,
        private val useNarrowMargin: Boolean = false,
    ) : ReadingListElementViewState() {
        /**
         * Press items use the raw DTO title here, without the TitleFormatter and normalizeText
         * pass that title applies; every other kind falls back to title.
         */
        val titleForEditorialFavorite: String by lazy {
            when (content) {
                is ContentState.PressState -> content.press.title
                else -> title
            }
        }
        /**
         * Driven by hideLabel, which defaults to false.
         */
        override val isHidden: Boolean
            get() = hideLabel
        override val listType: CommonListType
            get() = commonListType
    }

    /**
     * The Rich variants share fixed settings: the browse list type, a ranking that is always
     * shown, and isHidden read from hideLabel.
     */
    sealed class Rich : ReadingListElementViewState() {
        private val commonListType: CommonListType = CommonListType.Browse
        private val shouldDisplayUserName: Boolean = true
        private var hideLabel: Boolean = false
        private var hideBookmark: Boolean = false
        private var useNarrowMargin: Boolean = false
        override val isShownRanking: Boolean = true

        override val isHidden: Boolean
            get() = hideLabel
        override val listType: CommonListType
            get() = commonListType

        data class Small(
            override val content: ContentState,
            private val analyticsParameters: Map<String, Any>?,
            override val catalyst: CatalystTrackActionDTO?,
        ) : Rich() {
            /**
             * Press items use the rich image URL, with null becoming empty; the other kinds use
             * the same images as the base.
             */
            override val imageUrl: String by lazy {
                when (content) {
                    is ContentState.PressState -> content.press.richImageUrl.orEmpty()
                    is ContentState.MovieContentState -> content.movieContent.imageUrl
                    is ContentState.MagazineState -> content.magazine.eyeCatchImageUrl
                    is ContentState.YoutubeContentState -> content.youtubeContent.thumbnailUrl
                    is ContentState.StoreLetterState -> content.storeLetter.imageUrl
                }
            }
            val isMovieContent: Boolean
                get() = content is ContentState.MovieContentState
            /**
             * Allows 3 text lines on a wide layout and 4 otherwise.
             */
            val lineCount: Int
                get() = if (isWideLayout) 3 else 4
        }

        data class Medium(
            override val content: ContentState,
            private val analyticsParameters: Map<String, Any>,
            override val catalyst: CatalystTrackActionDTO? = null,
        ) : Rich() {
            /**
             * Fixed at two title lines for every Medium item.
             */
            val titleMaxLines: Int = 2
        }
        data class Large(
            override val content: ContentState,
            private val analyticsParameters: Map<String, Any>?,
            override val catalyst: CatalystTrackActionDTO?,
        ) : Rich() {
            /**
             * Differs from Small only for magazines, which use the pickup image instead of the
             * eye-catch image.
             */
            override val imageUrl: String by lazy {
                when (content) {
                    is ContentState.PressState -> content.press.richImageUrl.orEmpty()
                    is ContentState.MovieContentState -> content.movieContent.imageUrl
                    is ContentState.MagazineState -> content.magazine.pickupImageUrl
                    is ContentState.YoutubeContentState -> content.youtubeContent.thumbnailUrl
                    is ContentState.StoreLetterState -> content.storeLetter.imageUrl
                }
            }
            /**
             * True for press, movie and YouTube content and false for magazines and store letters;
             * the when lists every state, so a new state must be classified here.
             */
            val isPressMovieOrYoutube: Boolean
                get() = when (content) {
                    is ContentState.MagazineState,
                    is ContentState.StoreLetterState -> false

                    is ContentState.PressState,
                    is ContentState.MovieContentState,
                    is ContentState.YoutubeContentState -> true
                }
        }
    }

    /**
     * Adds press-list rules on top of the base: whether the user name shows, whether the ad marker
     * is suppressed, and an optional release date. Together these select the layout values in
     * Large and Small.
     */
    sealed class ContentsCommon : ReadingListElementViewState() {
        private var useNarrowMargin: Boolean = false
        abstract val hidePressListPrIcons: Boolean?
        override val isShownRanking: Boolean = true
        abstract val releasedDate: String?

        open val shouldDisplayUserName: Boolean by lazy {
            // Press items follow showUserNameToPressList, treating null as false. Store letters
            // show their name only when it is not blank, and the other kinds never show one.
            when (val content = content) {
                is ContentState.PressState -> content.press.showUserNameToPressList ?: false
                is ContentState.MovieContentState -> false
                is ContentState.MagazineState -> false
                is ContentState.YoutubeContentState -> false
                is ContentState.StoreLetterState -> content.storeLetter.storeName.isNotBlank()
            }
        }
        /**
         * True only when all three hold: a wide layout, a displayed user name and a release date.
         * The result is cached on first read, so later changes to isWideLayout are not reflected.
         */
        val isFullDisplayVertical: Boolean by lazy {
            isWideLayout && shouldDisplayUserName && releasedDate != null
        }

        override val isCompactLayout: Boolean
            get() = super.isCompactLayout
        override val isWideLayout: Boolean
            get() = super.isWideLayout

        /**
         * A press item is marked as an ad only when hidePressListPrIcons is null or false, since
         * true suppresses it. Movie, magazine and YouTube items reuse the base result, and store
         * letters stay false.
         */
        override val isAd: Boolean by lazy {
            when (content) {
                is ContentState.PressState -> if (hidePressListPrIcons != true) super.isAd else false
                is ContentState.MovieContentState -> super.isAd
                is ContentState.MagazineState -> super.isAd
                is ContentState.YoutubeContentState -> super.isAd
                is ContentState.StoreLetterState -> false
            }
        }

        data class Large(
            override val content: ContentState,
            override val releasedDate: String? = null,
            override val hidePressListPrIcons: Boolean? = null,
            private val hideLabel: Boolean = false,
            private val hideBookmark: Boolean = false,
            private val commonListType: CommonListType = CommonListType.Browse,
            private val analyticsParameters: Map<String, Any>? = null,
            override val catalyst: CatalystTrackActionDTO? = null,
        ) : ContentsCommon() {

            /**
             * Full vertical display leaves room for 2 title lines; otherwise there are 3.
             */
            val titleMaxLines: Int by lazy {
                if (isFullDisplayVertical) {
                    2
                } else {
                    3
                }
            }
            val textAreaPaddingBottomDp: Float by lazy {
                when {
                    // A wide layout that shows the user name but has a null releasedDate gives 0
                    // dp. With a date, or without a wide layout, the padding is 6 dp.
                    isWideLayout && shouldDisplayUserName && releasedDate == null -> 0f
                    else -> 6f
                }
            }

            override val isHidden: Boolean
                get() = hideLabel
            override val listType: CommonListType
                get() = commonListType
        }

        data class Small(
            override val content: ContentState,
            override val releasedDate: String? = null,
            override val hidePressListPrIcons: Boolean? = null,
            private val hideLabel: Boolean = false,
            private val hideBookmark: Boolean = false,
            private val commonListType: CommonListType = CommonListType.Browse,
            private val analyticsParameters: Map<String, Any>? = null,
            override val catalyst: CatalystTrackActionDTO? = null,
        ) : ContentsCommon() {

            /**
             * In full vertical display the user name is appended to the label, so label "Food" and
             * user "Shop" become "Food - Shop".
             */
            val labelTitleForContentsSmall: String by lazy {
                if (isFullDisplayVertical) {
                    "$labelTitle - $userName"
                } else {
                    labelTitle
                }
            }
            /**
             * Returns false in full vertical display because the name is already inside
             * labelTitleForContentsSmall; otherwise the common ContentsCommon rule applies.
             */
            val shouldDisplayUserNameForContentsSmall: Boolean by lazy {
                if (isFullDisplayVertical) {
                    false
                } else {
                    super.shouldDisplayUserName
                }
            }

            val textAreaPaddingBottomDp: Float by lazy {
                when {
                    // Same rule as Large, but the non-zero padding is 12 dp.
                    isWideLayout && shouldDisplayUserName && releasedDate == null -> 0f
                    else -> 12f
                }
            }

            override val isHidden: Boolean
                get() = hideLabel
            override val listType: CommonListType
                get() = commonListType
            /**
             * Exposes hideBookmark, which defaults to false.
             */
            val isBookmarkHidden: Boolean
                get() = hideBookmark
        }
    }
}
