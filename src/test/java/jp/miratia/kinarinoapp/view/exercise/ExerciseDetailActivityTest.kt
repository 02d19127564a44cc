/*
 * Opens ExerciseDetailActivity with a hand-built ExerciseDTO, through the same createIntent the
 * app uses, after AppSetup starts and launches the app. One test checks that the DTO's header
 * fields and a body part the server sends all show. The other taps the done button, waits for
 * ExerciseCommentBottomSheetFragment's dialog to show the server's comment, and checks that the
 * reactor's view state marks the exercise done.
 */
package jp.miratia.kinarinoapp.view.exercise

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.exercise.ExerciseDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The exercise detail screen, opened with an exercise of the list, shows the parts the server sends for it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExerciseDetailActivityTest {

    /** Opens the detail of exercise 1 with the intent the app builds, its introduction given. */
    private fun open(introduction: String): ExerciseDetailActivity {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The title and duration strings put in the DTO are the ones the first test expects on
        // screen.
        val exercise = ExerciseDTO(1, ImageDTO("", 1f), ImageDTO("", 1f), "朝の深呼吸", introduction, "3分", false, null)
        return Robolectric.buildActivity(ExerciseDetailActivity::class.java, ExerciseDetailActivity.createIntent(app, exercise)).setup().visible().get()
    }

    @Test
    fun theHeaderAndPartsOfTheExerciseAreShown() {
        val activity = open("背すじを伸ばして座ります")
        val body = "肩の力を抜いて、ゆっくり息を吐きます"
        // The wait is on the server-sent body, while the header texts come from the DTO and are
        // checked after.
        AppSetup.waitFor { body in AppSetup.texts(activity.window.decorView) }

        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("朝の深呼吸", "3分", "背すじを伸ばして座ります", body)))
    }

    @Test
    fun theDoneButtonMarksTheExerciseDoneAndShowsTheServersComment() {
        // The introduction is left empty because this test never reads it.
        val activity = open("")
        AppSetup.waitFor { AppSetup.textView(activity.window.decorView, "やってみた") != null }

        AppSetup.textView(activity.window.decorView, "やってみた")!!.performClick()
        // comment is a lambda so that each call re-reads the fragment list, since the sheet does
        // not exist yet when it is defined.
        val comment = { activity.supportFragmentManager.fragments.firstOrNull { it is ExerciseCommentBottomSheetFragment } as ExerciseCommentBottomSheetFragment? }
        AppSetup.waitFor { comment()?.dialog?.window?.decorView?.let { "おつかれさまでした。今日もからだをととのえました。" in AppSetup.texts(it) } == true }
        assertTrue(comment()?.dialog?.window?.decorView?.let { AppSetup.texts(it).toString() }, comment()?.dialog?.window?.decorView?.let { "おつかれさまでした。今日もからだをととのえました。" in AppSetup.texts(it) } == true)
        // currentViewState is cast to app.exercise2.ExerciseDetailViewState to reach exerciseDTO.
        assertTrue((activity.reactor.currentViewState as app.exercise2.ExerciseDetailViewState).exerciseDTO.isDone)
    }
}
