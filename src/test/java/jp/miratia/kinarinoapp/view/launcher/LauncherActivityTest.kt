/*
 * Drives LauncherActivity through its start gates against the shared StubServer: tutorial or main
 * screen, maintenance, forced update, expired session, press links and the proxy form. launch()
 * builds the activity from an intent. It spins the main looper for up to ten seconds, until the
 * launcher starts another activity or adds a dialog fragment. The helpers then read the started
 * class or the alert's message. The server is shared, so tests that set a message reset it in
 * finally.
 */
package jp.miratia.kinarinoapp.view.launcher

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.prefs2.SharedPreferencesProvider
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import jp.miratia.component.settingproxyuser.ProxySettingView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup
import stubs.server.StubServer

/** The start path from the launcher intent against the stub server, each gate in the code's order. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LauncherActivityTest {
    /**
     * One server instance serves every test, so anything set on it stays until it is reset.
     */
    private val server = StubServer.shared()

    /**
     * An ACTION_MAIN intent with the launcher category, the way a home screen starts the app.
     */
    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /** Runs the launcher until it starts a screen or shows a dialog. */
    private fun launch(intent: Intent): LauncherActivity {
        val app = AppSetup.start(server)
        val activity = Robolectric.buildActivity(LauncherActivity::class.java, intent.setClass(app, LauncherActivity::class.java))
            .setup().get()
        // Ten-second cap: if neither a start nor a dialog comes, the activity is returned as it is
        // and the assertions fail instead of the loop running on.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until &&
            shadowOf(activity).peekNextStartedActivity() == null &&
            activity.supportFragmentManager.fragments.none { it is DialogFragment }
        ) {
            ShadowLooper.idleMainLooper()
            // Idling runs posted main-thread work; the short sleep gives background calls time to
            // deliver between passes.
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * Consumes the next started intent; returns null when nothing was started.
     */
    private fun started(activity: LauncherActivity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * single() requires exactly one dialog fragment, and the cast expects its dialog to be an
     * AppCompat AlertDialog.
     */
    private fun dialog(activity: LauncherActivity): AlertDialog =
        (activity.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog

    private fun message(activity: LauncherActivity): String =
        dialog(activity).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aFirstStartOpensTheTutorial() {
        assertEquals(TutorialActivity::class.java.name, started(launch(launcherIntent())))
    }

    @Test
    fun aLaterStartOpensTheMainScreen() {
        // Marking the tutorial as shown before the launch makes the launcher skip it.
        TutorialStateRepository(TutorialPreferences(AppSetup.start(server))).markTutorialShown()

        assertEquals(MainActivity::class.java.name, started(launch(launcherIntent())))
    }

    @Test
    fun underMaintenanceTheMessageIsShownAndNothingOpens() {
        server.setMaintenanceMessage("ただいまメンテナンス中です")
        try {
            val activity = launch(launcherIntent())

            assertEquals("ただいまメンテナンス中です", message(activity))
            // The maintenance gate ends the start without launching any screen.
            assertEquals(null, started(activity))
        } finally {
            // Reset in finally, so the shared server does not carry the message into the next test
            // even when an assertion fails.
            server.setMaintenanceMessage("")
        }
    }

    @Test
    fun aForcedUpdateAsksForTheUpdateAndOpensTheStorePage() {
        server.setRequireUpdateMessage("最新版にアップデートしてください")
        try {
            val activity = launch(launcherIntent())
            assertEquals("最新版にアップデートしてください", message(activity))

            dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The positive button starts the store page; idling lets that start run before it is
            // read.
            ShadowLooper.idleMainLooper()

            // The started intent's data must be the store page for this app's package.
            assertEquals("market://details?id=jp.miratia.kinarinoapp", shadowOf(activity).nextStartedActivity.dataString)
        } finally {
            server.setRequireUpdateMessage("")
        }
    }

    @Test
    fun anExpiredSessionShowsTheLogoutDialogAndOkOpensTheMainScreen() {
        assertEquals(TutorialActivity::class.java.name, started(launch(launcherIntent())))
        // Sessions are expired only after the first launch has run, so the second launch meets an
        // expired session.
        server.expireSessions()

        val activity = launch(launcherIntent())
        assertEquals("しばらくアクセスがなかったためログアウトしました。再度ログインをお願いいたします。", message(activity))

        dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // OK on the logout dialog continues to MainActivity.
        assertEquals(MainActivity::class.java.name, started(activity))
    }

    @Test
    fun aPressLinkOpensThatPressOnceTheTutorialIsDone() {
        val app = AppSetup.start(server)
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        // A view intent for the applaunch presses path with id 1 on the host from the web_host2
        // resource.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + app.getString(R.string.web_host2) + "/applaunch/presses/1"))

        val opened = shadowOf(launch(link)).nextStartedActivity

        assertEquals(PressActivity::class.java.name, opened.component?.className)
        // The press id 1 from the link must arrive as keyPressId; the 0 default comes back only
        // when that extra is absent.
        assertEquals(1, opened.getIntExtra("keyPressId", 0))
    }

    @Test
    fun offProductionTheProxyFormSavesAUserNameAndPassword() {
        // launch() returns as soon as a screen starts or a dialog shows, before the four seconds
        // below are advanced.
        val activity = launch(launcherIntent())
        // four seconds into the start the launcher shows its loading view and the proxy form
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        val form = activity.requireViewById<ProxySettingView>(R.id.proxySettingView)
        assertEquals(View.VISIBLE, form.visibility)
        // Both the form view and its binding's root must be visible.
        assertEquals(View.VISIBLE, form.binding.root.visibility)

        form.binding.userNameEdit.setText("proxy-user")
        form.binding.passwordEdit.setText("proxy-pass")
        AppSetup.textView(form, "保存")!!.performClick()
        // Saving shows a dialog fragment, which the wait detects before the message is read.
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is DialogFragment } }

        assertEquals("保存しました。アプリを再起動してください。", message(activity))
        // The values are read back from the proxy user preferences the form wrote.
        assertEquals("proxy-user", SharedPreferencesProvider.proxyUserSettingSharedPreferences.userName)
        assertEquals("proxy-pass", SharedPreferencesProvider.proxyUserSettingSharedPreferences.userPassword)
    }
}
