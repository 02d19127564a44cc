package jp.miratia.kinarinoapp.view.signup

import com.google.android.material.textfield.TextInputLayout
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The sign-up screen opens from its intent and shows the form its reactor's first state holds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpActivityTest {

    @Test
    fun theMailFieldShowsItsTitleAndChecksTheAddressTypedInIt() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SignUpActivity::class.java, SignUpActivity.createIntent(app)).setup().get()
        val mail = activity.requireViewById<TextInputLayout>(R.id.email_layout)
        AppSetup.waitFor { mail.hint == "メールアドレス" }

        assertEquals("新規会員登録", activity.supportActionBar?.title)
        assertEquals("メールアドレス", mail.hint)

        // An address typed into the mail field is checked once the field loses focus.
        val field = mail.editText!!
        field.setText("no-at-mark")
        field.onFocusChangeListener.onFocusChange(field, false)
        AppSetup.waitFor { mail.error != null }
        assertEquals("不正なフォーマットです", mail.error.toString())
    }
}
