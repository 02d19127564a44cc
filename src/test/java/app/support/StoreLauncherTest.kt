/*
 * Shows StoreLauncher's update dialog in a host activity, presses its positive button, and checks
 * the reported result and the store intent. HostActivity implements
 * TwoChoicesDialogFragment.DialogResultListener and records each (requestCode, responseCode) pair
 * it receives. On every result it also calls StoreLauncher.openAppStore, so the test can read the
 * started intent from the activity's shadow.
 */
package app.support

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StoreLauncherTest {

    class HostActivity : AppCompatActivity(), TwoChoicesDialogFragment.DialogResultListener {
        val results = mutableListOf<Pair<Int, Int>>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, which is when the activity's theme must
            // already be in place.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun onDialogResult(requestCode: Int, responseCode: Int) {
            results.add(requestCode to responseCode)
            // Opens the store on any result, positive or not; only the positive button is pressed
            // here.
            StoreLauncher.openAppStore(this)
        }
    }

    @Test
    fun theUpdateDialogAnswersVersionUpAndOpensTheStorePage() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        StoreLauncher.showUpdateDialog(activity.supportFragmentManager)
        // Lets the dialog's fragment transaction run, so the fragment exists before it is looked
        // up.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.single() as TwoChoicesDialogFragment
        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The positive button reports RESULT_OK together with the ordinal of
        // RequestCode.VersionUp.
        assertEquals(listOf(RequestCode.VersionUp.ordinal to Activity.RESULT_OK), activity.results)
        val opened: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=jp.miratia.kinarinoapp", opened.dataString)
    }
}
