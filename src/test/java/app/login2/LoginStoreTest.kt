/*
 * Drives LoginStore the way the login screen does: mail address, then password, then Submit, and
 * returns the first navigation effect it emits. The helper builds the store over the real token
 * and user repositories, drops NoNavigation effects, and pumps the main looper until an effect
 * arrives or ten seconds pass. A registered account gives the success navigation and a logged-in
 * user with a stored id. A wrong password gives the error navigation carrying the server's message
 * and leaves the user logged out.
 */
package app.login2

import app.login.LoginAction
import app.model.content.TextInputViewState
import app.navigation.HomeNavigation
import app.prefs2.SharedPreferencesProvider
import jp.miratia.repository.core.SecurePreferences
import jp.miratia.repository.user.UserPreferenceAccessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup
import token.TokenRepository
import user.UserRepository

/** Logging in from the login screen's store against the stub server's accounts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginStoreTest {

    private fun logIn(mailAddress: String, password: String): HomeNavigation {
        AppSetup.start()
        // Both text fields start from the same blank TextInputViewState; the dispatched actions
        // fill them.
        val input = TextInputViewState("", "", "", "", "")
        val store = LoginStore(
            LoginViewState(input, input),
            TokenRepository(SecurePreferences.tokenSharedPreference),
            UserRepository(UserPreferenceAccessor()),
        )
        // Subscribing before any dispatch means no effect emitted during Submit is missed;
        // filtering out NoNavigation makes the first value seen the login result.
        val effects = store.effectStream.filter { it !is HomeNavigation.NoNavigation }.test()
        store.dispatch(LoginAction.EnterMailAddress(mailAddress))
        store.dispatch(LoginAction.EnterPassword(password))
        store.dispatch(LoginAction.Submit)
        // Polls for up to ten seconds: idleMainLooper runs work posted to the main thread, and the
        // sleep lets the request thread progress. If nothing arrives, first() below throws
        // NoSuchElementException.
        val until = System.currentTimeMillis() + 10_000
        while (effects.values().isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return effects.values().first() as HomeNavigation
    }

    @Test
    fun aRegisteredAccountLogsInAndItsUserIsStored() {
        val navigation = logIn("hanako@example.com", "sakura2024")

        assertEquals(HomeNavigation.SuccessNavigation("ログインしました。"), navigation)
        assertTrue(SharedPreferencesProvider.userSharedPreferences.isLoggedIn())
        assertTrue(UserRepository(UserPreferenceAccessor()).getUserId().isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        val navigation = logIn("hanako@example.com", "wrong-pass1")

        assertEquals(HomeNavigation.ErrorNavigation("メールアドレスまたはパスワードが正しくありません。"), navigation)
        assertFalse(SharedPreferencesProvider.userSharedPreferences.isLoggedIn())
    }
}
