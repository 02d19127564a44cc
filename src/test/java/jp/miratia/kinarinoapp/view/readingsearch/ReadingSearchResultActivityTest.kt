/*
 * Runs ReadingSearchResultActivity against the server for a word with hits, for a word with none,
 * and for a search started from the history. Each test starts and launches the app, then builds
 * the activity from createSearchIntent and polls the window's texts for the expected result.
 */
package jp.miratia.kinarinoapp.view.readingsearch

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs2.SharedPreferencesProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A reading search shows the presses the server finds for the word, and its no-hit view when it finds none. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReadingSearchResultActivityTest {

    @Test
    fun theSearchShowsAPressTheServerFinds() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // The word is carried in the intent; the screen searches it as soon as it is set up.
        val intent = ReadingSearchResultActivity.createSearchIntent(app, "ハーブ")
        val activity = Robolectric.buildActivity(ReadingSearchResultActivity::class.java, intent).setup().get()
        val title = "ハーブを育てるベランダ菜園"
        AppSetup.waitFor { title in AppSetup.texts(activity.window.decorView) }
        assertTrue(AppSetup.texts(activity.window.decorView).toString(), title in AppSetup.texts(activity.window.decorView))
    }

    @Test
    fun aWordNoPressHoldsShowsTheNoHitView() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        // A word the server matches with no press, so the screen shows its no-hit text instead of
        // rows.
        val activity = Robolectric.buildActivity(ReadingSearchResultActivity::class.java, ReadingSearchResultActivity.createSearchIntent(app, "宇宙船")).setup().get()
        val text = "該当する記事はありません"
        AppSetup.waitFor { text in AppSetup.texts(activity.window.decorView) }
        assertTrue(AppSetup.texts(activity.window.decorView).toString(), text in AppSetup.texts(activity.window.decorView))
    }

    @Test
    fun aTapOnTheBoxShowsTheSearchHistoryWhoseEntryIsSearched() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // Stored before the activity is built, so the suggestions list shows it as history.
        SharedPreferencesProvider.searchHistorySharedPreferences.addReadingsQuery("リネン")

        val activity = Robolectric.buildActivity(ReadingSearchResultActivity::class.java, ReadingSearchResultActivity.createSearchIntent(app, "ハーブ")).setup().get()
        // Tapping the box is what brings up the suggestion fragment.
        activity.searchBox.editText.performClick()
        // Looked up afresh on each call, since the fragment and its row appear only after the tap
        // is processed.
        fun entry() = activity.supportFragmentManager.fragments.filterIsInstance<ReadingSearchSuggestionFragment>().firstOrNull()?.view?.let { AppSetup.textView(it, "リネン") }
        AppSetup.waitFor { entry() != null }
        (entry()!!.parent as View).performClick()
        // the result screen searches the entry in place: its results replace the suggestions
        fun searching() = activity.supportFragmentManager.fragments.none { it is ReadingSearchSuggestionFragment } &&
            activity.searchBox.editText.text.toString() == "リネン"
        AppSetup.waitFor { searching() }
        // The entry is removed before the assert, so a failing assert still leaves the shared
        // history unchanged for later tests.
        SharedPreferencesProvider.searchHistorySharedPreferences.removeReadingsQuery("リネン")
        assertTrue(activity.searchBox.editText.text.toString(), searching())
    }
}
