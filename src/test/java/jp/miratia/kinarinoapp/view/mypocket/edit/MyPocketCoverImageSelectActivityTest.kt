package jp.miratia.kinarinoapp.view.mypocket.edit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The cover choice of a pocket lists the covers the server offers for it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyPocketCoverImageSelectActivityTest {

    @Test
    fun theCoverChoiceListsTheServersCovers() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val intent = MyPocketCoverImageSelectActivity.createIntent(app, 7)
        val activity = Robolectric.buildActivity(MyPocketCoverImageSelectActivity::class.java, intent).setup().get()
        fun recycler(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }
        fun count() = recycler(activity.window.decorView)?.adapter?.itemCount ?: 0
        AppSetup.waitFor { count() == 2 }
        assertEquals(2, count())
    }
}
