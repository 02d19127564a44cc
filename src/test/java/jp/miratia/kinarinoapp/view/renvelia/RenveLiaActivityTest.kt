/*
 * Checks that RenveLiaActivity lists the data set held in ItemSearchStateHolder and returns a
 * chosen leaf's query as its result. The data set is placed in the holder before the activity is
 * built, and the result is read back through RenveLiaActivityResult.
 */
package jp.miratia.kinarinoapp.view.renvelia

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.itemsearch.state.ItemSearchStateHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionQuery
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSet
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaPVAnalytics
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RenveLiaActivityTest {

    @Test
    fun aLeafChoiceIsListedAndPickingItReturnsItsCondition() {
        val app = AppSetup.start()
        val query = ItemSearchConditionQuery(URLQueryParameter("category_id", "3"), mapOf())
        // Its child data set is empty, which makes it a leaf whose pick ends the screen with its
        // query.
        val leaf = RenveLiaElement(RenveLiaElement.Icon.Web(null), "バッグ", "バッグ", RenveLiaDataSet.empty(), false, query)
        // Set before the activity is built; the list's single row comes from this one-element set.
        ItemSearchStateHolder.primaryDataSet = RenveLiaDataSet(listOf(leaf), RenveLiaPVAnalytics("カテゴリ", mapOf()))

        val activity = Robolectric.buildActivity(RenveLiaActivity::class.java, RenveLiaActivity.createIntent(app, "カテゴリ"))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_8)
        assertEquals(1, list!!.adapter!!.itemCount)
        assertEquals("カテゴリ", activity.supportActionBar!!.title)

        // Called directly rather than through a row tap, so only the result path is tested.
        activity.onElementSelected(leaf)

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The query must survive the round trip through the result intent.
        assertEquals(query, RenveLiaActivityResult.fromIntent(result.resultIntent).conditionQuery)
    }
}
