package app.view.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.pager.FragmentFactoryPagerAdapterElement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElementPagerAdapterTest {
    @Test
    fun theTabsRepeatAndAPageIsReachedThroughItsNearestCopy() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tabs = listOf("新着", "ランキング", "連載", "動画").map { FragmentFactoryPagerAdapterElement(it) { Fragment() } }
        val adapter = ElementPagerAdapter(activity.supportFragmentManager, activity.lifecycle, tabs, 2)

        // The pager starts on the chosen tab in the middle copy of the eleven.
        assertEquals(22, adapter.getInitialPosition())
        assertEquals("連載", adapter.getPageSpec(adapter.getInitialPosition()).title)
        // From position 30, tab 1 is closest one step back rather than three ahead.
        assertEquals(29, adapter.findNearestPosition(30, 1))
        assertEquals("ランキング", adapter.getPageSpec(29).title)
    }
}
