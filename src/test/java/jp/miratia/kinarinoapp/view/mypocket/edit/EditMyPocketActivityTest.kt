package jp.miratia.kinarinoapp.view.mypocket.edit

import jp.miratia.dto.pocket.PocketListItemDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A pocket's settings start with its current name in the name field. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditMyPocketActivityTest {

    @Test
    fun theSettingsShowThePocketName() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = EditMyPocketActivity.createIntent(app, PocketListItemDTO(7, "器と台所", 2, 1, ""))
        val activity = Robolectric.buildActivity(EditMyPocketActivity::class.java, intent).setup().get()
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "器と台所" in texts)
    }
}
