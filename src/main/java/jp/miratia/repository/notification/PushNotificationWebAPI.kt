/*
 * Declares Retrofit suspend calls to read and edit push-notification settings. The paths have no
 * leading slash, so they resolve under the base URL's path instead of the host root, unlike
 * MyPageAPI.
 */
package jp.miratia.repository.notification

import jp.miratia.dto.notification.EditNotificationSettingRequestDTO
import jp.miratia.dto.notification.PushNotificationDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

interface PushNotificationWebAPI {

    interface Request {

        @PATCH("mypage/push_notification_setting.json")
        suspend fun editNotificationSettingAsync(
            @Body parameters: EditNotificationSettingRequestDTO
        ): Response<Unit>

        @GET("mypage/push_notification_setting.json")
        suspend fun notificationSettingAsync(
            @Query("view_type") query: String
        ): Response<PushNotificationDTO>
    }
}
