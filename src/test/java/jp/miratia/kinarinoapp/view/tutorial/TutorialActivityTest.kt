package jp.miratia.kinarinoapp.view.tutorial

import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TutorialActivityTest {

    @Test
    fun theTutorialOpensOnItsFirstPageAndNextTurnsToTheSecond() {
        val app = AppSetup.start()
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, TutorialActivity.createIntent(app))
            .setup().get()
        ShadowLooper.idleMainLooper()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)!!
        val button = activity.findViewById<Button>(R.id.button)!!

        assertEquals(0, pager.currentItem)
        assertEquals("次へ", button.text.toString())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().single()
        assertEquals(0, page.requireArguments().getInt("keyNumber"))

        button.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, pager.currentItem)
    }
}
