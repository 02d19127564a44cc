/*
 * Holds the parameter sets for analytics events as one closed family of immutable data classes,
 * one subclass per event: content selection, page views, bookmarks, adding to cart, and starting
 * and completing an order. View events carry a trackState string, most also a pageGroup, plus a
 * nullable source DTO. The commerce events pair a currency string with Long amounts, except
 * postage, which is a Double.
 */
package jp.miratia.dto.firebaseanalytics

import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemDetailDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO

/**
 * Because the class is sealed, a when expression over it can list every subclass without an else
 * branch. Adding a subclass makes each such when fail to compile until the new case is handled
 * there.
 */
sealed class FirebaseAnalyticsParamsDTO {

    // バナー or コンテンツの選択
    data class SelectContentParamsDTO (
            val id: Int? = null,
            val contentType: String,
            val itemName: String? = null,
            val previousId: Int? = null,
            val previousContentType: String,
            val previousItemName: String? = null,
            val analyticsParameters: Map<String, Any>? = null
    ) : FirebaseAnalyticsParamsDTO()

    // 記事を閲覧
    data class ViewMagazineParamsDTO (
            val trackState: String,
            val pageGroup: String,
            val magazineListItemDTO: MagazineListItemDTO?
    ) : FirebaseAnalyticsParamsDTO()

    // ピックアップを閲覧
    data class ViewPressParamsDTO (
            val trackState: String,
            val pageGroup: String,
            val id: Int,
            val pressDTO: PressDTO?
    ) : FirebaseAnalyticsParamsDTO()

    // サロンを閲覧
    data class ViewSalonParamsDTO (
            val trackState: String,
            val pageGroup: String,
            val id: Int,
            val salonDTO: SalonDTO?
    ) : FirebaseAnalyticsParamsDTO()

    // サロン配下の記事を閲覧
    data class ViewSalonMagazineParamsDTO (
            val trackState: String,
            val pageGroup: String,
            val magazineListItemDTO: MagazineListItemDTO?
    ) : FirebaseAnalyticsParamsDTO()

    /**
     * Has the same fields as ViewPressParamsDTO but is a distinct type, so a when can tell the two
     * events apart. Generated data class equality also compares the class, so instances of the two
     * types with identical values are never equal. The non-null id stays available even when
     * pressDTO is null.
     */
    data class ViewSalonPressParamsDTO (
            val trackState: String,
            val pageGroup: String,
            val id: Int,
            val pressDTO: PressDTO?
    ) : FirebaseAnalyticsParamsDTO()

    // 動画を閲覧
    data class ViewMovieContentParamsDTO (
            val trackState: String,
            val pageGroup: String,
            val id: Int,
            val movieContentListItemDTO: MovieContentListItemDTO?
    ) : FirebaseAnalyticsParamsDTO()

    // アイテムを閲覧
    data class ViewItemParamsDTO (
            val trackState: String,
            val mallItemDTO: MallItemDTO?,
            val specCollection: MallItemDetailDTO.SectionContent.Specs.SpecCollection?
    ) : FirebaseAnalyticsParamsDTO()

    // アイテムSKUをブックマーク
    data class BookmarkItemSkuParamsDTO (
            val id: Int,
            val itemName: String,
            val itemCategory1Name: String,
            val itemBrandName: String,
            val currency: String,
            val price: Long
    ) : FirebaseAnalyticsParamsDTO()

    // 商品をカートに追加
    data class AddCartItemParamsDTO (
            val id: Int,
            val itemName: String,
            val itemCategory1Name: String,
            val itemBrandName: String,
            val currency: String,
            val price: Long
    ) : FirebaseAnalyticsParamsDTO()

    // ピックアップをブックマーク
    data class AddPressToBookmarkDTO (
            val id: Int,
            val contentType: String,
            val contentGroup: String,
            val contentGroupDetail: String?,
            val contentName: String,
            val creator: String?
    ) : FirebaseAnalyticsParamsDTO()

    // アイテムの注文を開始
    data class BeginToOrderParamsDTO (
            val total: Long,
            val currency: String
    ) : FirebaseAnalyticsParamsDTO()

    // 注文完了
    data class CompleteOrderParamsDTO (
            val total: Long,
            val postage: Double,
            val number: String,
            val currency: String
    ) : FirebaseAnalyticsParamsDTO()
}
