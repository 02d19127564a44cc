package jp.miratia.kinarinoapp.view.find

import jp.miratia.dto.readings.AccessInfoDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The search screen shows the tabs named in the search settings the launch fetched from the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindActivityTest {

    @Test
    fun theSearchTabsCarryTheServersNames() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(FindActivity::class.java, FindActivity.createIntent(app, AccessInfoDTO.SearchInfo.Tab.TabType.Mall)).setup().get()
        val screen = activity.window.decorView
        val text = "記事"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }
}
