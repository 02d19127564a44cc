/*
 * Checks that ReactorConfig passes navigation to its Consumer only while the activity's state is
 * unsaved. An accept before the activity is paused and stopped reaches the consumer; an accept
 * after that does not.
 */
package config

import androidx.fragment.app.FragmentActivity
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReactorConfigTest {
    @Test
    fun navigationStopsOnceTheScreenHasSavedItsState() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val opened = mutableListOf<String>()
        val config = ReactorConfig(
            WeakReference(activity),
            object : Consumer<String> {
                override fun accept(t: String) {
                    opened.add(t)
                }
            },
            WeakReference(activity.supportFragmentManager),
        )

        config.accept("item")
        // Once stopped, the activity's fragment manager reports its state as saved, so the
        // following accept is expected to be dropped.
        controller.pause().stop()
        config.accept("store")

        assertEquals(listOf("item"), opened)
    }
}
