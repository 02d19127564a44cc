/*
 * Walks one account through My page's settings tab. The sign-up row starts SignUpActivity, whose
 * form sends a provisional mail, and the account is then created by posting to the stub server as
 * the mail's link would. The login row starts LoginActivity, and the logout row brings the sign-up
 * row back. Each started activity is taken from My page's shadow in turn, and the logged-in flag
 * in the user shared preferences is checked after login and after logout.
 */
package jp.miratia.kinarinoapp.view.signup

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.prefs2.SharedPreferencesProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.login.LoginActivity
import jp.miratia.kinarinoapp.view.mypage.MypageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/** A new user signs up from My page's settings, logs in with the new account and logs out again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpLoginLogoutTest {

    /**
     * This only reads the message and leaves the dialog open; each activity here raises just one
     * dialog.
     */
    private fun dialogMessage(activity: FragmentActivity): String {
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = (activity.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /**
     * The label's text view sits inside the row, so the click goes to its parent; the wait lets
     * rows that appear later, such as ログアウト after login, be found.
     */
    private fun tapRow(root: View, label: String) {
        AppSetup.waitForText(root, label)
        (AppSetup.textView(root, label)!!.parent as View).performClick()
    }

    @Test
    fun aNewAccountSignsUpLogsInAndLogsOutFromMyPage() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val mypage = Robolectric.buildActivity(MypageActivity::class.java, MypageActivity.newIntent(app)).setup().get()
        // Tab index 3 is the settings tab whose rows the test taps; the decor view taken below
        // covers them.
        mypage.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        val settings = mypage.window.decorView

        tapRow(settings, "新規登録")
        // nextStartedActivity takes the intent off the shadow's queue, so the login tap later
        // finds its own intent next.
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(mypage).nextStartedActivity).setup().get()
        signUp.requireViewById<TextInputLayout>(R.id.email_layout).editText!!.setText("momo@example.com")
        signUp.requireViewById<TextInputLayout>(R.id.password_layout).editText!!.setText("momo2026pass")
        signUp.requireViewById<TextInputLayout>(R.id.confirm_layout).editText!!.setText("momo2026pass")
        signUp.requireViewById<View>(R.id.submit_button).performClick()
        assertEquals("仮登録メールを送信しました。", dialogMessage(signUp))

        // The registration mail's link opens the sign-up form, which the user sends from the browser.
        val form = URL(StubServer.shared().baseUrl() + "/users.json").openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use {
            it.write("""{"user":{"email":"momo@example.com","password":"momo2026pass","password_confirmation":"momo2026pass"}}""".toByteArray())
        }
        // 201 is HTTP Created: the account now exists for the login below.
        assertEquals(201, form.responseCode)

        tapRow(settings, "ログイン")
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(mypage).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.first_input)!!.setText("momo@example.com")
        login.findViewById<EditText>(R.id.second_input)!!.setText("momo2026pass")
        login.findViewById<TextView>(R.id.save_button)!!.performClick()
        assertEquals("ログインしました。", dialogMessage(login))
        assertTrue(SharedPreferencesProvider.userSharedPreferences.isLoggedIn())

        tapRow(settings, "ログアウト")
        // Logout shows the sign-up row again; waiting on it makes the checks below see the
        // logged-out state.
        AppSetup.waitFor { AppSetup.textView(settings, "新規登録") != null }
        assertFalse(SharedPreferencesProvider.userSharedPreferences.isLoggedIn())
        assertNull(AppSetup.textView(settings, "ログアウト"))
    }
}
