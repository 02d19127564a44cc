/*
 * Drives the search screen FindActivity, opened with the mall tab type, through its tabs and the
 * screens it starts. Most tests use openItemSearch. After AppSetup.start and launch, it fetches
 * settings with SettingsWebAPI, saves their mall part to the launch preferences and posts on
 * SettingsLoadedEventBusHolder's bus before building the activity. Tests that follow a started
 * screen take its intent with nextStartedActivity and build that activity from it, and where a
 * screen returns a result they hand it back with receiveResult. The two history tests write search
 * history to SharedPreferencesProvider's stores before the screen opens.
 */
package jp.miratia.kinarinoapp.view.find

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.prefs2.SharedPreferencesProvider
import com.google.android.material.tabs.TabLayout
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.view.gift.category.GiftCategoryActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchSuggestionFragment
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.talrotro.TalroTroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The search screen shows the tabs named in the search settings the launch fetched from the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FindActivityTest {

    @Test
    fun theSearchTabsCarryTheServersNames() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(FindActivity::class.java, FindActivity.createIntent(app, AccessInfoDTO.SearchInfo.Tab.TabType.Mall)).setup().get()
        val screen = activity.window.decorView
        val text = "記事"
        // The tab name comes from the settings the launch fetched, and the wait scans every text
        // in the window.
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }

    /** Before the launch stored the server's search settings, the screen's own second tab, shopping, is the item search. */
    @Test
    fun withoutTheServersSearchSettingsTheShoppingTabIsTheItemSearch() {
        // AppSetup.launch is not called here, so the screen opens with no stored search settings.
        val app = AppSetup.start()
        val activity = Robolectric.buildActivity(FindActivity::class.java, FindActivity.createIntent(app, AccessInfoDTO.SearchInfo.Tab.TabType.Mall)).setup().visible().get()
        // fragments recurses through each fragment's child manager, so nested fragments are
        // counted too, depth first.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        AppSetup.waitFor { fragments(activity.supportFragmentManager).any { it is ItemFindFragment } }
        assertTrue(fragments(activity.supportFragmentManager).toString(), fragments(activity.supportFragmentManager).any { it is ItemFindFragment })
        // The selected tab's label must be the screen's own shopping name.
        assertEquals("お買いもの", activity.requireViewById<TabLayout>(R.id.tab_layout).let { it.getTabAt(it.selectedTabPosition)!!.text })
    }

    /** Opens the item search once the mall settings came, as the main screen stores them and tells the screens. */
    private fun openItemSearch(): FindActivity {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // blockingFirst waits for the fetch's first settings and then for the save, so both finish
        // before the bus signal and the activity build.
        SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(SettingsWebAPI().fetchSettings().blockingFirst().mall).blockingFirst()
        // The signal is sent after the save, so a listener that reads the preferences finds the
        // mall settings.
        SettingsLoadedEventBusHolder.getBus().onNext(Unit)
        return Robolectric.buildActivity(FindActivity::class.java, FindActivity.createIntent(app, AccessInfoDTO.SearchInfo.Tab.TabType.Mall)).setup().visible().get()
    }

    @Test
    fun theItemSearchShowsTheSettingsSectionsAndAGiftTapOpensTheGift() {
        val activity = openItemSearch()
        val screen = activity.window.decorView
        AppSetup.waitForText(screen, "マグカップ")
        // A settings section entry and a gift entry must both be laid out before the tap.
        AppSetup.waitForText(screen, "父の日ギフト")
        (AppSetup.textView(screen, "父の日ギフト")!!.parent as View).performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Only the class of the started intent is checked, not its extras.
        assertEquals(GiftCategoryActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** Enter on the empty one-line box, as a keyboard sends it, types no newline and so opens no suggestions over the page. */
    @Test
    fun enterOnTheEmptySearchBoxLeavesThePageAsItWas() {
        val activity = openItemSearch()
        val screen = activity.window.decorView
        AppSetup.waitForText(screen, "マグカップ")
        // The key events go to the SearchBoxView's inner EditText.
        val box = activity.requireViewById<SearchBoxView>(R.id.search_box).editText
        // A whole key press is a down event followed by an up event for the same key code.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { box.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER)) }
        // Idling the main looper runs whatever the key press queued, so the three checks below see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", box.text.toString())
        assertTrue(activity.supportFragmentManager.fragments.none { it is ItemSearchSuggestionFragment })
        assertTrue(AppSetup.textView(screen, "マグカップ")!!.isShown)
    }

    @Test
    fun theResultsFilterPanelsBrandRowPicksABrandThatFiltersTheSearch() {
        val find = openItemSearch()
        // The category row for this name is tapped to open the results screen.
        AppSetup.waitForText(find.window.decorView, "エプロン")
        (AppSetup.textView(find.window.decorView, "エプロン")!!.parent as View).performClick()
        AppSetup.waitFor { shadowOf(find).peekNextStartedActivity() != null }
        val results = Robolectric.buildActivity(ItemSearchResultActivity::class.java, shadowOf(find).nextStartedActivity).setup().get()
        val screen = results.window.decorView

        // the toolbar's filter half opens the panel, whose brand row opens the brands
        (AppSetup.textView(screen, "絞り込み")!!.parent as View).performClick()
        // The brand row exists only once the filter panel has opened.
        AppSetup.waitForText(screen, "ブランド")
        (AppSetup.textView(screen, "ブランド")!!.parent as View).performClick()
        AppSetup.waitFor { shadowOf(results).peekNextStartedActivity() != null }
        val brandsIntent = shadowOf(results).nextStartedActivity
        // The brand row must start TalroTroActivity, and brandsIntent is kept so the result can be
        // matched to it later.
        assertEquals(TalroTroActivity::class.java.name, brandsIntent.component?.className)
        val brands = Robolectric.buildActivity(TalroTroActivity::class.java, brandsIntent).setup().get()
        AppSetup.waitForText(brands.window.decorView, "麻と木綿の店")
        (AppSetup.textView(brands.window.decorView, "麻と木綿の店")!!.parent as View).performClick()
        // The brand row's click sets the brands screen's result intent. It is handed to the
        // results activity against the intent it started, as when the brands screen finishes.
        shadowOf(results).receiveResult(brandsIntent, Activity.RESULT_OK, shadowOf(brands).resultIntent)

        AppSetup.waitForText(screen, "この条件で検索")
        // This button runs the search with the panel's conditions, after which the title text must
        // contain the picked brand name.
        AppSetup.textView(screen, "この条件で検索")!!.performClick()
        AppSetup.waitFor { results.requireViewById<TextView>(R.id.title_text).text.contains("麻と木綿の店") }
        assertTrue(results.requireViewById<TextView>(R.id.title_text).text.contains("麻と木綿の店"))
    }

    @Test
    fun aSubcategoryPickedFromACategoryRowListsOnlyItsItems() {
        val activity = openItemSearch()
        AppSetup.waitForText(activity.window.decorView, "キッチン")
        (AppSetup.textView(activity.window.decorView, "キッチン")!!.parent as View).performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The intent is kept because receiveResult needs it to match the request the screen made.
        val subcategories = shadowOf(activity).nextStartedActivity
        assertEquals(RenveLiaActivity::class.java.name, subcategories.component?.className)
        val renvelia = Robolectric.buildActivity(RenveLiaActivity::class.java, subcategories).setup().visible().get()
        AppSetup.waitForText(renvelia.window.decorView, "エプロン")
        (AppSetup.textView(renvelia.window.decorView, "エプロン")!!.parent as View).performClick()
        // The code and the intent both come from the subcategory screen's result. The pick then
        // makes FindActivity start the results screen, which is awaited next.
        shadowOf(activity).receiveResult(subcategories, shadowOf(renvelia).resultCode, shadowOf(renvelia).resultIntent)
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val result = Robolectric.buildActivity(ItemSearchResultActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        AppSetup.waitForText(result.window.decorView, "リネンのエプロン")
        assertTrue(AppSetup.texts(result.window.decorView).toString(), "リネンのエプロン" in AppSetup.texts(result.window.decorView))
        // The milk pan lies outside the picked subcategory, so its absence shows that the filter
        // applied.
        assertTrue(AppSetup.texts(result.window.decorView).toString(), "ホーローのミルクパン" !in AppSetup.texts(result.window.decorView))
        // GONE is required, so any visible tap-to-close layer fails the check.
        assertEquals("the panels' tap-to-close layer lies over the list", View.GONE, result.requireViewById<View>(R.id.divider_view).visibility)
    }

    @Test
    fun aTapOnAnItemSearchHistoryEntrySearchesIt() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // A free-word entry whose title and transition word are the same word.
        val history = ItemSearchSuggestItemDTO("リネン", "", ItemSearchSuggestItemDTO.ResultType.FreeWord, ItemSearchSuggestItemDTO.TransitionInfo.FreeWord("リネン"))
        SharedPreferencesProvider.searchHistorySharedPreferences.addItemSearchSuggestItem(history)

        val activity = Robolectric.buildActivity(FindActivity::class.java, FindActivity.createIntent(app, AccessInfoDTO.SearchInfo.Tab.TabType.Mall)).setup().visible().get()
        // Typing into the empty box shows the item suggestions, the history while none came (none for this word).
        activity.requireViewById<SearchBoxView>(R.id.search_box).editText.setText("ゆ")
        // entry re-reads the suggestion fragment on each call and is null until that fragment has
        // a view holding the history word.
        fun entry() = activity.supportFragmentManager.fragments.filterIsInstance<ItemSearchSuggestionFragment>().firstOrNull()?.view?.let { AppSetup.textView(it, "リネン") }
        // A missing row counts as height 0, so the wait holds until the row is laid out with some
        // height.
        AppSetup.waitFor { (entry()?.parent as View?)?.height ?: 0 > 0 }
        val row = entry()!!.parent as View
        // 64 dp is converted with the display density, so at density 2.0 the row may be at most
        // 128 px.
        assertTrue("a history row is ${row.height}px high", row.height <= 64 * row.resources.displayMetrics.density)
        row.performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The entry is removed once its click has started the search, so it is not left in the
        // stored history.
        SharedPreferencesProvider.searchHistorySharedPreferences.removeItemSearchSuggestItem(history)
        val results = Robolectric.buildActivity(ItemSearchResultActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        AppSetup.waitForText(results.window.decorView, "リネンのエプロン")
        assertTrue(AppSetup.texts(results.window.decorView).toString(), "リネンのエプロン" in AppSetup.texts(results.window.decorView))
    }

    @Test
    fun aReadingSearchHistoryWordShowsAsItsOwnChipWhoseTapSearchesItAgain() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // addReadingsQuery chains, so 器 is added after ワンピース and is the newer word.
        SharedPreferencesProvider.searchHistorySharedPreferences.addReadingsQuery("ワンピース").addReadingsQuery("器")

        // The Content tab type opens the screen on the reading search.
        val activity = Robolectric.buildActivity(FindActivity::class.java, FindActivity.createIntent(app, AccessInfoDTO.SearchInfo.Tab.TabType.Content)).setup().visible().get()
        // The history sits in the reading tab's list, a page of the search fragment's pager.
        fun entry(word: String) = AppSetup.textView(activity.window.decorView, word)
        // width > 0 waits for layout, not just for the chip to exist.
        AppSetup.waitFor { entry("ワンピース") != null && entry("ワンピース")!!.width > 0 }
        // the newest word's chip comes first, apart from the next one's
        val (first, second) = listOf("器", "ワンピース").map { IntArray(2).also(entry(it)!!::getLocationInWindow)[0] }
        // Chips apart means 器's right edge lies strictly left of ワンピース's left edge: with 器 at x 40
        // and width 60, ワンピース must start beyond 100.
        assertTrue("$first + ${entry("器")!!.width} >= $second", first + entry("器")!!.width < second)
        (entry("ワンピース")!!.parent as View).performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(ReadingSearchResultActivity::class.java.name, search?.component?.className)
        // The search parameters travel as a Serializable extra under keySearchParameters, and
        // their query must be the tapped word.
        assertEquals("ワンピース", (search.getSerializableExtra("keySearchParameters") as PressSearchParametersDTO).query)
    }
}
