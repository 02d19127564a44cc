package jp.miratia.kinarinoapp.view.bookmarks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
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
    fun anItemsSkuAndAnArticleBookmarkedOnTheirScreensAreListedInTheTab() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // the item screen's bookmark button opens the SKU sheet, whose row bookmarks its SKU
        val item = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(app, 101)).setup().visible().get()
        val itemList = item.requireViewById<View>(R.id.item_recycler_view)
        AppSetup.waitFor { item.reactor.currentViewState.detailDTO != null && find<FloatingActionButton>(itemList) != null }
        find<FloatingActionButton>(itemList)!!.performClick()
        item.supportFragmentManager.executePendingTransactions()
        val sheet = { (item.supportFragmentManager.fragments.first { it is SkusBottomSheetFragment } as SkusBottomSheetFragment).requireDialog().window!!.decorView }
        AppSetup.waitFor { AppSetup.textView(sheet(), "カートに入れる") != null }
        // the row's bookmark button sits beside its cart button
        ((AppSetup.textView(sheet(), "カートに入れる")!!.parent.parent as ViewGroup).getChildAt(2)).performClick()
        AppSetup.waitFor { "13" in AppSetup.texts(itemList) }

        // the article's bookmark row at the end of the press
        val press = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().get()
        val pressList = press.requireViewById<RecyclerView>(R.id.press_recycler_view)
        AppSetup.waitFor { press.reactor.currentViewState.detailDTO != null }
        pressList.scrollToPosition(pressList.adapter!!.itemCount - 1)
        AppSetup.waitFor { find<BookmarkButtonView>(pressList) != null }
        find<BookmarkButtonView>(pressList)!!.binding.bookmarkButton.performClick()
        AppSetup.waitFor { press.reactor.currentViewState.bookmarkViewState?.isBookmarked == true }

        // the bookmarks tab of the main screen, started as the launcher starts it
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java)).setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
        main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_bookmark
        ShadowLooper.idleMainLooper()
        val tab = main.supportFragmentManager.findFragmentByTag(MainActivity.BOOKMARK_FRAGMENT_TAG) as BookmarksFragment
        AppSetup.waitFor { "リネンのエプロン" in AppSetup.texts(tab.requireView()) }
        assertTrue(AppSetup.texts(tab.requireView()).toString(), "リネンのエプロン" in AppSetup.texts(tab.requireView()))

        tab.binding.tabLayout.getTabAt(1)!!.select()
        AppSetup.waitFor { "【暮らし】春の朝に飲みたいハーブティー" in AppSetup.texts(tab.requireView()) }
        assertTrue(AppSetup.texts(tab.requireView()).toString(), "【暮らし】春の朝に飲みたいハーブティー" in AppSetup.texts(tab.requireView()))
    }

    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
