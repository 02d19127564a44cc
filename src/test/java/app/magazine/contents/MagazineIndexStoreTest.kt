/*
 * Loads the magazine index page through MagazineIndexStore after getting an access token by hand.
 * A one-time token from TokensWebAPI is exchanged for access info through SettingsWebAPI, and its
 * access token is saved before the store is built. Dispatching MagazineBookmarkState.Dismissed
 * starts the load. The test then pumps the main looper until the view state is loaded or ten
 * seconds pass, and checks the title the server sends.
 */
package app.magazine.contents

import android.os.Looper
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.service.webapi.TokensWebAPI
import jp.miratia.kinarinoapp.viewstate.magazine.MagazineViewState
import jp.miratia.repository.core.SecurePreferences
import magazine.bookmark.MagazineBookmarkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import token.TokenRepository

/** The magazine screen's index page, loaded from the stub server the way MagazineActivity starts it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MagazineIndexStoreTest {

    @Test
    fun theIndexPageShowsTheGroupTheServerSends() {
        AppSetup.start()
        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        val accessInfo = SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst()
        // blockingFirst waits for the save to finish, so the token is stored before the store
        // below is created.
        TokenRepository(SecurePreferences.tokenSharedPreference).saveAccessToken(accessInfo.accessToken!!).blockingFirst()

        val store = MagazineIndexStore(MagazineViewState.MagazineIndexViewState(), 5, null)
        store.dispatch(MagazineBookmarkState.Dismissed)

        val deadline = System.currentTimeMillis() + 10_000
        // idle runs main-thread work and the sleep gives the background request time; after the
        // deadline, the assertTrue below reports the timeout.
        while (!store.currentViewState.isLoaded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(store.currentViewState.isLoaded)
        assertEquals("暮らしの手帖 春号", store.currentViewState.title)
        store.dispose()
    }
}
