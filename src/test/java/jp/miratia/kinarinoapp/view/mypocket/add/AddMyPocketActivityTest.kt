/*
 * Two tests of the add screen, each starting the app through AppSetup and building the screen from
 * createIntent with a pocket and the ItemSku view type. The first uses pocket 7 and checks that
 * the pocket's name and an offered item both show. The second creates its own pocket through
 * PocketsWebAPI, selects that item, taps the add button and waits for the screen to finish. It
 * then asks the server for the new pocket's SKUs to confirm the item was added.
 */
package jp.miratia.kinarinoapp.view.mypocket.add

import android.view.View
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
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
        // InitialViewType.ItemSku is the view type both tests open the screen with.
        val intent = AddMyPocketActivity.createIntent(app, pocket, AddMyPocketActivity.InitialViewType.ItemSku)
        val activity = Robolectric.buildActivity(AddMyPocketActivity::class.java, intent).setup().get()
        val item = "木のカッティングボード"
        // The item's name appears only once the offered items have loaded, so the texts are read
        // after this wait.
        AppSetup.waitFor { item in AppSetup.texts(activity.window.decorView) }
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "器と台所" in texts && item in texts)
    }

    @Test
    fun aChosenItemIsAddedToThePocket() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // an empty pocket of its own, so that pocket 7 keeps what it holds for the other test
        val pocket = PocketsWebAPI().createRequest().create("旅の支度", listOf(), listOf(), listOf(), listOf(), listOf(), listOf(), listOf())
            .blockingGet().body()!!.pocket
        // The pocket returned by the create call, with its server-given id, is what the screen is
        // opened for.
        val intent = AddMyPocketActivity.createIntent(app, pocket, AddMyPocketActivity.InitialViewType.ItemSku)
        val activity = Robolectric.buildActivity(AddMyPocketActivity::class.java, intent).setup().visible().get()
        AppSetup.waitFor { AppSetup.textView(activity.window.decorView, "木のカッティングボード") != null }
        var row: View? = AppSetup.textView(activity.window.decorView, "木のカッティングボード")
        // The walk stops at the first ancestor with a click listener, or at null when none has
        // one, and the !! below then fails.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        // The add button is found by its label and tapped after the selection.
        AppSetup.textView(activity.window.decorView, "追加")!!.performClick()
        // The server is asked for the pocket's contents only after the screen has finished.
        AppSetup.waitFor { activity.isFinishing }

        // Page 1 of the new pocket's SKUs must include the chosen item by name; the list serves as
        // the failure message.
        val skus = PocketsWebAPI().createRequest().myPocketItemSkus(pocket.id, 1).blockingFirst().itemSkus
        assertTrue(skus.toString(), skus.any { it.itemName == "木のカッティングボード" })
    }
}
