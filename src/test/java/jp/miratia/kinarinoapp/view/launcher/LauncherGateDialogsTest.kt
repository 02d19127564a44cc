package jp.miratia.kinarinoapp.view.launcher

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.binding.visibility.addFragment
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.component.core.util.RequestCode
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.util.dialogfragment.SingleButtonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The launcher's gate dialogs, built and answered the way LauncherActivity builds and answers
 * them: the forced update and the expired-token logout.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherGateDialogsTest {

    class HostActivity : AppCompatActivity(), OKDialogFragment.OnOkListener, SingleButtonDialogFragment.ResultListener {
        val results = mutableListOf<Int>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun onOkResult(requestCode: Int) {
            results.add(requestCode)
        }

        override fun onResult(requestCode: Int) {
            results.add(requestCode)
        }
    }

    private fun answer(activity: HostActivity): AlertDialog {
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.fragments.single() as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun theForcedUpdateDialogShowsTheServerMessageAndAnswersRequireUpdate() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        SingleButtonDialogFragment.newInstance(
            title = "アップデートが必要です",
            message = "新しいバージョンをご利用ください",
            buttonTitle = "アップデートする",
            requestCode = RequestCode.RequireUpdate.ordinal,
        ).addFragment(activity.supportFragmentManager)
        val dialog = answer(activity)

        assertEquals("新しいバージョンをご利用ください", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertEquals(listOf(RequestCode.RequireUpdate.ordinal), activity.results)
    }

    @Test
    fun theExpiredTokenDialogAnswersClosingOkSoTheLauncherGoesOnToMain() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        OKDialogFragment.newInstanceWithMessage("ログインの有効期限が切れました", requestCode = RequestCode.ClosingOKDialog.ordinal)
            .addFragment(activity.supportFragmentManager)
        val dialog = answer(activity)

        assertEquals("ログインの有効期限が切れました", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertEquals(listOf(RequestCode.ClosingOKDialog.ordinal), activity.results)
    }
}
