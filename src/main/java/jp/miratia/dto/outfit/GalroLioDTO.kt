/*
 * Moshi reads the page into a title, a list of sections and an optional user attributes object,
 * share button and tracking state. Each section subclass holds just the fields of its own kind.
 */
package jp.miratia.dto.outfit

import com.squareup.moshi.Json

import jp.miratia.dto.core.ContentErrorHeader
import jp.miratia.dto.core.ShareButtonDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.core.outfit.OutfitStaffDTO
import jp.miratia.dto.item.ContentImageDTO
import jp.miratia.dto.item.ContentItemDTO
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.dto.store.ContentStoreDTO

/**
 * One outfit's detail page (mall/outfits/{id}.json). The sections come in the server's order and
 * are told apart by their "type" key in OutfitSectionAdapter.
 */
data class GalroLioDTO(
    val title: String,
    val sections: List<Section>,
    @Json(name = "user_attributes")
    val userAttributes: UserAttributesDTO?,
    @Json(name = "share_button")
    val shareButton: ShareButtonDTO?,
    val catalyst: CatalystTrackStateDTO?
) {
    /**
     * Sealed, so a when over a section must cover every subclass listed here, Undefined included.
     */
    sealed class Section {

        data class ErrorHeader(
            val content: ContentErrorHeader
        ) : Section()

        /**
         * contents is nullable, so readers must treat null as no images.
         */
        data class Images(
            val contents: List<ContentImageDTO>?
        ) : Section()

        data class Staff(
            val staff: OutfitStaffDTO
        ) : Section()

        /**
         * The date stays a string as sent under released_date; nothing here parses it.
         */
        data class Date(
            @Json(name = "released_date")
            val releasedDate: String
        ) : Section()

        data class Description(
            val description: String
        ) : Section()

        /**
         * The items sit one level down, inside a wearing_items object with its own title.
         */
        data class WearingItems(
            @Json(name = "wearing_items")
            val wearingItems: WearingItemsContent
        ) : Section() {
            /**
             * attention may be null when the server omits it.
             */
            data class WearingItemsContent(
                val title: String,
                val items: List<MallItemElementsDTO>,
                val attention: String?
            )
        }

        data class Items(
            val title: String,
            val content: ContentItemDTO
        ) : Section()

        data class StoreInfo(
            val title: String,
            val content: ContentStoreDTO
        ) : Section()

        /**
         * Carries no data; being an object, every Undefined is the same instance.
         */
        object Undefined : Section()
    }
}
