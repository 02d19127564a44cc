package jp.miratia.kinarinoapp.view.mypocket.create

import android.widget.EditText
import android.widget.TextView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.mypocket.detail.MyPocketDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The first step of a new pocket lets the user go on only once a title is typed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateMyPocketTitleInputActivityTest {

    @Test
    fun nextIsEnabledOnceATitleIsTyped() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(
            CreateMyPocketTitleInputActivity::class.java,
            CreateMyPocketTitleInputActivity.createIntent(app),
        ).setup().get()
        val next = activity.requireViewById<TextView>(R.id.title_view)
        assertFalse(next.isEnabled)
        activity.requireViewById<EditText>(R.id.editText).setText("旅の支度")
        ShadowLooper.idleMainLooper()
        assertTrue(next.isEnabled)
    }

    @Test
    fun aTitledPocketIsCreatedAndListed() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val title = Robolectric.buildActivity(CreateMyPocketTitleInputActivity::class.java, CreateMyPocketTitleInputActivity.createIntent(app))
            .setup().get()
        title.requireViewById<EditText>(R.id.editText).setText("旅の支度")
        ShadowLooper.idleMainLooper()
        title.requireViewById<TextView>(R.id.title_view).performClick()

        val select = Robolectric.buildActivity(CreateMyPocketSelectContentsActivity::class.java, shadowOf(title).nextStartedActivity)
            .setup().get()
        assertTrue(AppSetup.texts(select.window.decorView).toString(), "旅の支度" in AppSetup.texts(select.window.decorView))
        select.requireViewById<TextView>(R.id.titleView).performClick()
        AppSetup.waitFor { shadowOf(select).peekNextStartedActivity() != null }

        assertEquals(MyPocketDetailActivity::class.java.name, shadowOf(select).nextStartedActivity.component?.className)
        val pockets = PocketsWebAPI().calteFen2(1, PocketsWebAPI.SortKey.CreatedDesc).blockingFirst().pockets
        assertEquals("旅の支度", pockets.first().name)
    }
}
