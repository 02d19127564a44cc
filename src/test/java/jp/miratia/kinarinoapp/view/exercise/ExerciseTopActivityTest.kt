package jp.miratia.kinarinoapp.view.exercise

import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The exercise top screen opens its list and shows the timeline the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExerciseTopActivityTest {

    @Test
    fun theTimelineFromTheServerIsShown() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(ExerciseTopActivity::class.java, ExerciseTopActivity.createIntent(app)).setup().visible().get()
        val caption = "朝の深呼吸で一日をはじめましょう"
        AppSetup.waitFor { caption in AppSetup.texts(activity.window.decorView) }

        assertTrue(AppSetup.texts(activity.window.decorView).toString(), caption in AppSetup.texts(activity.window.decorView))
    }
}
