/*
 * Drives the pocket detail screen and checks what it shows and where its taps lead. The screen is
 * opened for a PocketListItemDTO with id 7, or for a pocket the test creates on the server. Each
 * test starts and launches the app through AppSetup first, then waits on the screen's texts,
 * because the items arrive from the server. The item tests find the fragment's RecyclerView, bind
 * its first row with ArticleCardBinding and tap the row's left frame or bottom row. Results are
 * checked on the server through PocketsWebAPI and CartWebAPI as well as on screen.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.CartWebAPI
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import org.robolectric.shadows.ShadowToast
import jp.miratia.kinarinoapp.view.mypocket.edit.EditMyPocketActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ArticleCardBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A pocket's detail shows its name and the items the server holds in it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyPocketDetailActivityTest {

    @Test
    fun theDetailShowsTheItemsOfThePocket() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = MyPocketDetailActivity.newIntent(app, PocketListItemDTO(7, "器と台所", 2, 1, ""))
        val activity = Robolectric.buildActivity(MyPocketDetailActivity::class.java, intent).setup().get()
        val item = "粉引の小皿"
        // The item name comes from the server, so the test waits for it before taking the texts it
        // asserts on.
        AppSetup.waitFor { item in AppSetup.texts(activity.window.decorView) }
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "器と台所" in texts && item in texts)
    }

    /** The first view holding [text] that takes a tap (itself or a parent), or null. */
    private fun tappable(view: View, text: String): View? {
        // Searches depth-first, children in index order. A TextView whose text equals the given
        // string is returned at once; otherwise each child of a ViewGroup is searched and the
        // first hit wins. Any other view yields null.
        fun find(v: View): View? = (v as? TextView)?.takeIf { it.text == text }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target = find(view)
        // Climbs from the label to the first view with a click listener, starting with the label
        // itself. Past the root the parent is no longer a View, so the cast gives null, the loop
        // ends and null is returned when nothing on the way takes a tap.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        return target
    }

    @Test
    fun theOptionsSheetOffersTheSettingsAndOpensThem() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val intent = MyPocketDetailActivity.newIntent(app, PocketListItemDTO(7, "器と台所", 2, 1, ""))
        val activity = Robolectric.buildActivity(MyPocketDetailActivity::class.java, intent).setup().get()

        shadowOf(activity).clickMenuItem(R.id.menu_item_options)
        // Showing the sheet is a fragment transaction. Executing the pending ones puts it into
        // fragments, and single() fails if there is none or more than one.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MyPocketOptionsSheet>().single()
        // The sheet's views sit in its dialog's own window, not under the activity's decor view,
        // so the search starts there.
        val settings = tappable(sheet.requireDialog().window!!.decorView, "設定")
        assertTrue("the settings row shows no label", settings != null)

        settings!!.performClick()
        // nextStartedActivity returns the intent the activity asked to start, and its component
        // class must be the settings screen.
        assertEquals(EditMyPocketActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anItemsBookmarkButtonOffersToDeleteItFromThePocket() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val intent = MyPocketDetailActivity.newIntent(app, PocketListItemDTO(7, "器と台所", 2, 1, ""))
        val activity = Robolectric.buildActivity(MyPocketDetailActivity::class.java, intent).setup().get()
        AppSetup.waitFor { "粉引の小皿" in AppSetup.texts(activity.window.decorView) }
        // Collects views level by level. Each step maps the previous level to all children of its
        // ViewGroups, and ifEmpty ends the sequence at the leaves. So flatten walks breadth-first
        // and first() takes the shallowest RecyclerView in the fragment.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<MyPocketDetailSkusFragment>().single()
            .requireView().let { v -> generateSequence(listOf(v)) { it.flatMap { c -> (c as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }.flatten().filterIsInstance<RecyclerView>().first() }

        // Child 0 is the first row laid out in the list. Its left frame is the bookmark control
        // that opens the delete sheet.
        ArticleCardBinding.bind(list.getChildAt(0)).leftFrame.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BookmarkDeleteSheet>().single()
        assertTrue("the delete row shows no label", tappable(sheet.requireDialog().window!!.decorView, "ポケットから削除") != null)
    }

    @Test
    fun anItemDeletedThroughTheSheetLeavesThePocket() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // a pocket of its own, so that pocket 7 keeps its item for the other tests
        val pocket = PocketsWebAPI().createRequest().create("旅の支度", listOf(), listOf(), listOf(), listOf(301), listOf(), listOf(), listOf())
            .blockingGet().body()!!.pocket
        // The intent carries the DTO returned by create, so the screen loads that pocket's id
        // rather than 7.
        val intent = MyPocketDetailActivity.newIntent(app, pocket)
        val activity = Robolectric.buildActivity(MyPocketDetailActivity::class.java, intent).setup().visible().get()
        AppSetup.waitFor { "粉引の小皿" in AppSetup.texts(activity.window.decorView) }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<MyPocketDetailSkusFragment>().single()
            .requireView().let { v -> generateSequence(listOf(v)) { it.flatMap { c -> (c as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }.flatten().filterIsInstance<RecyclerView>().first() }
        ArticleCardBinding.bind(list.getChildAt(0)).leftFrame.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BookmarkDeleteSheet>().single()
        tappable(sheet.requireDialog().window!!.decorView, "ポケットから削除")!!.performClick()
        // Page 1 of the new pocket's item SKUs is read from the server until it is empty. This
        // shows the delete reached the server before the screen is checked.
        AppSetup.waitFor { PocketsWebAPI().createRequest().myPocketItemSkus(pocket.id, 1).blockingFirst().itemSkus.isEmpty() }

        assertTrue(PocketsWebAPI().createRequest().myPocketItemSkus(pocket.id, 1).blockingFirst().itemSkus.isEmpty())
        // The list on screen updates apart from the server, so the test also waits for the item
        // name to leave the view tree.
        AppSetup.waitFor { "粉引の小皿" !in AppSetup.texts(activity.window.decorView) }
        assertTrue(AppSetup.texts(activity.window.decorView).toString(), "粉引の小皿" !in AppSetup.texts(activity.window.decorView))
    }

    @Test
    fun anItemsCartButtonPutsItInTheCart() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val intent = MyPocketDetailActivity.newIntent(app, PocketListItemDTO(7, "器と台所", 2, 1, ""))
        val activity = Robolectric.buildActivity(MyPocketDetailActivity::class.java, intent).setup().visible().get()
        // This is a lambda, not a value, because the fragment and its view may not exist yet. Each
        // call looks them up again and gives null instead of failing until they do.
        val list = { activity.supportFragmentManager.fragments.filterIsInstance<MyPocketDetailSkusFragment>().singleOrNull()
            ?.view?.let { v -> generateSequence(listOf(v)) { it.flatMap { c -> (c as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }.flatten().filterIsInstance<RecyclerView>().firstOrNull() } }
        // Waits until the first row itself shows the item; == true turns a missing list or row
        // into false.
        AppSetup.waitFor { list()?.getChildAt(0)?.let { "粉引の小皿" in AppSetup.texts(it) } == true }
        ArticleCardBinding.bind(list()!!.getChildAt(0)).bottomRow.performClick()
        // The cart is read with an empty list and two nulls until it counts an item.
        AppSetup.waitFor { CartWebAPI.createApi().cart(emptyList(), null, null).blockingFirst().cartItemCount > 0 }

        // A count of exactly 1 holds only if the cart was empty when the test began.
        assertEquals(1, CartWebAPI.createApi().cart(emptyList(), null, null).blockingFirst().cartItemCount)
        // A null latest toast means no toast was shown while the test ran.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
