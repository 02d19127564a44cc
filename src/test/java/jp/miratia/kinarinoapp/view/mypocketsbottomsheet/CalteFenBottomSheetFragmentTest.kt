/*
 * Drives a press screen with press id 1 into the pocket sheet by two routes: the pocket promotion
 * offered on a first bookmark, and the add button that later bookmarks bring. openPress waits for
 * the press detail to load. bookmark scrolls to the bookmark row, taps it and waits for the state
 * to flip, so each call toggles the bookmark once. The first test makes a new pocket from the
 * sheet, the second picks pocket 7, and each then expects the press title among that pocket's
 * readings on the server.
 */
package jp.miratia.kinarinoapp.view.mypocketsbottomsheet

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SectionBodyBookmarkModel
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import jp.miratia.kinarinoapp.view.util.dialogfragment.PromotePocketDialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The pocket sheet, opened over a press by the pocket promotion or the press's add button, makes a pocket or lists the pockets; a tap on one adds the press to it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CalteFenBottomSheetFragmentTest {

    @Test
    fun thePromotionsNewPocketIsMadeFromTheSheetWithTheBookmarkedPress() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = openPress(app)
        bookmark(activity)
        // The promotion is a dialog fragment, so the test waits for it to be added before looking
        // it up with single().
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is PromotePocketDialogFragment } }
        val promotion = activity.supportFragmentManager.fragments.filterIsInstance<PromotePocketDialogFragment>().single()
        AppSetup.tapText(promotion.requireDialog().window!!.decorView, "マイポケットを新規作成")
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CalteFenBottomSheetFragment>().single()
        val root = sheet.requireDialog().window!!.decorView
        // the user has no pocket to go back to: the sheet opens on the name field with its close image
        AppSetup.waitFor { !image(root, "戻る")!!.isShown }
        assertTrue(image(root, "閉じる")!!.isShown)
        val name = field(root)!!
        assertTrue(name.isShown)
        // the create text takes no tap until a name is typed
        assertFalse(AppSetup.textView(root, "作成")!!.isClickable)
        name.setText("旅の記録")
        AppSetup.waitFor { AppSetup.textView(root, "作成")!!.isClickable }
        AppSetup.tapText(root, "作成")
        // The sheet is removed once the pocket is made, so isAdded turns false.
        AppSetup.waitFor { !sheet.isAdded }
        assertFalse(sheet.isAdded)

        // single fails unless exactly one pocket on page 1, sorted by UpdatedDesc, carries the
        // typed name, so that name must be unique there.
        val pocket = PocketsWebAPI().calteFen2(1, PocketsWebAPI.SortKey.UpdatedDesc).blockingFirst().pockets.single { it.name == "旅の記録" }
        val readings = PocketsWebAPI().createRequest().myPocketReadings(pocket.id, 1).blockingFirst().readings
        assertTrue(readings.toString(), readings.toString().contains("春の朝に飲みたいハーブティー"))
    }

    @Test
    fun theAddButtonsSheetListsThePocketsAndATapOnOneSendsTheContentToIt() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val activity = openPress(app)
        val events = mutableListOf<AddMyPocketContentButtonEventBusHolder.Event>()
        // Subscribed before any bookmark so that every event the bus posts is kept in order; it is
        // disposed once Show arrives.
        val subscription = AddMyPocketContentButtonEventBusHolder.getBus().asObservable().subscribe { events += it }
        // past the user's one pocket promotion (its first bookmark), a bookmark brings the add button
        bookmark(activity)
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is PromotePocketDialogFragment } }
        activity.supportFragmentManager.fragments.filterIsInstance<PromotePocketDialogFragment>().single().dismiss()
        // The bookmark turns on at the first call, off at this one and on again at the next. That
        // second bookmark brings the Show event.
        bookmark(activity)
        bookmark(activity)
        AppSetup.waitFor { events.any { it is AddMyPocketContentButtonEventBusHolder.Event.Show } }
        subscription.dispose()
        // the button's own observer gets the event on the main thread too
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        AppSetup.tapText(activity.window.decorView, "ポケットに追加")
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CalteFenBottomSheetFragment>().single()
        val root = sheet.requireDialog().window!!.decorView
        // Pocket 7's name comes from the server, so the list is awaited before the header and row
        // are compared.
        AppSetup.waitFor { "器と台所" in AppSetup.texts(root) }

        // the pockets are listed under the sheet's header
        val header = AppSetup.textView(root, "保存先のポケットを選択")!!
        AppSetup.waitFor { header.isShown }
        assertTrue(header.isShown)
        // top gives the y position on screen, so a smaller value means the header sits above the
        // pocket's row.
        assertTrue(top(header) < top(AppSetup.textView(root, "器と台所")!!))
        // the pocket's cover and name are what the user taps
        fun find(view: View): TextView? = (view as? TextView)?.takeIf { it.text == "器と台所" }
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Finds the name's TextView depth-first, then climbs to the nearest ancestor with a click
        // listener. The search yields null past the root.
        var target: View? = find(root)
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        assertNotNull("no tappable view holds the pocket's name", target)

        target!!.performClick()
        // the sheet closes once the server has answered
        AppSetup.waitFor { !sheet.isAdded }
        assertFalse(sheet.isAdded)
        // The pocket tapped is pocket 7, so its readings on page 1 must now hold the press title.
        val readings = PocketsWebAPI().createRequest().myPocketReadings(7, 1).blockingFirst().readings
        assertTrue(readings.toString(), readings.toString().contains("春の朝に飲みたいハーブティー"))
    }

    private fun openPress(app: android.app.Application): PressActivity {
        val activity = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().visible().get()
        // A set detail DTO shows the press has loaded, so its bookmark model is in the list.
        AppSetup.waitFor { activity.reactor.currentViewState.detailDTO != null }
        return activity
    }

    /** Taps the press's bookmark row, at the end of the article, and waits for the bookmark to turn. */
    private fun bookmark(activity: PressActivity) {
        val list = activity.requireViewById<RecyclerView>(R.id.press_recycler_view)
        // == true counts a missing bookmark state as not bookmarked. When was is false, the wait
        // below ends once isBookmarked is true.
        val was = activity.reactor.currentViewState.bookmarkViewState?.isBookmarked == true
        // Scrolls to the index of the first SectionBodyBookmarkModel among the Epoxy controller's
        // models, so that this row is bound to a view before the search.
        list.scrollToPosition((list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is SectionBodyBookmarkModel })
        AppSetup.waitFor { bookmarkButton(list) != null }
        bookmarkButton(list)!!.binding.bookmarkButton.performClick()
        AppSetup.waitFor { activity.reactor.currentViewState.bookmarkViewState?.isBookmarked == !was }
    }

    private fun bookmarkButton(view: View): BookmarkButtonView? = when (view) {
        is BookmarkButtonView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bookmarkButton(view.getChildAt(it)) }
        else -> null
    }

    private fun field(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Matches a view by its content description rather than its type, so images are found by the
     * word that describes them.
     */
    private fun image(view: View, word: String): View? = when {
        view.contentDescription == word -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { image(view.getChildAt(it), word) }
        else -> null
    }

    /**
     * getLocationOnScreen fills x, then y, so index 1 is the y of the view's top edge.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
}
