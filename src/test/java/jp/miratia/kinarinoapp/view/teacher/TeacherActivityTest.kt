package jp.miratia.kinarinoapp.view.teacher

import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The teacher's page, opened from a teacher's header, shows the movies the server sends for that teacher. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TeacherActivityTest {

    @Test
    fun theTeachersPageShowsTheirMovie() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(TeacherActivity::class.java, TeacherActivity.createIntent(app, TeacherHeaderViewState(MovieContentDetailDTO.Teacher(4, "山田はな", "", "", emptyList())))).setup().get()
        // The header takes the whole screen, so the list is scrolled to the first row under it.
        val list = (activity.supportFragmentManager.fragments.first() as TeacherFragment).binding.recyclerView
        AppSetup.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        list.scrollToPosition(1)
        val screen = activity.window.decorView
        val text = "土鍋で炊く栗ごはん"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }
}
