package jp.miratia.kinarinoapp.view.press

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SectionBodyBookmarkModel
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import jp.miratia.kinarinoapp.view.util.dialogfragment.PromotePocketDialogFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The press screen, opened by id as the Today tab and links open it, shows the press the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PressActivityTest {

    @Test
    fun thePressOpenedByIdShowsItsTitleInTheList() {
        val app = AppSetup.start()
        // The launch stores the tokens every call of the press needs.
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.press_recycler_view)
        val title = "春の朝に飲みたいハーブティー"
        AppSetup.waitFor { title in AppSetup.texts(list) }
        assertTrue(AppSetup.texts(list).toString(), title in AppSetup.texts(list))
    }

    @Test
    fun theBookmarkRowOffersANewUserThePocketPromotionOnceThenItsAddButtonOpensThePocketSheet() {
        val app = AppSetup.start()
        // the launch keeps what access info reports: this user keeps pockets
        AppSetup.launch(app)
        val events = mutableListOf<AddMyPocketContentButtonEventBusHolder.Event>()
        val subscription = AddMyPocketContentButtonEventBusHolder.getBus().asObservable().subscribe { events += it }

        val activity = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.press_recycler_view)
        AppSetup.waitFor { activity.reactor.currentViewState.detailDTO != null }
        // the first bookmark offers to put the press in a pocket, instead of the add button
        bookmarkRow(list).performClick()
        AppSetup.waitFor { activity.supportFragmentManager.fragments.any { it is PromotePocketDialogFragment } }
        activity.supportFragmentManager.fragments.filterIsInstance<PromotePocketDialogFragment>().single().dismiss()
        assertTrue(events.none { it is AddMyPocketContentButtonEventBusHolder.Event.Show })
        bookmarkRow(list).performClick()
        AppSetup.waitFor { activity.reactor.currentViewState.bookmarkViewState?.isBookmarked == false }

        // offered once: the next bookmark brings the add button
        bookmarkRow(list).performClick()
        AppSetup.waitFor { events.any { it is AddMyPocketContentButtonEventBusHolder.Event.Show } }
        assertEquals(true, activity.reactor.currentViewState.bookmarkViewState?.isBookmarked)
        // the button's own observer gets the event on the main thread too
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()

        activity.addMyPocketContentButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CalteFenBottomSheetFragment })

        // a second tap takes the bookmark off again, and the add button with it
        bookmarkRow(list).performClick()
        AppSetup.waitFor { events.last() is AddMyPocketContentButtonEventBusHolder.Event.Hide }
        assertEquals(false, activity.reactor.currentViewState.bookmarkViewState?.isBookmarked)
        subscription.dispose()
    }

    // The bookmark row sits at the end of the article, before its footer.
    private fun bookmarkRow(list: RecyclerView): View {
        list.scrollToPosition((list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is SectionBodyBookmarkModel })
        AppSetup.waitFor { bookmarkButton(list) != null }
        return bookmarkButton(list)!!.binding.bookmarkButton
    }

    private fun bookmarkButton(view: View): BookmarkButtonView? = when (view) {
        is BookmarkButtonView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bookmarkButton(view.getChildAt(it)) }
        else -> null
    }
}
