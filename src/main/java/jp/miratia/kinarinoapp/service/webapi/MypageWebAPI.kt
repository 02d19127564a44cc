/*
 * Declares the my-page endpoints for orders, guest orders, mileage and notifications, using one
 * Retrofit proxy created when MypageWebAPI is built. Paged lists take a page query value, and
 * single records are addressed by a path id.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.mileage.MileageWrapperDTO
import jp.miratia.dto.notification.NotificationReadDTO
import jp.miratia.dto.notification.NotificationsDTO
import jp.miratia.dto.order.OrderDetailRootDTO
import jp.miratia.dto.order.OrdersDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

class MypageWebAPI {
    val request: Request =
        WebAPIClient.retrofit.create(Request::class.java)

    /** API定義 */
    interface Request {
        @GET("mypage/orders.json")
        fun orders(@Query("page") page: Int): Observable<OrdersDTO>

        @GET("mypage/orders/{id}.json")
        fun order(@Path("id") id: Int): Observable<OrderDetailRootDTO>

        // Wrapping the body in Response lets the caller read the HTTP status and headers. A
        // non-2xx reply then arrives as a Response and does not raise an error in the stream.
        @GET("mypage/mileage.json")
        fun mileage(): Observable<Response<MileageWrapperDTO.MileageDTO>>

        @GET("mypage/notifications.json")
        fun notifications(@Query("page") page: Int): Observable<NotificationsDTO>

        // Sent with no body or query values, so the path id alone identifies the notification
        // being changed.
        @PATCH("mypage/notifications/{id}.json")
        fun readNotification(@Path("id") id: Int): Observable<NotificationReadDTO>

        @GET("mypage/guest_orders/{id}.json")
        fun guestOrder(@Path("id") id: Int): Observable<OrderDetailRootDTO>
    }
}
