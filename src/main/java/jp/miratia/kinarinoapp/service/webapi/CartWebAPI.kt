/*
 * Declares the cart endpoints as a Retrofit interface: fetching the cart, changing an item's
 * quantity and deleting an item. Each call carries the delivery API session and tnt ids.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.cart.CartDTO
import jp.miratia.dto.cart.CartOrderDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface CartWebAPI {
  @GET("mall/cart.json")
  fun cart(
    @Query("history_item_ids[]") historyItemIds: List<Int?>,
    @Query("delivery_api_session_id") sessionId: String?,
    @Query("delivery_api_tnt_id") adobeDeliveryApiTntIdParam: String?,
  ): Observable<CartDTO>

  @PATCH("mall/item_skus/{item_sku_id}/cart.json")
  fun editCartItemCount(
    @Path("item_sku_id") id: Int,
    @Query("quantity") quantity: Int,
    @Query("delivery_api_session_id") sessionId: String?,
    @Query("delivery_api_tnt_id") adobeDeliveryApiTntIdParam: String?,
  ): Observable<CartOrderDTO>

  @DELETE("mall/item_skus/{item_sku_id}/cart.json")
  fun removeCartItem(
    @Path("item_sku_id") id: Int,
    @Query("delivery_api_session_id") sessionId: String?,
    @Query("delivery_api_tnt_id") adobeDeliveryApiTntIdParam: String?,
  ): Observable<CartOrderDTO>

  companion object CartApiFactory {
    // Builds a new implementation from the shared Retrofit instance on every call.
    fun createApi(): CartWebAPI {
      return WebAPIClient.retrofit.create(CartWebAPI::class.java)
    }
  }
}
