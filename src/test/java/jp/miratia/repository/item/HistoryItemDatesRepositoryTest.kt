/*
 * Checks HistoryItemDatesRepository over a HistoryItemDatesStore on the Robolectric application.
 * Prepending moves an id to the front without making a duplicate, the history keeps at most sixty
 * ids, and clear leaves an empty id list and an empty parameter string.
 */
package jp.miratia.repository.item

import app.data.HistoryItemDatesStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryItemDatesRepositoryTest {

    private val repository = HistoryItemDatesRepository(HistoryItemDatesStore(RuntimeEnvironment.getApplication()))

    @Test
    fun aViewedItemMovesToTheFrontOnceAndTheHistoryKeepsSixty() {
        (1..61).forEach { repository.prependItem(it) }
        repository.prependItem(30)

        val ids = repository.getItemIds()
        assertEquals(60, ids.size)
        // After prepending 1..61, the list runs 61, 60, ... and the oldest id, 1, has been
        // dropped. Prepending 30 moves it ahead of 61, and the last id is 2.
        assertEquals(listOf(30, 61, 60), ids.take(3))
        assertEquals(1, ids.count { it == 30 })
        assertEquals(2, ids.last())
    }

    @Test
    fun clearWipesTheHistory() {
        repository.prependItem(1)
        repository.prependItem(2)
        repository.clear()

        assertEquals(emptyList<Int>(), repository.getItemIds())
        assertEquals("", repository.getHistoryItemDatesParameter())
    }
}
