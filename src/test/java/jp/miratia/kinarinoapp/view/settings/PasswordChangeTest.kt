/*
 * Logs a user in, then drives the password change form twice and reads each result from the dialog
 * it raises: first with a wrong current password, then with the right one. Both runs share one
 * activity, so each dialog must be closed before the next submit. Finally the new password is
 * checked against the login API directly.
 */
package jp.miratia.kinarinoapp.view.settings

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import jp.miratia.dto.user.login.LoginLogoutResult
import jp.miratia.dto.user.login.UserLoginRequestDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.UsersWebAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A logged-in user's wrong current password is refused with the server's message; the right one changes it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PasswordChangeTest {

    /** The message of the dialog [activity] shows, which is then closed with OK. */
    private fun dialogMessage(activity: FragmentActivity): String {
        // The single call below throws if more than one dialog fragment is attached, so this wait
        // only needs one to appear.
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = (activity.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Clicking OK and waiting for every dialog fragment to go keeps the next call from reading
        // this same dialog again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppSetup.waitFor { activity.supportFragmentManager.fragments.none { it is DialogFragment } }
        return message
    }

    /**
     * Fills the form and returns the message of the dialog it raises; the email_input_layout and
     * password_input_layout fields both get [new], as entry and confirmation.
     */
    private fun submit(activity: EditPasswordActivity, current: String, new: String): String {
        activity.requireViewById<TextInputLayout>(R.id.text_input_layout).editText!!.setText(current)
        activity.requireViewById<TextInputLayout>(R.id.email_input_layout).editText!!.setText(new)
        activity.requireViewById<TextInputLayout>(R.id.password_input_layout).editText!!.setText(new)
        activity.requireViewById<View>(R.id.submit_button).performClick()
        return dialogMessage(activity)
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val login = AppSetup.logIn(app, "hanako@example.com", "sakura2024")
        assertEquals("ログインしました。", dialogMessage(login))

        val activity = Robolectric.buildActivity(EditPasswordActivity::class.java, EditPasswordActivity.createIntent(app)).setup().get()
        assertEquals("現在のパスワードが正しくありません。", submit(activity, "sakura2023", "momiji2025"))
        assertEquals("パスワードを変更しました。", submit(activity, "sakura2024", "momiji2025"))

        // blockingFirst waits for the API's first result, so this checks on the server side that
        // the new password now logs in.
        val relogin = UsersWebAPI().login(UserLoginRequestDTO(email = "hanako@example.com", password = "momiji2025")).blockingFirst()
        assertTrue(relogin is LoginLogoutResult.Success)
    }
}
