/*
 * Walks the token setup against the stub server. With fresh storage no valid token is held. A
 * one-time token from the tokens API is sent as a Bearer header to get access info, and saving its
 * access and refresh tokens makes the repository valid. A settings request then succeeds with the
 * stored token.
 */
package token

import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.service.webapi.TokensWebAPI
import jp.miratia.repository.core.SecurePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TokenBootstrapTest {
    @Test
    fun oneTimeTokenGetsAccessInfoAndTheStoredTokensAuthorizeLaterCalls() {
        AppSetup.start()
        val tokens = TokenRepository(SecurePreferences.tokenSharedPreference)
        // Each test starts on empty storage, so no token has been saved yet.
        assertFalse(tokens.isTokenValid())

        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        val accessInfo = SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst()
        // blockingFirst waits for each save to finish before the checks read the repository back.
        tokens.saveAccessToken(accessInfo.accessToken!!).blockingFirst()
        tokens.saveRefreshToken(accessInfo.refreshToken!!).blockingFirst()

        assertTrue(tokens.isTokenValid())
        // token returns the saved access token, not the refresh token.
        assertEquals(accessInfo.accessToken, tokens.token)
        // the client now sends the stored token, which settings.json requires
        val settings = SettingsWebAPI().fetchSettings().blockingFirst()
        assertEquals("マグカップ", settings.mall.popularWords.first())
    }
}
