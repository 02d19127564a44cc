/*
 * Checks that setActive(true) on one MagazineRepository is stored through MagazineDataSource. A
 * second repository on the same context then shows the badge until markBadgeSeen(true) clears it.
 */
package mypocket

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MagazineRepositoryTest {

    @Test
    fun promotionShownPutsBadgeOnMyPocketTabUntilSeenAndSurvivesANewRepository() {
        val context = RuntimeEnvironment.getApplication()
        MagazineRepository(MagazineDataSource(context)).setActive(true)

        // This new instance sees only what the first one stored, so the flag is kept in the data
        // source and not in the first repository object.
        val repository = MagazineRepository(MagazineDataSource(context))
        assertTrue(repository.shouldShowBadge())
        repository.markBadgeSeen(true)
        assertFalse(repository.shouldShowBadge())
    }
}
