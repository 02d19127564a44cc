/*
 * Declares coupon endpoints to list coupons by page, receive a coupon and fetch one coupon's
 * detail; createRequest builds a new proxy on each call.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import jp.miratia.dto.coupon.CouponDetailDTO
import jp.miratia.dto.coupon.CouponListDTO
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class CouponWebAPI {

  interface Request {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, unlike the
     * relative path used by get.
     */
    @GET("/mall/coupons.json")
    fun coupons(@Query("page") page: Int): Observable<CouponListDTO>

    @POST("/mall/coupons/{id}/receive.json")
    fun receiveCoupon(@Path("id") id: Int): Observable<Unit>

    @GET("mall/coupons/{id}.json")
    fun get(@Path("id") id: Int): Observable<CouponDetailDTO>
  }


  fun createRequest(): Request {
    return WebAPIClient.retrofit.create(Request::class.java)
  }
}
