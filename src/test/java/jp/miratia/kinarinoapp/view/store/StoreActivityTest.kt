/*
 * Opens StoreActivity by store id: store 11 for its title and its three tabs, store 999 for the
 * not-found route, and store 1 for a store listed without a detail of its own. tapRowOnTab moves
 * the pager to a tab, taps the row holding a title and returns the intent that was started; rowOf
 * and pager search the window's view tree depth first for that row and for the ViewPager2.
 */
package jp.miratia.kinarinoapp.view.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A store opened by its id alone takes its name from the store the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoreActivityTest {

    @Test
    fun theStoreOpenedByIdShowsItsNameInTheToolbar() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // Store 11 comes with only its id, so the test waits for the title set after loading.
        val activity = Robolectric.buildActivity(StoreActivity::class.java, StoreActivity.createStoreIdIntent(app, 11)).setup().get()
        AppSetup.waitFor { activity.supportActionBar?.title == "キッチン雑貨店" }
        assertEquals("キッチン雑貨店", activity.supportActionBar?.title)
    }

    @Test
    fun aStoreTheServerDoesNotKnowOpensTheNotFoundScreen() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(StoreActivity::class.java, StoreActivity.createStoreIdIntent(app, 999)).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the wait keeps it in [next] for
        // the assertion.
        AppSetup.waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(StoreNotFoundActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theItemsTabListsTheStoresItemsAndATapOpensOne() =
        assertEquals(ItemActivity::class.java.name, tapRowOnTab(0, "ホーローのミルクパン")?.component?.className)

    @Test
    fun aListedStoreWithoutADetailOfItsOwnShowsItsItemsAndLetters() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(StoreActivity::class.java, StoreActivity.createStoreIdIntent(app, 1)).setup().get()
        val screen = activity.window.decorView
        AppSetup.waitForText(screen, "木のカッティングボード")
        assertTrue(AppSetup.texts(screen).toString(), "木のカッティングボード" in AppSetup.texts(screen))
        // Page 1 is the letters tab, as in the letters test; its row is waited for before the
        // title is checked.
        pager(screen)!!.currentItem = 1
        AppSetup.waitForText(screen, "冬のあたたかい布もの")
        assertEquals("器と布の店", activity.supportActionBar?.title)
        assertTrue(AppSetup.texts(screen).toString(), "冬のあたたかい布もの" in AppSetup.texts(screen))
    }

    @Test
    fun theLettersTabListsTheStoresLettersAndATapOpensOne() =
        assertEquals(WebViewActivity::class.java.name, tapRowOnTab(1, "夏のうつわ特集")?.component?.className)

    @Test
    fun theInfoTabListsTheDistributorsLinkAndATapOpensIt() =
        assertEquals(WebViewActivity::class.java.name, tapRowOnTab(2, "特定商取引法に基づく表記")?.component?.className)

    // Opens store 11 on the tab at [tab], taps the row showing [title] and gives the intent the tap started.
    private fun tapRowOnTab(tab: Int, title: String): Intent? {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(StoreActivity::class.java, StoreActivity.createStoreIdIntent(app, 11)).setup().get()
        val screen = activity.window.decorView
        // Tabs 0, 1 and 2 are the items, letters and info pages, per the three tests that call
        // this.
        pager(screen)!!.currentItem = tab
        AppSetup.waitForText(screen, title)
        // rowOf gives the list's direct child whose texts include [title]; since children are
        // searched before their list, a row inside a nested list wins over the pager's page.
        rowOf(screen, title)!!.performClick()
        // peek leaves the intent queued, so the return below still gets it.
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    // The row of the innermost list (the pager is a list too) that holds a text view showing [text].
    private fun rowOf(view: View, text: String): View? = when (view) {
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowOf(view.getChildAt(it), text) }
            ?: if (view is RecyclerView) (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { text in AppSetup.texts(it) } else null
        else -> null
    }

    /**
     * Returns the first ViewPager2 met depth first, or null when the tree holds none; callers use
     * !! on it.
     */
    private fun pager(view: View): ViewPager2? = when (view) {
        is ViewPager2 -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { pager(view.getChildAt(it)) }
        else -> null
    }
}
