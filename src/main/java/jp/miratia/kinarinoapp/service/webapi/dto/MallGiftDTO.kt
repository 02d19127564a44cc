/*
 * Carries a mall gift response: the gift plus the stores offering it. Moshi maps the snake_case
 * JSON keys onto the camelCase properties.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import com.squareup.moshi.Json
import jp.miratia.dto.core.Gift1
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO

data class MallGiftDTO(
  val gift: Gift1.Gift2,
  val stores: List<GiftStoreDTO>
) {
  /**
   * Each store has its own wrapping and message-card flags. Its regular items and wrapping items
   * are kept in separate lists.
   */
  data class GiftStoreDTO(
    @Json(name = "image_url")
    val imageUrl: String,
    val name: String,
    @Json(name = "wrapping_flag")
    val wrappingFlag: Boolean,
    @Json(name = "message_card_flag")
    val messageCardFlag: Boolean,
    @Json(name = "wrapping_description")
    val wrappingDescription: String,
    val items: List<MallItemDTO>,
    @Json(name = "wrapping_items")
    val wrappingItems: List<MallItemDTO>
  )
}
