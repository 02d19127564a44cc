/*
 * Builds ExerciseTutorialActivity from two ExerciseTutorialDTO pages made by page(), which differ
 * only in the next button's title. It checks that clicking the button moves the ViewPager2 to
 * index 1 and relabels the button with the second page's title. Both pages share an image with an
 * empty URL, the same skip button and the same tracking state.
 */
package jp.miratia.kinarinoapp.view.exercise

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The exercise tutorial: its next button leads to the following page, with that page's button title. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExerciseTutorialActivityTest {

    /**
     * Only the next button's label varies, while its tracking action keeps a fixed name, so the
     * label alone tells the pages apart.
     */
    private fun page(next: String) = ExerciseTutorialDTO(
        ImageDTO("", 1f),
        MoreButton(next, CatalystTrackActionDTO("次へ", emptyMap())),
        MoreButton("スキップ", CatalystTrackActionDTO("スキップ", emptyMap())),
        CatalystTrackStateDTO("チュートリアル", emptyMap()),
    )

    @Test
    fun theNextButtonTurnsToTheFollowingPage() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The list order is the tutorial's order: index 0 carries the first label and index 1 the
        // second.
        val intent = ExerciseTutorialActivity.createIntent(app, listOf(page("次へ"), page("はじめる")))

        val activity = Robolectric.buildActivity(ExerciseTutorialActivity::class.java, intent).setup().visible().get()
        // The same button reference is read before and after the click, so the relabel must happen
        // on this one view.
        val next = activity.requireViewById<TextView>(R.id.button)
        assertEquals("次へ", next.text.toString())
        next.performClick()
        // The page change can apply after the click returns, so the label is waited for before
        // currentItem is read.
        AppSetup.waitFor { next.text.toString() == "はじめる" }

        assertEquals(1, activity.requireViewById<ViewPager2>(R.id.pager).currentItem)
        assertEquals("はじめる", next.text.toString())
    }
}
