/*
 * Drives the bookmarks tab through real screens against the stub server: bookmarking an article
 * from the press screen, creating a pocket from the pockets page, and tearing the tab down while a
 * search is pending. Each test reaches the tab through openPage, which starts the launcher, builds
 * MainActivity from the intent the launcher starts and selects a page of the tab. The view
 * searches are recursive helpers that return the first match in depth-first child order.
 */
package jp.miratia.kinarinoapp.view.bookmarks

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SectionBodyBookmarkModel
import jp.miratia.kinarinoapp.view.bookmarks.readings.BookmarkReadingsContainerFragment
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.mypocket.create.CreateMyPocketSelectContentsActivity
import jp.miratia.kinarinoapp.view.mypocket.create.CreateMyPocketTitleInputActivity
import jp.miratia.kinarinoapp.view.mypocket.detail.MyPocketDetailActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import org.junit.Assert.assertEquals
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
        // Waits for the article so that the Epoxy models, including the bookmark row, exist before
        // they are searched.
        AppSetup.waitFor { press.reactor.currentViewState.detailDTO != null }
        // the bookmark row sits at the end of the article's body
        list.scrollToPosition((list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is SectionBodyBookmarkModel })
        // RecyclerView only attaches rows near the viewport, so the button can be found only after
        // the scroll has laid out its row.
        AppSetup.waitFor { bookmarkButton(list) != null }
        bookmarkButton(list)!!.binding.bookmarkButton.performClick()
        // The click's effect arrives asynchronously. The tab is opened only once the reactor's
        // view state reads as bookmarked.
        AppSetup.waitFor { press.reactor.currentViewState.bookmarkViewState?.isBookmarked == true }

        val tab = openPage(app, 1).second

        // The list shows the article's title behind a bracketed label.
        val title = "【暮らし】春の朝に飲みたいハーブティー"
        AppSetup.waitFor { title in AppSetup.texts(tab.requireView()) }
        // The message lists every text on the tab, so a failure shows what was there instead.
        assertTrue(AppSetup.texts(tab.requireView()).toString(), title in AppSetup.texts(tab.requireView()))
    }

    /** The main screen, started as the launcher starts it, and its bookmarks tab on the page at [index]. */
    private fun openPage(app: Application, index: Int): Pair<MainActivity, BookmarksFragment> {
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java)).setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        // MainActivity is built from the very intent the launcher started, so it receives whatever
        // the launcher put on it. visible() attaches the window so the tab's views are laid out.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_bookmark
        // Selecting the item only queues the fragment transaction. Idling the main looper runs it
        // so findFragmentByTag can find the tab; the cast throws if it is missing.
        ShadowLooper.idleMainLooper()
        val tab = main.supportFragmentManager.findFragmentByTag(MainActivity.BOOKMARK_FRAGMENT_TAG) as BookmarksFragment
        // Index is the tab page: these tests use 1 for articles and 2 for pockets. The !! throws
        // if the index is out of range.
        tab.binding.tabLayout.getTabAt(index)!!.select()
        return main to tab
    }

    @Test
    fun thePocketsPagesCreateTileStartsAPocketThatIsCreatedAndListed() {
        val app = AppSetup.start()
        val (main, tab) = openPage(app, 2)
        val tile = "＋ ポケットを作る"
        AppSetup.waitForText(tab.requireView(), tile)
        (AppSetup.textView(tab.requireView(), tile)!!.parent as View).performClick()

        AppSetup.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // Drains every started intent until null, so the assertion below also catches any extra
        // screen started alongside.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertEquals(listOf(CreateMyPocketTitleInputActivity::class.java.name), started.map { it.component?.className })
        val title = Robolectric.buildActivity(CreateMyPocketTitleInputActivity::class.java, started.single()).setup().get()
        title.requireViewById<EditText>(R.id.editText).setText("旅の支度")
        // Idles the looper so the typed title is applied before title_view is tapped to go on.
        ShadowLooper.idleMainLooper()
        title.requireViewById<TextView>(R.id.title_view).performClick()
        val select = Robolectric.buildActivity(CreateMyPocketSelectContentsActivity::class.java, shadowOf(title).nextStartedActivity).setup().get()
        assertTrue(AppSetup.texts(select.window.decorView).toString(), "旅の支度" in AppSetup.texts(select.window.decorView))
        select.requireViewById<TextView>(R.id.titleView).performClick()
        AppSetup.waitFor { shadowOf(select).peekNextStartedActivity() != null }

        assertEquals(MyPocketDetailActivity::class.java.name, shadowOf(select).nextStartedActivity.component?.className)
        // CreatedDesc puts the newest pocket first, so the one just made must head the list.
        val pockets = PocketsWebAPI().calteFen2(1, PocketsWebAPI.SortKey.CreatedDesc).blockingFirst().pockets
        assertEquals("旅の支度", pockets.first().name)
    }

    @Test
    fun aSearchTypedJustBeforeTheTabGoesAwayIsDroppedWithoutACrash() {
        val app = AppSetup.start()
        val (main, tab) = openPage(app, 1)
        // Looked up afresh on each call, because the readings page may not exist yet or may not
        // have its view, which holds the search field.
        val readings = { tab.childFragmentManager.fragments.firstOrNull { it is BookmarkReadingsContainerFragment && it.view != null } }
        AppSetup.waitFor { readings() != null }
        val page = readings()!!
        editText(page.requireView())!!.setText("ハーブ")

        // the search waits 500 ms; the tab is destroyed before then, as when the screen closes
        main.supportFragmentManager.popBackStackImmediate()
        main.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        // Advances the clock 100 ms past the 500 ms delay, so the pending search fires after the
        // tab is gone. Reaching the assertion means it raised nothing.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // A null activity confirms the page was already detached when the delay ran out.
        assertEquals(null, page.activity)
    }

    /**
     * Depth-first: returns the first EditText in child order, or null when the tree holds none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Same walk as editText, looking for the first BookmarkButtonView.
     */
    private fun bookmarkButton(view: View): BookmarkButtonView? = when (view) {
        is BookmarkButtonView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bookmarkButton(view.getChildAt(it)) }
        else -> null
    }
}
