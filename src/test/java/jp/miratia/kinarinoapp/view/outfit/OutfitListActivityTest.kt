package jp.miratia.kinarinoapp.view.outfit

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The outfit list, opened without a title, takes its title from the list the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OutfitListActivityTest {

    @Test
    fun theListTitleFromTheServerIsShownInTheToolbar() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(OutfitListActivity::class.java, OutfitListActivity.createIntent(app)).setup().get()
        val screen = activity.window.decorView
        val title = "スタッフの冬コーデ"
        AppSetup.waitFor { title in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), title in AppSetup.texts(screen))
    }
}
