package jp.miratia.kinarinoapp.view.bookmarks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SectionBodyBookmarkModel
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup

/** The bookmarks tab lists what the user bookmarked on the other screens, from the stub server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookmarksFragmentTest {

    @Test
    fun anArticleBookmarkedAtTheEndOfThePressIsListedInTheArticlesPage() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val press = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().get()
        val list = press.requireViewById<RecyclerView>(R.id.press_recycler_view)
        AppSetup.waitFor { press.reactor.currentViewState.detailDTO != null }
        // the bookmark row sits at the end of the article's body
        list.scrollToPosition((list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is SectionBodyBookmarkModel })
        AppSetup.waitFor { bookmarkButton(list) != null }
        bookmarkButton(list)!!.binding.bookmarkButton.performClick()
        AppSetup.waitFor { press.reactor.currentViewState.bookmarkViewState?.isBookmarked == true }

        // the main screen, started as the launcher starts it, and its bookmarks tab's articles page
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java)).setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_bookmark
        ShadowLooper.idleMainLooper()
        val tab = main.supportFragmentManager.findFragmentByTag(MainActivity.BOOKMARK_FRAGMENT_TAG) as BookmarksFragment
        tab.binding.tabLayout.getTabAt(1)!!.select()

        val title = "【暮らし】春の朝に飲みたいハーブティー"
        AppSetup.waitFor { title in AppSetup.texts(tab.requireView()) }
        assertTrue(AppSetup.texts(tab.requireView()).toString(), title in AppSetup.texts(tab.requireView()))
    }

    private fun bookmarkButton(view: View): BookmarkButtonView? = when (view) {
        is BookmarkButtonView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bookmarkButton(view.getChildAt(it)) }
        else -> null
    }
}
