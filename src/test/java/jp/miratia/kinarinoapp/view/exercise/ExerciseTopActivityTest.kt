/*
 * Opens ExerciseTopActivity after AppSetup starts and launches the app, and checks that a timeline
 * caption from the server shows. The second test finds a timeline row by its day label and clicks
 * that row's first clickable child. It builds ExerciseDetailActivity from the intent the click
 * started, taps the done button, and checks through the detail's reactor that exercise 2 is marked
 * done.
 */
package jp.miratia.kinarinoapp.view.exercise

import android.view.ViewGroup
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The exercise top screen opens its list and shows the timeline the server sends; its exercises lead to their details. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExerciseTopActivityTest {

    @Test
    fun theTimelineFromTheServerIsShown() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(ExerciseTopActivity::class.java, ExerciseTopActivity.createIntent(app)).setup().visible().get()
        val caption = "朝の深呼吸で一日をはじめましょう"
        // waitForText waits on one text in the window, and the assertion repeats the check with
        // the screen's texts as its message.
        AppSetup.waitForText(activity.window.decorView, caption)

        assertTrue(AppSetup.texts(activity.window.decorView).toString(), caption in AppSetup.texts(activity.window.decorView))
    }

    @Test
    fun aTimelineExerciseOpensItsDetailWhereItIsMarkedDone() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val top = Robolectric.buildActivity(ExerciseTopActivity::class.java, ExerciseTopActivity.createIntent(app)).setup().visible().get()
        // the timeline's row of the 14th: its day over the exercise's picture, which opens it
        AppSetup.waitForText(top.window.decorView, "14")
        // The day label's parent is the row. Its children are scanned in index order, and first()
        // throws if none is clickable.
        val row = AppSetup.textView(top.window.decorView, "14")!!.parent as ViewGroup
        (0 until row.childCount).map(row::getChildAt).first { it.isClickable }.performClick()
        AppSetup.waitFor { shadowOf(top).peekNextStartedActivity() != null }

        val detail = Robolectric.buildActivity(ExerciseDetailActivity::class.java, shadowOf(top).nextStartedActivity).setup().visible().get()
        // The test waits for a server-sent part and then for the done button, so the tap lands on
        // a filled-in screen.
        AppSetup.waitForText(detail.window.decorView, "頭をゆっくり右に傾け、十秒数えます")
        AppSetup.waitForText(detail.window.decorView, "やってみた")
        AppSetup.textView(detail.window.decorView, "やってみた")!!.performClick()
        AppSetup.waitFor { (detail.reactor.currentViewState as app.exercise2.ExerciseDetailViewState).exerciseDTO.isDone }

        val state = detail.reactor.currentViewState as app.exercise2.ExerciseDetailViewState
        // Exercise 2 is the one behind the row of the 14th, so the id ties the detail back to the
        // tapped row.
        assertEquals(2, state.exerciseDTO.id)
        assertTrue(state.exerciseDTO.isDone)
    }
}
