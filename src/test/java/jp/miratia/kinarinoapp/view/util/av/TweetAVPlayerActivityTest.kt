/*
 * Starts and launches the app, then builds TweetAVPlayerActivity twice. The first build uses
 * createIntent with a VideoDTO; the second uses the default intent, which carries no video. Each
 * build's isFinishing is read right after setup.
 */
package jp.miratia.kinarinoapp.view.util.av

import jp.miratia.dto.core.VideoDTO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The player stays open for the video it is given, and closes when it is given none. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TweetAVPlayerActivityTest {

    @Test
    fun thePlayerStaysOpenOnlyWithAVideo() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val video = VideoDTO("https://example.invalid/video.mp4", 1.5f, "")
        val playing = Robolectric.buildActivity(TweetAVPlayerActivity::class.java, TweetAVPlayerActivity.createIntent(app, video)).setup().get()
        assertFalse(playing.isFinishing)
        // Without the createIntent extras, the activity has called finish by the end of setup, and
        // isFinishing reports that.
        val empty = Robolectric.buildActivity(TweetAVPlayerActivity::class.java).setup().get()
        assertTrue(empty.isFinishing)
    }
}
