/*
 * Models a page menu by its kind and its content. The content holds the title, page key, ranking
 * flag, the request path and parameters, and in-feed ad settings.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json
import java.io.Serializable

data class ReadingPageMenuDTO(
    // REMARK: 「ページ遷移メニューの種類」
    val type: Type,
    // REMARK: 「ページ遷移メニューに表示するコンテンツ」
    val content: Content,
) {
    /**
     * The JSON keys infeed_ad_parameters and infeed_ad_unit_id fill the obreLix-named properties.
     */
    data class Content(
        val title: String,
        @Json(name = "page_key") val pageKey: String,
        @Json(name = "is_ranking") val isRanking: Boolean,
        val request: Request,
        @Json(name = "infeed_ad_parameters") val obreLixParameters: Map<String, Any>,
        @Json(name = "infeed_ad_unit_id") val obreLixUnitId: String,
    ) : Serializable {

        /**
         * Parameter values are typed Any, so callers must check their types before use.
         */
        data class Request(
            val path: String,
            val parameters: Map<String, Any>,
        ) : Serializable
    }

    enum class Type {
        // REMARK: 最新
        Recent,

        Rich,

        // REMARK: ランキング
        Ranking,

        // REMARK: 連載一覧
        Serializations,

        // REMARK: 動画一覧
        MovieContents,

        // REMARK: 雑誌一覧
        Magazines,

        Undefined,

        // REMARK: リッチ＋コラボ一覧
        RichPremiumTieUps
    }
}
