/*
 * Runs the app's start-up against the shared StubServer and checks what it leaves behind. After a
 * normal launch there is a valid token, the user id from the returned access info, and a launch
 * count of one. Under maintenance the server's message is in the result and the count stays at
 * zero. Both tests use one StubServer instance, so the maintenance test clears its message in
 * finally to keep it out of later tests.
 */
package app.launch

import app.prefs2.SharedPreferencesProvider
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.repository.core.SecurePreferences
import jp.miratia.repository.user.UserPreferenceAccessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer
import token.TokenRepository
import user.UserRepository

/** The launch sequence against the stub server, as LauncherActivity's store runs it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartupLoaderTest {
    private val server = StubServer.shared()

    /**
     * Runs AppSetup.start and then AppSetup.launch, in that order; the assertions compare stored
     * values with the AccessInfoDTO that launch returns.
     */
    private fun load(): AccessInfoDTO {
        val app = AppSetup.start(server)
        return AppSetup.launch(app)
    }

    @Test
    fun aFirstStartStoresTheTokensSyncsTheUserAndCountsTheLaunch() {
        val accessInfo = load()

        assertTrue(TokenRepository(SecurePreferences.tokenSharedPreference).isTokenValid())
        // The repository returns the user id as a String, so the DTO's id is compared through
        // toString.
        assertEquals(accessInfo.userId.toString(), UserRepository(UserPreferenceAccessor()).getUserId())
        assertEquals(1, SharedPreferencesProvider.launchServiceSharedPreferences.launchCount)
    }

    @Test
    fun underMaintenanceTheMessageComesThroughAndTheLaunchIsNotCounted() {
        server.setMaintenanceMessage("ただいまメンテナンス中です")
        try {
            assertEquals("ただいまメンテナンス中です", load().maintenanceMessage)
            assertEquals(0, SharedPreferencesProvider.launchServiceSharedPreferences.launchCount)
        } finally {
            server.setMaintenanceMessage("")
        }
    }
}
