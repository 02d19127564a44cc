/*
 * Declares a closed set of immutable parameter holders for analytics events, one subclass per
 * event kind: viewing an item, a press, a salon, a magazine or movie content; adding to cart or
 * bookmarks; selecting content; and starting or completing an order. Each holder only carries
 * values and has no behaviour of its own.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDetailDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO

/**
 * Being sealed, every subclass is declared here, so a when expression over an instance can cover
 * all cases without an else branch.
 */
sealed class FirebaseAnalyticsParamsDTO {
    /**
     * Both payload fields are nullable, so a view can be built with only trackState.
     */
    data class ViewItemParamsDTO(
        val trackState: String,
        val mallItemDTO: MallItemDTO?,
        val specCollection: MallItemDetailDTO.SectionContent.Specs.SpecCollection?
    ): FirebaseAnalyticsParamsDTO()

    data class ViewPressParamsDTO(
        val trackState: String,
        val pageGroup: String,
        val id: Int,
        val pressDTO: PressDTO?
    ): FirebaseAnalyticsParamsDTO()

    /**
     * This has the same fields as ViewPressParamsDTO, so the two differ only by type; instances
     * with equal values are still not equal across the two classes.
     */
    data class ViewSalonPressParamsDTO(
        val trackState: String,
        val pageGroup: String,
        val id: Int,
        val pressDTO: PressDTO?
    ): FirebaseAnalyticsParamsDTO()

    data class ViewMovieContentParamsDTO(
        val trackState: String,
        val pageGroup: String,
        val id: Int,
        val movieContentListItemDTO: MovieContentListItemDTO?
    ): FirebaseAnalyticsParamsDTO()

    data class ViewMagazineParamsDTO(
        val trackState: String,
        val pageGroup: String,
        val magazineListItemDTO: MagazineListItemDTO?
    ): FirebaseAnalyticsParamsDTO()

    data class ViewSalonMagazineParamsDTO(
        val trackState: String,
        val pageGroup: String,
        val magazineListItemDTO: MagazineListItemDTO?,
    ): FirebaseAnalyticsParamsDTO()

    data class ViewSalonParamsDTO(
        val trackState: String,
        val pageGroup: String,
        val id: Int,
        val salonDTO: SalonDTO?,
    ): FirebaseAnalyticsParamsDTO()

    data class AddCartItemParamsDTO(
        val id: Int,
        val itemName: String,
        val itemCategory1Name: String,
        val itemBrandName: String,
        val currency: String,
        val price: Long
    ): FirebaseAnalyticsParamsDTO()

    /**
     * This has the same shape as AddCartItemParamsDTO, with price as a Long next to a separate
     * currency code.
     */
    data class BookmarkItemSkuParamsDTO(
        val id: Int,
        val itemName: String,
        val itemCategory1Name: String,
        val itemBrandName: String,
        val currency: String,
        val price: Long
    ): FirebaseAnalyticsParamsDTO()

    data class AddPressToBookmarkDTO (
        val id: Int,
        val contentType: String,
        val contentGroup: String,
        val contentGroupDetail: String?,
        val contentName: String,
        val creator: String?
    ): FirebaseAnalyticsParamsDTO()

    /**
     * Only contentType and previousContentType are required; skipping the others needs named
     * arguments, e.g. SelectContentParamsDTO(contentType = "a", previousContentType = "b") leaves
     * both ids null.
     */
    data class SelectContentParamsDTO (
        val id: Int? = null,
        val contentType: String,
        val itemName: String? = null,
        val previousId: Int? = null,
        val previousContentType: String,
        val previousItemName: String? = null,
        val analyticsParameters: Map<String, Any>? = null
    ): FirebaseAnalyticsParamsDTO()

    data class BeginToOrderParamsDTO (
        val total: Long,
        val currency: String,
    ): FirebaseAnalyticsParamsDTO()

    /**
     * total is a Long while postage is a Double, and the order number is kept as a String.
     */
    data class CompleteOrderParamsDTO (
        val total: Long,
        val postage: Double,
        val number: String,
        val currency: String,
    ): FirebaseAnalyticsParamsDTO()
}
