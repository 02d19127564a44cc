package jp.miratia.kinarinoapp.view.mypocket.add

import jp.miratia.dto.pocket.PocketListItemDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The add screen, opened from a pocket's detail, names the pocket and lists the items not yet in it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddMyPocketActivityTest {

    @Test
    fun theAddScreenListsTheItemsTheServerOffersForThePocket() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val pocket = PocketListItemDTO(7, "器と台所", 2, 1, "")
        val intent = AddMyPocketActivity.createIntent(app, pocket, AddMyPocketActivity.InitialViewType.ItemSku)
        val activity = Robolectric.buildActivity(AddMyPocketActivity::class.java, intent).setup().get()
        val item = "木のカッティングボード"
        AppSetup.waitFor { item in AppSetup.texts(activity.window.decorView) }
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "器と台所" in texts && item in texts)
    }
}
