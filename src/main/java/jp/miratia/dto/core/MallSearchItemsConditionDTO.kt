/*
 * Bundles the key-value parameters of a mall item search, each mapped from a snake_case JSON key.
 * Ten parameters are required, and only the optional parameter list may be null.
 */
package jp.miratia.dto.core

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Implements PickupContentsDTO.Event, so a search condition can be passed wherever that event type
 * is expected, and Serializable as well.
 */
data class MallSearchItemsConditionDTO(
    @Json(name = "category_parameter") val categoryParameter: KeyValueDTO,
    @Json(name = "brand_parameter") val brandParameter: KeyValueDTO,
    @Json(name = "store_parameter") val storeParameter: KeyValueDTO,
    @Json(name = "query_parameter") val queryParameter: KeyValueDTO,
    @Json(name = "min_price_parameter") val minPriceParameter: KeyValueDTO,
    @Json(name = "max_price_parameter") val maxPriceParameter: KeyValueDTO,
    @Json(name = "only_sale_parameter") val onlySaleParameter: KeyValueDTO,
    @Json(name = "selling_type_parameter") val sellingTypeParameter: KeyValueDTO,
    @Json(name = "available_parameter") val availableParameter: KeyValueDTO,
    @Json(name = "sort_parameter") val sortParameter: KeyValueDTO,
    @Json(name = "optional_parameters") val optionalParameters: List<KeyValueDTO>?,
) : Serializable, PickupContentsDTO.Event
