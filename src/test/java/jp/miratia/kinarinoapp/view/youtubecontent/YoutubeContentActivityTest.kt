/*
 * Drives the video screen in Robolectric against the stub server. Each test starts the app through
 * AppSetup, runs its launch sequence, builds YoutubeContentActivity from its createIntent with a
 * video id, and polls the main looper with AppSetup.waitFor until the server's reply shows. The
 * checks cover the title, a tap on a related card that starts another video screen, the pocket
 * button toggling the bookmark in the activity's reactor state and sending Show on the
 * add-to-pocket event bus, and the header's bookmark button clearing a bookmark made beforehand
 * through the web API.
 */
package jp.miratia.kinarinoapp.view.youtubecontent

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.YoutubeContentsWebAPI
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The video screen, opened by id alone, shows the title of the video the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class YoutubeContentActivityTest {

    @Test
    fun theVideoOpenedByIdShowsItsTitle() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(YoutubeContentActivity::class.java, YoutubeContentActivity.createIntent(app, 12)).setup().get()
        val screen = activity.window.decorView
        val text = "三分でできる手ぬぐいの包み方"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    @Test
    fun aTapOnARelatedVideoOpensThatVideo() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(YoutubeContentActivity::class.java, YoutubeContentActivity.createIntent(app, 12)).setup().visible().get()
        // The related row's frame holds the related videos' list; a tap on the first card opens that video.
        AppSetup.waitFor { activity.findViewById<View>(R.id.frame_layout_2)?.let { "器の拭き上げと片づけ" in AppSetup.texts(it) } == true }
        val related = activity.requireViewById<View>(R.id.frame_layout_2)
        (AppSetup.textView(related, "器の拭き上げと片づけ")!!.parent.parent as View).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(YoutubeContentActivity::class.java.name, next.component!!.className)
        // The started intent carries the related video's id under keyYoutubeContentId: 13 here,
        // against the 12 this screen was opened with.
        assertEquals(13, next.getIntExtra("keyYoutubeContentId", 0))
    }

    /** The pocket button bookmarks the video: its icon turns on and the add-to-pocket button slides in. */
    @Test
    fun thePocketButtonBookmarksTheVideoAndShowsTheAddButton() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val events = mutableListOf<AddMyPocketContentButtonEventBusHolder.Event>()
        // The subscription is made before the activity is built, so a Show event sent while the
        // screen loads or after the taps is caught. It is disposed once the wait ends.
        val subscription = AddMyPocketContentButtonEventBusHolder.getBus().asObservable().subscribe { events += it }

        val activity = Robolectric.buildActivity(YoutubeContentActivity::class.java, YoutubeContentActivity.createIntent(app, 13)).setup().visible().get()
        // The taps are held back until the reactor has a bookmarkViewState, which starts out null.
        AppSetup.waitFor { activity.reactor.currentViewState.bookmarkViewState != null }
        val fab = activity.requireViewById<ImageView>(R.id.add_my_pocket_fab)
        // Reads the reactor's current state on each call, so each wait sees the latest toggle.
        // Null means there is no bookmark state yet.
        fun bookmarked() = activity.reactor.currentViewState.bookmarkViewState?.isBookmarked
        // the user's first bookmark brings the one pocket promotion the server offers, instead of the button
        fab.performClick()
        AppSetup.waitFor { bookmarked() == true }
        fab.performClick()
        AppSetup.waitFor { bookmarked() == false }
        // The three taps set the bookmark on, then off, then on again. The Show event and the on
        // icon are awaited after the last tap.
        fab.performClick()

        AppSetup.waitFor {
            events.any { it is AddMyPocketContentButtonEventBusHolder.Event.Show } &&
                shadowOf(fab.drawable).createdFromResId == R.drawable.ic_bookmark_on_24
        }
        subscription.dispose()
        // the slide-in takes 200 ms
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(R.drawable.ic_bookmark_on_24, shadowOf(fab.drawable).createdFromResId)
        // A translationY of 0 means the add button has reached its resting place after the
        // slide-in.
        assertEquals(0f, activity.addMyPocketContentButton.translationY)
    }

    /** A video the user has bookmarked, opened by id alone: the header's bookmark button removes the bookmark. */
    @Test
    fun theHeadersBookmarkButtonRemovesTheBookmarkOfABookmarkedVideo() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The bookmark is made through the web API before the screen opens, so the screen starts
        // from the server's bookmarked state.
        val request = YoutubeContentsWebAPI().createRequest()
        request.bookmark(13).blockingFirst()

        val activity = Robolectric.buildActivity(YoutubeContentActivity::class.java, YoutubeContentActivity.createIntent(app, 13)).setup().visible().get()
        // A depth-first walk that returns the first CircleBookmarkButtonView under a view, the
        // same walk AppSetup.textView makes for text.
        fun button(view: View): CircleBookmarkButtonView? = when (view) {
            is CircleBookmarkButtonView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
            else -> null
        }
        AppSetup.waitFor { button(activity.window.decorView) != null }
        button(activity.window.decorView)!!.performClick()
        // The removal is read back from the server with the request object, not from the screen.
        // waitFor polls it until the flag clears or ten seconds pass.
        AppSetup.waitFor { !request.youtubeContent(13).blockingFirst().listItem.isBookmarked }
        assertFalse(request.youtubeContent(13).blockingFirst().listItem.isBookmarked)
    }
}
