package jp.miratia.component.settingoutfittaste

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The outfit taste setting screen lists the tastes the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingGardaRoActivityTest {

    @Test
    fun theScreenListsTheTastesTheServerSent() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(SettingGardaRoActivity::class.java, SettingGardaRoActivity.createIntent(app)).setup().get()
        val root = activity.window.decorView
        AppSetup.waitFor { "カジュアル" in AppSetup.texts(root) }
        assertTrue(AppSetup.texts(root).toString(), "きれいめ" in AppSetup.texts(root) && "カジュアル" in AppSetup.texts(root))
    }
}
