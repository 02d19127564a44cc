/*
 * Runs ExternalLinkOpener.openUrl on a bare AppCompat activity and reads the outcome through
 * Robolectric. A mailto link must start a send-to intent carrying the parsed recipients and
 * subject. A web link that no activity resolves must start nothing and show a dialog instead.
 */
package jp.miratia.component.core.util

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExternalLinkOpenerTest {

    private fun activity(): Activity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun mailtoLinkOpensAMailerWithRecipientsAndDecodedSubject() {
        val activity = activity()

        // The two comma-separated recipients become a two-element EXTRA_EMAIL array, and the
        // percent-encoded subject "Hi%20there" arrives decoded as "Hi there".
        ExternalLinkOpener.openUrl(activity, "mailto:a@example.com,b@example.com?subject=Hi%20there")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertArrayEquals(arrayOf("a@example.com", "b@example.com"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hi there", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun webLinkNoAppCanOpenAsksInADialogInstead() {
        val activity = activity()

        ExternalLinkOpener.openUrl(activity, "https://example.com/page")

        // A null next started activity means openUrl launched nothing; the shown dialog's
        // AppCompat title view must then carry the external_link_no_app_title string.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(activity.getString(R.string.external_link_no_app_title), title!!.text.toString())
    }
}
