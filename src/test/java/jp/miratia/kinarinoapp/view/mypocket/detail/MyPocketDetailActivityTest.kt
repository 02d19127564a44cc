package jp.miratia.kinarinoapp.view.mypocket.detail

import jp.miratia.dto.pocket.PocketListItemDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A pocket's detail shows its name and the items the server holds in it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyPocketDetailActivityTest {

    @Test
    fun theDetailShowsTheItemsOfThePocket() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = MyPocketDetailActivity.newIntent(app, PocketListItemDTO(7, "器と台所", 2, 1, ""))
        val activity = Robolectric.buildActivity(MyPocketDetailActivity::class.java, intent).setup().get()
        val item = "粉引の小皿"
        AppSetup.waitFor { item in AppSetup.texts(activity.window.decorView) }
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "器と台所" in texts && item in texts)
    }
}
