package jp.miratia.kinarinoapp.view.readings

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/**
 * The Contents tab builds its pages from the reading page menus the launch stores; each page asks
 * the server for its first page under the menu's request, and for the next as the user scrolls.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContentsTabFirstPageTest {
    @Test
    fun scrollingTheRankingPageToItsEndLoadsItsSecondPage() {
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        activity.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_contents
        val contents = activity.supportFragmentManager.findFragmentByTag(MainActivity.CONTENTS_FRAGMENT_TAG) as ReadingsInfiniteScrollingTabsFragment
        AppSetup.waitFor { contents.view?.let { AppSetup.textView(it, "ランキング") } != null }
        val tabs = contents.getBinding().tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "ランキング" }.view.performClick()

        // the ranking page's list, as the pager shows it
        val pager = contents.getBinding().viewPager
        val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView }
        AppSetup.waitFor { page()?.let { AppSetup.textView(it, "朝の光が入る、白い器の台所") } != null }
        // the fourteenth of the ranking: the server's second page holds it
        AppSetup.waitForText(page()!!, "手しごと帖 第2回 刺し子の布巾")
        assertTrue(AppSetup.texts(page()!!).toString(), "手しごと帖 第2回 刺し子の布巾" in AppSetup.texts(page()!!))
    }
}
