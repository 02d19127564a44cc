/*
 * Checks that a submitted search updates the query history and emits navigation to its results.
 * The history is first filled with ten queries, q1 to q10. Searching for coat puts it first while
 * the list stays at ten entries, so the oldest query, q1, drops off and q2 becomes last.
 */
package app.presssearch

import app.navigation13.Navigation
import app.prefs2.SearchHistorySharedPreferences
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.PressSearchViewState

/** The reading search input: a submitted query goes into the history and opens its results. */
@RunWith(RobolectricTestRunner::class)
class PressSearchStoreTest {

    @Test
    fun aSearchPutsItsQueryFirstInTheFullHistoryAndOpensTheResults() {
        val prefs = SearchHistorySharedPreferences(RuntimeEnvironment.getApplication())
        (1..10).forEach { prefs.addReadingsQuery("q$it") }
        val store = PressSearchStore(PressSearchViewState(), prefs, Observable.empty())
        val effects = store.effectStream.test()

        store.dispatch(PressSearchStore.PressSearchAction.Search("coat", true))

        val history = store.currentViewState.history.map { it.query }
        assertEquals(10, history.size)
        assertEquals("coat", history.first())
        assertEquals("q2", history.last())
        // The store emits exactly one effect: the results screen for the submitted query.
        effects.assertValues(Navigation.SearchActivity("coat"))
        store.dispose()
    }
}
