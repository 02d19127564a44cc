/*
 * Drives the login screen end to end. It fills both inputs, taps the save button, then turns the
 * main looper by hand until a dialog fragment appears, because the login result arrives off the
 * test's own call. The dialog's message and the stored logged-in flag are both checked before the
 * positive button is pressed, and only after that press is the screen expected to be finishing.
 */
package jp.miratia.kinarinoapp.view.login

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.prefs2.SharedPreferencesProvider
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup

/** Logging in from the login screen against the stub server's accounts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginActivityTest {

    @Test
    fun loggingInShowsTheServersMessageAndOkClosesTheScreen() {
        // The application from AppSetup.start is the context createIntent builds the login intent
        // from.
        val app = AppSetup.start()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()

        activity.findViewById<EditText>(R.id.first_input)!!.setText("hanako@example.com")
        activity.findViewById<EditText>(R.id.second_input)!!.setText("sakura2024")
        activity.findViewById<TextView>(R.id.save_button)!!.performClick()
        // Polls for at most ten seconds. Each pass idles the main looper so results posted to it
        // are delivered, then sleeps 20 ms so work on other threads can go on.
        val until = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.fragments.none { it is DialogFragment } && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // single fails both when no dialog fragment came within the deadline and when more than
        // one did.
        val dialog = (activity.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog

        assertEquals("ログインしました。", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The flag is read back through SharedPreferencesProvider, so it shows what the login flow
        // stored.
        assertTrue(SharedPreferencesProvider.userSharedPreferences.isLoggedIn())

        // One looper idle after the click lets the button's handling run before isFinishing is
        // read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }
}
