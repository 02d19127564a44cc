/*
 * Wraps the SKU bookmark add/remove endpoints and the paged bookmark lists for readings and SKUs
 * behind Retrofit. addBookmark and removeBookmark attach two extra query values to every call: the
 * notification modal's last display time, read from push-notification shared preferences at call
 * time, and a push-permission code mapped from a Boolean. The list endpoints are reached by
 * calling createRequest directly.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import app.prefs2.SharedPreferencesProvider
import jp.miratia.dto.readings.BookmarkReadingsDTO
import jp.miratia.dto.sku.MallSkusDTO
import jp.miratia.dto.sku.SkuBookmarkDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class BookmarksWebAPI {
  /**
   * Values sent as allowed_push_notification: allowedValue when permission is granted,
   * disallowedValue otherwise.
   */
  private val allowedValue = 1
  private val disallowedValue = 2

  interface Request {
    @DELETE("mall/item_skus/{item_sku_id}/bookmark.json")
    fun unbookmark(
      @Path("item_sku_id") skuId: Int,
      @Query("notification_modal_last_display_unixtime") lastDisplayTime: Long,
      @Query("allowed_push_notification") allowedPushNotification: Int,
    ): Observable<SkuBookmarkDTO>

    @POST("mall/item_skus/{item_sku_id}/bookmark.json")
    fun bookmark(
      @Path("item_sku_id") skuId: Int,
      @Query("notification_modal_last_display_unixtime") lastDisplayTime: Long,
      @Query("allowed_push_notification") allowedPushNotification: Int,
    ): Observable<SkuBookmarkDTO>

    @GET("bookmarks/readings.json")
    fun readings(
      @Query("page") page: Int,
    ): Observable<BookmarkReadingsDTO>

    /**
     * Same path as readings; Retrofit leaves out a query parameter whose value is null, so a null
     * query requests the unfiltered list.
     */
    @GET("bookmarks/readings.json")
    fun searchReadings(
      @Query("page") page: Int,
      @Query("query") query: String?,
    ): Observable<BookmarkReadingsDTO>

    @GET("bookmarks/item_skus.json")
    fun skus(
      @Query("page") page: Int,
    ): Observable<MallSkusDTO>

    @GET("bookmarks/item_skus.json")
    fun searchSkus(
      @Query("page") page: Int,
      @Query("query") query: String?,
    ): Observable<MallSkusDTO>
  }

  /**
   * E.g. true maps to 1 and false maps to 2.
   */
  private fun pushPermissionCode(pushPermission: Boolean): Int {
    return if (pushPermission) {
      allowedValue
    } else {
      disallowedValue
    }
  }

  private fun getLastDisplayTime() =
    SharedPreferencesProvider.pushNotificationSharedPreferences.notificationModalLastDisplayTime

  /**
   * Builds a new Retrofit proxy on every call instead of caching one.
   */
  fun createRequest(): Request = WebAPIClient.retrofit.create(Request::class.java)

  /**
   * The last display time is read fresh for each request, so a later change in preferences is
   * picked up.
   */
  fun addBookmark(skuId: Int, pushPermission: Boolean): Observable<SkuBookmarkDTO> =
    createRequest().bookmark(skuId, getLastDisplayTime(), pushPermissionCode(pushPermission))

  fun removeBookmark(skuId: Int, pushPermission: Boolean): Observable<SkuBookmarkDTO> =
    createRequest().unbookmark(skuId, getLastDisplayTime(), pushPermissionCode(pushPermission))
}
