/*
 * Models the entries of a forecast item list as one closed hierarchy of plain mall items and
 * promotion items. Every entry exposes name, image, a nullable catalyst and an isPromotion flag,
 * so callers can treat entries alike or branch with an exhaustive when. Promotion subclasses hold
 * two catalysts: pvCatalyst is kept as a field, while actionCatalyst is passed up to become the
 * base catalyst.
 */
package jp.miratia.dto.weatherforecast

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.Button
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.UrlButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.item.MallItemElementsDTO

sealed class WeatherForecastItem(
    open val name: String,
    open val image: ImageDTO,
    val catalyst: CatalystTrackActionDTO?,
    val isPromotion: Boolean
) : Serializable {

    /**
     * Derives every base field from the wrapped item: the image is built from item.imageUrl with
     * 1f as its second argument, the catalyst may be null, and isPromotion is false.
     */
    data class NormalItem(
        val item: MallItemElementsDTO
    ) : WeatherForecastItem(item.name, ImageDTO(item.imageUrl, 1f), item.catalyst, false)

    /**
     * Both promotion subclasses pass actionCatalyst up, so for them catalyst is non-null, equals
     * actionCatalyst, and isPromotion is true.
     */
    sealed class PromotionItem(
        override val name: String,
        override val image: ImageDTO,
        open val pvCatalyst: CatalystTrackActionDTO,
        actionCatalyst: CatalystTrackActionDTO
    ) : WeatherForecastItem(name, image, actionCatalyst, true) {

        data class ClientPromotionItem(
            override val name: String,
            override val image: ImageDTO,
            @Json(name = "pv_catalyst")
            override val pvCatalyst: CatalystTrackActionDTO,
            @Json(name = "action_catalyst")
            val actionCatalyst: CatalystTrackActionDTO,
            @Json(name = "client_name")
            val clientName: String,
            @Json(name = "catch_copy")
            val catchCopy: String,
            @Json(name = "client_button")
            val clientButton: UrlButton,
            @Json(name = "close_button")
            val closeButton: Button,
            @Json(name = "modal_pv_catalyst")
            val modalPvCatalyst: CatalystTrackStateDTO
        ) : PromotionItem(name, image, pvCatalyst, actionCatalyst)

        /**
         * Carries a full MallItemElementsDTO, mapped from item_element, alongside the shared
         * promotion fields.
         */
        data class StorePromotionItem(
            override val name: String,
            override val image: ImageDTO,
            @Json(name = "pv_catalyst")
            override val pvCatalyst: CatalystTrackActionDTO,
            @Json(name = "action_catalyst")
            val actionCatalyst: CatalystTrackActionDTO,
            @Json(name = "item_element")
            val itemElement: MallItemElementsDTO
        ) : PromotionItem(name, image, pvCatalyst, actionCatalyst)
    }
}
