/*
 * Opens the pocket settings screen and checks its name field, a rename and a delete. open()
 * creates a fresh pocket on the server and starts the screen for it, so renames and deletes never
 * touch pocket 7. Each change is confirmed by finding the pocket by id on page 1 of the list
 * returned by calteFen2.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit

import android.widget.EditText
import android.widget.TextView
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A pocket's settings start with its current name in the name field. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditMyPocketActivityTest {

    @Test
    fun theSettingsShowThePocketName() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = EditMyPocketActivity.createIntent(app, PocketListItemDTO(7, "器と台所", 2, 1, ""))
        val activity = Robolectric.buildActivity(EditMyPocketActivity::class.java, intent).setup().get()
        val texts = AppSetup.texts(activity.window.decorView)
        assertTrue(texts.toString(), "器と台所" in texts)
    }

    /** The settings of a pocket made for the test, so that no other test's pocket changes. */
    private fun open(): Pair<EditMyPocketActivity, PocketListItemDTO> {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val pocket = PocketsWebAPI().createRequest().create("旅の支度", listOf(), listOf(), listOf(), listOf(301), listOf(), listOf(), listOf())
            .blockingGet().body()!!.pocket
        val intent = EditMyPocketActivity.createIntent(app, pocket)
        return Robolectric.buildActivity(EditMyPocketActivity::class.java, intent).setup().visible().get() to pocket
    }

    /**
     * Reads page 1 sorted by CreatedDesc. A pocket made by open() is the newest, so it appears on
     * that page.
     */
    private fun pockets() = PocketsWebAPI().calteFen2(1, PocketsWebAPI.SortKey.CreatedDesc).blockingFirst().pockets

    @Test
    fun aNewNameIsSavedToThePocket() {
        val (activity, pocket) = open()
        activity.requireViewById<EditText>(R.id.editText).setText("旅の荷物")
        ShadowLooper.idleMainLooper()
        // subtitle_view acts as the save control. The looper was idled first so that work queued
        // by the text change has run before the tap.
        activity.requireViewById<TextView>(R.id.subtitle_view).performClick()
        AppSetup.waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // single fails if the id is missing or appears twice, so the renamed pocket must be found
        // exactly once.
        assertEquals("旅の荷物", pockets().single { it.id == pocket.id }.name)
    }

    @Test
    fun aConfirmedDeleteTakesThePocketOffTheList() {
        val (activity, pocket) = open()
        // The footer opens a TwoChoicesDialogFragment to confirm. Executing the pending
        // transactions adds it before the lookup.
        activity.requireViewById<android.view.View>(R.id.footer_layout).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TwoChoicesDialogFragment>().single()
        AppSetup.textView(dialog.requireDialog().window!!.decorView, "削除する")!!.performClick()
        AppSetup.waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The deleted pocket's id must no longer be on page 1 of the list.
        assertFalse(pockets().any { it.id == pocket.id })
    }
}
