package jp.miratia.dto.itemsearch

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.KeyValueDTO

/**
 * 商品検索画面受け取りDTO
 */
data class MallSearchItemsConditionDTO(

    //商品種別
    @Json(name = "category_parameter")
    val categoryParameter: KeyValueDTO,

    //ブランド
    @Json(name = "brand_parameter")
    val brandParameter: KeyValueDTO,

    //店舗
    @Json(name = "store_parameter")
    val storeParameter: KeyValueDTO,

    //キーワード
    @Json(name = "query_parameter")
    val queryParameter: KeyValueDTO,

    //下限価格
    @Json(name = "min_price_parameter")
    val minPriceParameter: KeyValueDTO,

    //上限価格
    @Json(name = "max_price_parameter")
    val maxPriceParameter: KeyValueDTO,

    //セール品のみ
    @Json(name = "only_sale_parameter")
    val onlySaleParameter: KeyValueDTO,

    //販売種別
    @Json(name = "selling_type_parameter")
    val sellingTypeParameter: KeyValueDTO,

    //在庫の有無
    @Json(name = "available_parameter")
    val availableParameter: KeyValueDTO,

    //並び順
    @Json(name = "sort_parameter")
    val sortParameter: KeyValueDTO,

    //その他のパラメータ
    @Json(name = "optional_parameters")
    val optionalParameters: List<KeyValueDTO>?

) : Serializable
