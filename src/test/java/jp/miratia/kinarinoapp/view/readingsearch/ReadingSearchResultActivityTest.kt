package jp.miratia.kinarinoapp.view.readingsearch

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A reading search shows the presses the server finds for the word. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReadingSearchResultActivityTest {

    @Test
    fun theSearchShowsAPressTheServerFinds() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = ReadingSearchResultActivity.createSearchIntent(app, "ハーブ")
        val activity = Robolectric.buildActivity(ReadingSearchResultActivity::class.java, intent).setup().get()
        val title = "ハーブを育てるベランダ菜園"
        AppSetup.waitFor { title in AppSetup.texts(activity.window.decorView) }
        assertTrue(AppSetup.texts(activity.window.decorView).toString(), title in AppSetup.texts(activity.window.decorView))
    }
}
