/*
 * Starts the app, opens the password change screen from its own intent, and checks the toolbar
 * title and the hint of the first input layout once that hint appears.
 */
package jp.miratia.kinarinoapp.view.settings

import com.google.android.material.textfield.TextInputLayout
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The password change screen opens from its intent and asks for the current password first. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditPasswordActivityTest {

    @Test
    fun theFormAsksForTheCurrentPassword() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(EditPasswordActivity::class.java, EditPasswordActivity.createIntent(app)).setup().get()
        // The layout with id text_input_layout is the current-password field; its hint is only
        // checked after the wait below sees it set.
        val current = activity.requireViewById<TextInputLayout>(R.id.text_input_layout)
        AppSetup.waitFor { current.hint == "現在のパスワード" }

        assertEquals("パスワードの変更", activity.supportActionBar?.title)
        assertEquals("現在のパスワード", current.hint)
    }
}
