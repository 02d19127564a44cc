/*
 * Drives the FragmentHost tab logic through a minimal activity whose content is a single
 * container. showTabs adds the tabs and makes the first one current, and showFragmentByTag hides
 * every tab but the chosen one. Reading backStackTag returns to the tab shown before, with no
 * fragment manager back stack entry left. Each switch is followed by idling the main looper so
 * that the committed transactions have run before the checks.
 */
package jp.miratia.component.core.util

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Tab switching the way the main screen's bottom navigation drives it. */
@RunWith(RobolectricTestRunner::class)
class FragmentHostTest {
    class HostActivity : AppCompatActivity(), FragmentHost {
        override var currentTag: String? = null
        override val containerId: Int = CONTAINER_ID

        override fun onCreate(savedInstanceState: Bundle?) {
            // AppCompatActivity needs its theme in place before super.onCreate builds the window.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        }
    }

    /**
     * The non-null assertion fails the test if the tag was never added.
     */
    private fun HostActivity.isShown(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!.isHidden.not()

    @Test
    fun aTabSwitchShowsOnlyItsFragmentAndBackReturnsToThePreviousTab() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.showTabs(listOf(Fragment() to "today", Fragment() to "items", Fragment() to "cart"))
        ShadowLooper.idleMainLooper()
        assertEquals("today", host.currentTag)

        host.showFragmentByTag("cart")
        ShadowLooper.idleMainLooper()
        assertTrue(host.isShown("cart"))
        assertFalse(host.isShown("today"))
        assertFalse(host.isShown("items"))

        assertEquals("today", host.backStackTag)
        assertTrue(host.isShown("today"))
        assertFalse(host.isShown("cart"))
        assertEquals(0, host.supportFragmentManager.backStackEntryCount)
    }

    private companion object {
        const val CONTAINER_ID = 0x7f0b0001
    }
}
