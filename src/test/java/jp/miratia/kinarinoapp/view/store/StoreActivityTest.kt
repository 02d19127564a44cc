package jp.miratia.kinarinoapp.view.store

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A store opened by its id alone takes its name from the store the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoreActivityTest {

    @Test
    fun theStoreOpenedByIdShowsItsNameInTheToolbar() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(StoreActivity::class.java, StoreActivity.createStoreIdIntent(app, 11)).setup().get()
        AppSetup.waitFor { activity.supportActionBar?.title == "キッチン雑貨店" }
        assertEquals("キッチン雑貨店", activity.supportActionBar?.title)
    }
}
