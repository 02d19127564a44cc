/*
 * Describes a press article as a Serializable, bookmark-aware contract: implementations supply the
 * raw fields, and default getters derive display values from them. largeTitle and topImageUrl
 * prefer the pickup title and pickup image, falling back to title and eye-catch URL. richImageUrl
 * uses coverUrl when it is non-empty, otherwise topImageUrl. isTitleAbTest reads the flag from
 * only three AdditionalInfo subtypes and maps true to 1 and false to 0; any other or absent info
 * gives null.
 */
package jp.miratia.dto.press

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Pressコンテンツの情報を表す.
 */
interface PressDTO : BookmarkStateDTO, Serializable {
    val id: Int
    val title: String

    /** 記事本文の冒頭テキスト */
    val introduction: String

    /** 署名用のユーザー名 */
    val userName: String

    /** 記事一覧でユーザー名を表示するか否か */
    val showUserNameToPressList: Boolean?

    /** アイキャッチ画像URL */
    val eyeCatchUrl: String?

    /** カバー画像URL */
    val coverUrl: String

    /** カバー画像のアスペクト比 */
    val coverAspectRatio: Float

    /** 広告か否か */
    val isAd: Boolean

    /** 記事の日付 */
    val date: String

    /** ユーザーアバター画像URL */
    val userAvatar: String?

    /** 広告主情報 */
    val advertiserInfo: String

    /** ピックアップ表示用の画像URL */
    val pickupImageUrl: String?

    /** ピックアップ表示用タイトル */
    val pickupTitle: String

    /** ランキング */
    val ranking: String

    /** ラベルのタイトル */
    val labelTitle: String

    /** 連載番号 */
    val serializationNo: String?

    /** 記事種別 */
    val type: PressType

    enum class PressType {
        @Json(name = "normal")
        Normal,

        /**
         * Only Special makes hasSpecialHeader true.
         */
        @Json(name = "special")
        Special,

        /**
         * SalonNormal and SalonSerialization are the two values for which isSalon is true, so
         * contentTypeName becomes サロン記事 instead of 記事.
         */
        @Json(name = "salon_normal")
        SalonNormal,

        @Json(name = "salon_serialization")
        SalonSerialization,

        /**
         * isTitleAbTest keys on the AdditionalInfo subtype, not on this type value.
         */
        @Json(name = "rich_premium_tie_up")
        RichPremiumTieUp,

        @Json(name = "selection")
        Selection,

        @Json(name = "editorial_favorite")
        EditorialFavorite,
    }

    /** 付属情報 */
    val additionalInfo: AdditionalInfo?

    /** カタリスト用のトラッキングアクション情報 */
    val catalyst: CatalystTrackActionDTO?

    val webUrl: String

    // 拡張: 表示名 (大見出し)
    val largeTitle: String
        get() = if (pickupTitle.isEmpty()) title else pickupTitle

    // 拡張: サロンか否か
    val isSalon: Boolean
        get() = type == PressType.SalonNormal || type == PressType.SalonSerialization

    // 拡張: カバー画像あり
    val hasCover: Boolean get() = coverUrl.isNotEmpty()

    // 拡張: 特集ヘッダを持つか
    val hasSpecialHeader: Boolean
        get() = type == PressType.Special

    // 拡張: 記事種別文字列
    val contentTypeName: String
        get() = (if (isSalon) "サロン" else "") + "記事"

    // 拡張: リッチ表示用画像URL
    val richImageUrl: String?
        get() = if (hasCover) coverUrl else topImageUrl

    // 拡張: トップ表示用画像URL
    val topImageUrl: String?
        get() = pickupImageUrl ?: eyeCatchUrl

    // 拡張: タイトルABテスト対象なら1、対象外なら0、情報がなければnull
    val isTitleAbTest: Int?
        get() = when (val info = additionalInfo) {
            is AdditionalInfo.PressNormalAdditionalInfo -> info.isTitleAbTest
            is AdditionalInfo.PressSpecialAdditionalInfo -> info.isTitleAbTest
            is AdditionalInfo.RichPremiumTieUpAdditionalInfo -> info.isTitleAbTest
            else -> null
        }?.let { if (it) 1 else 0 }
}
