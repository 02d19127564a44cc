package jp.miratia.kinarinoapp.view.topic

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The topic screen, opened by id alone, shows the caption and title of the topic the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopicActivityTest {

    @Test
    fun theTopicOpenedByIdShowsWhatTheServerSends() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(TopicActivity::class.java, TopicActivity.createIntentWithId(app, 21)).setup().get()
        val screen = activity.window.decorView
        val caption = "手袋とマフラーで寒い朝も軽やかに。"
        AppSetup.waitFor { caption in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), caption in AppSetup.texts(screen))
        assertTrue(AppSetup.texts(screen).toString(), "冬の小物特集" in AppSetup.texts(screen))
    }
}
