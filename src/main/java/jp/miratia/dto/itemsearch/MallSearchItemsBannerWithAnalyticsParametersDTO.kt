package jp.miratia.dto.itemsearch

import com.squareup.moshi.Json

/**
 * 商品検索画面受け取りDTO
 * バナーと分析情報
 */
data class MallSearchItemsBannerWithAnalyticsParametersDTO(

    @Json(name = "analytics_parameters")
    val analyticsParameters: Map<String, Any>,

    val content: MallSearchItemsBannerDTO
)
