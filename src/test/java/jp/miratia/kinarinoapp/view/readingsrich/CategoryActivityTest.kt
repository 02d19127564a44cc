package jp.miratia.kinarinoapp.view.readingsrich

import jp.miratia.dto.core.ReadingPageMenuDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A reading category shows its title and the readings the server sends for its request path. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CategoryActivityTest {

    @Test
    fun theCategoryShowsAReadingTheServerSends() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val content = ReadingPageMenuDTO.Content(
            "暮らしの道具", "rich", false, ReadingPageMenuDTO.Content.Request("readings/rich.json", emptyMap()), emptyMap(), "",
        )
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, CategoryActivity.createIntent(app, content)).setup().get()
        val title = "台所道具の選び方、十年使えるもの"
        AppSetup.waitFor { title in AppSetup.texts(activity.window.decorView) }
        assertTrue(AppSetup.texts(activity.window.decorView).toString(), title in AppSetup.texts(activity.window.decorView))
    }
}
