/*
 * Starts and launches the app and registers a new push token through
 * MiratiaFirebaseMessagingService.registerToken. It then checks that the stub server holds the
 * token for the signed-in user and that PushNotificationPrefs keeps it.
 */
package jp.miratia.kinarinoapp.service.pushnotification

import app.prefs2.PushNotificationPrefs
import jp.miratia.repository.user.UserPreferenceAccessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer
import user.UserRepository

/** The push token the app registers reaches the user on the stub server (PATCH users/push_token.json). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MiratiaFirebaseMessagingServiceTest {

    @Test
    fun aNewTokenIsSentToTheServerAndKept() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The user id stored on the device is converted to the integer that the stub server's
        // pushToken lookup takes.
        val user = UserRepository(UserPreferenceAccessor()).getUserId().toInt()

        MiratiaFirebaseMessagingService.registerToken(app, "push-token-1")
        // Waiting for the stored token lets the registration finish before both checks run.
        AppSetup.waitFor { PushNotificationPrefs(app).pushToken == "push-token-1" }

        assertEquals("push-token-1", StubServer.shared().pushToken(user))
        assertEquals("push-token-1", PushNotificationPrefs(app).pushToken)
    }
}
