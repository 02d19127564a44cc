/*
 * Makes three checks of the notification settings screen, opened with the MyPage view type after
 * the app is started and launched. They cover its loaded list and action bar title, the weather
 * row opening its choice dialog, and an epoxy controller built later from the screen's view model.
 * Before acting, each test waits for a row text that appears only once the settings have arrived.
 */
package jp.miratia.component.settingnotification

import android.view.View
import androidx.lifecycle.ViewModelProvider
import jp.miratia.component.settingnotification.SettingNotificationActivity.Companion.ViewType
import jp.miratia.component.settingnotification.weather.WeatherPushSettingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The notification settings screen, titled 通知設定, lists the settings the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingNotificationActivityTest {

    @Test
    fun theScreenShowsItsTitleAndTheSettingsTheServerSent() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = SettingNotificationActivity.createIntent(app, ViewType.MyPage)
        val activity = Robolectric.buildActivity(SettingNotificationActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        AppSetup.waitFor { "新着記事" in AppSetup.texts(root) }
        assertEquals("通知設定", activity.supportActionBar?.title?.toString())
        assertTrue(AppSetup.texts(root).toString(), "お知らせ" in AppSetup.texts(root) && "新着記事" in AppSetup.texts(root))
    }

    @Test
    fun theWeatherRowOpensItsChoiceDialog() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(SettingNotificationActivity::class.java, SettingNotificationActivity.createIntent(app, ViewType.MyPage)).setup().visible().get()
        AppSetup.waitForText(activity.window.decorView, "朝の天気予報")
        var row: View = AppSetup.textView(activity.window.decorView, "朝の天気予報")!!
        // The text view itself has no click listener, so climbing its parents until one has a
        // listener finds the row that handles the click.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The dialog is a fragment, so the wait looks in the activity's fragment manager; single()
        // then requires exactly one such dialog.
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is WeatherPushSettingDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<WeatherPushSettingDialog>().single().dialog!!
        assertTrue(AppSetup.texts(dialog.window!!.decorView).toString(), "雨・雪の日だけ受け取る" in AppSetup.texts(dialog.window!!.decorView))
    }

    @Test
    fun aControllerMadeWhileTheScreenRunsBuildsTheSettingsAlreadyLoaded() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = Robolectric.buildActivity(SettingNotificationActivity::class.java, SettingNotificationActivity.createIntent(app, ViewType.MyPage)).setup().get()
        AppSetup.waitFor { "新着記事" in AppSetup.texts(activity.window.decorView) }

        // The view model comes from the activity's ViewModelProvider, so the controller is
        // expected to see the settings the screen already loaded and produce items at once, with
        // no further request.
        val controller = SettingNotificationEpoxyController(ViewModelProvider(activity)[SettingNotificationViewModel::class.java], activity)
        assertTrue(controller.adapter.itemCount > 0)
    }
}
