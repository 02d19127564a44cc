package jp.miratia.kinarinoapp.view.gift.christmas

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The christmas gifts screen heads its list with the feature the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChristmasGiftsActivityTest {

    @Test
    fun theFeatureFromTheServerHeadsTheList() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(ChristmasGiftsActivity::class.java, ChristmasGiftsActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val title = "大切な人へ贈るアイテムを集めました。"
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }
}
