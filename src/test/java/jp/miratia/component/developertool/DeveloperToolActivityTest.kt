/*
 * Opens the developer tool screen and checks that its host name field feeds MainHost. The field
 * starts at "dev", and saving "stg" makes MainHost.toUrl build URLs on the stg host and shows the
 * saved toast. The clear button then puts both the field and MainHost.baseUrl back to the dev
 * host.
 */
package jp.miratia.component.developertool

import android.content.Intent
import android.widget.EditText
import hosts.MainHost
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The developer tool screen sets the host name that MainHost builds the app's URLs from. */
@RunWith(RobolectricTestRunner::class)
class DeveloperToolActivityTest {
    @Test
    fun aSavedHostNameIsWhatMainHostGivesAndClearResetsIt() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            DeveloperToolActivity::class.java, Intent(app, DeveloperToolActivity::class.java)
        ).setup().get()
        val input = activity.requireViewById<EditText>(R.id.host_name_input)
        assertEquals("dev", input.text.toString())

        input.setText("stg")
        activity.requireViewById<android.view.View>(R.id.save_button).performClick()
        // Idling lets any work the click posted finish before MainHost is read.
        ShadowLooper.idleMainLooper()
        assertEquals("https://stg.service.example/terms", MainHost.toUrl("/terms"))
        assertEquals(app.getString(R.string.developer_tool_saved), ShadowToast.getTextOfLatestToast())

        // Clear is checked after a save, so it must undo a stored value rather than only confirm
        // the default.
        activity.requireViewById<android.view.View>(R.id.clear_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("dev", input.text.toString())
        assertEquals("https://dev.service.example", MainHost.baseUrl)
    }
}
