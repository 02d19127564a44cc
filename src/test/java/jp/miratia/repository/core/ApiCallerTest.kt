/*
 * Checks that ApiCaller.call turns an HTTP error from the stub server into a
 * ResultWrapper.ApiError that carries the server's message. The call goes through a Retrofit
 * interface built from RetrofitHolder after AppSetup.start has pointed the host setting at the
 * stub server.
 */
package jp.miratia.repository.core

import jp.miratia.dto.core.ResultWrapper
import jp.miratia.dto.notification.EditNotificationSettingRequestDTO
import jp.miratia.repository.notification.PushNotificationWebAPI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ApiCallerTest {
    @Test
    fun anHttpErrorReachesTheCallerWithTheServersMessage() {
        AppSetup.start()
        val api = RetrofitHolder.retrofit.create(PushNotificationWebAPI.Request::class.java)

        // runBlocking waits for the suspending call. The stub server answers this request with an
        // error, so the result is the ApiError, not a success.
        val result = runBlocking { ApiCaller().call { api.editNotificationSettingAsync(EditNotificationSettingRequestDTO(mapOf("allow_items" to true))) } }

        assertEquals(ResultWrapper.ApiError("ページが見つかりません。"), result)
    }
}
