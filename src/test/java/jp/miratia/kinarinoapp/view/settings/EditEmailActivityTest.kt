/*
 * Signs in against the server, then opens EditEmailActivity and checks that it shows the stored
 * address and the submit label, and that loading has ended. Sign-in fetches a one-time token,
 * trades it for access info and saves the access token before the activity is built.
 */
package jp.miratia.kinarinoapp.view.settings

import android.os.Looper
import android.widget.TextView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.service.webapi.TokensWebAPI
import jp.miratia.repository.core.SecurePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import token.TokenRepository

/** The e-mail change screen opens from its intent and shows the address the server holds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditEmailActivityTest {

    @Test
    fun theScreenShowsTheCurrentAddressFromTheServer() {
        val app = AppSetup.start()
        // accessInfo.accessToken is asserted non-null by the double bang, so a missing token
        // throws right there.
        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        val accessInfo = SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst()
        // blockingFirst waits until the save has gone through, so the screen reads the token only
        // after it is stored.
        TokenRepository(SecurePreferences.tokenSharedPreference).saveAccessToken(accessInfo.accessToken!!).blockingFirst()

        val activity = Robolectric.buildActivity(EditEmailActivity::class.java, EditEmailActivity.createIntent(app)).setup().get()
        val current = activity.findViewById<TextView>(R.id.name_input)!!
        // A hand-made poll: every 20ms the main looper is idled to run posted tasks, for up to 10
        // seconds. If the text is still empty at the deadline, the next assert fails on an empty
        // string.
        val deadline = System.currentTimeMillis() + 10_000
        while (current.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("hanako@example.com", current.text.toString())
        // The submit button must show the confirmation-mail label.
        assertEquals("確認メールを送信する", activity.findViewById<TextView>(R.id.submit_button)!!.text.toString())
        // the load is over, so the screen's state no longer reports loading
        assertEquals(false, activity.reactor.currentViewState.isLoading)
    }
}
