package jp.miratia.kinarinoapp.view.press

import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The press screen, opened by id as the Today tab and links open it, shows the press the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PressActivityTest {

    @Test
    fun thePressOpenedByIdShowsItsTitleInTheList() {
        val app = AppSetup.start()
        // The launch stores the tokens every call of the press needs.
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.press_recycler_view)
        val title = "春の朝に飲みたいハーブティー"
        AppSetup.waitFor { title in AppSetup.texts(list) }
        assertTrue(AppSetup.texts(list).toString(), title in AppSetup.texts(list))
    }
}
