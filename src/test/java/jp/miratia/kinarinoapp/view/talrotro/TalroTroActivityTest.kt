/*
 * Both tests save the mall settings fetched from the settings API into the launch service
 * preferences before opening the brand list, since the list reads its brands from there. The first
 * test checks that a brand name appears; the second counts rows through the adapter's change
 * notifications while a filter is typed.
 */
package jp.miratia.kinarinoapp.view.talrotro

import androidx.recyclerview.widget.RecyclerView
import app.prefs2.SharedPreferencesProvider
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The brand list shows the brands of the mall settings the main screen saves from the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TalroTroActivityTest {

    @Test
    fun theBrandListShowsTheServersBrand() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The main screen saves the mall settings (the brands among them) the list reads.
        SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(SettingsWebAPI().fetchSettings().blockingFirst().mall).blockingFirst()

        val activity = Robolectric.buildActivity(TalroTroActivity::class.java, TalroTroActivity.createIntent(app, false, URLQueryParameter())).setup().get()
        val screen = activity.window.decorView
        val text = "麻と木綿の店"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    @Test
    fun typingAFilterTellsTheListOfTheRowsItTakesAway() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(SettingsWebAPI().fetchSettings().blockingFirst().mall).blockingFirst()

        val activity = Robolectric.buildActivity(TalroTroActivity::class.java, TalroTroActivity.createIntent(app, false, URLQueryParameter())).setup().get()
        val screen = activity.window.decorView
        AppSetup.waitFor { "麻と木綿の店" in AppSetup.texts(screen) }
        // The rows the list knows of: those it had, plus the ones it is told of since.
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view_2)!!.adapter!!
        // known starts from the rows shown and then moves only by what the observer is told: a
        // full change resets it, inserts add to it and removals subtract from it.
        var known = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { known = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { known += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { known -= itemCount }
        })

        // Typing narrows the list. If 5 rows become 2 and a removal of 3 is reported, known goes
        // from 5 to 2 and matches itemCount, while an unreported removal leaves it at 5.
        activity.findViewById<SearchBoxView>(R.id.search_box)!!.editText.setText("麻")
        // The check runs right after setText with no wait, so it compares the counts at that
        // moment.
        assertEquals(adapter.itemCount, known)
    }
}
