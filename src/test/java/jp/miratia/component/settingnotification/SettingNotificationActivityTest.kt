package jp.miratia.component.settingnotification

import jp.miratia.component.settingnotification.SettingNotificationActivity.Companion.ViewType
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
}
