package jp.miratia.kinarinoapp.view.mypage

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** My page, opened on a page key as the navigation opens it, shows its four tabs and selects that page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MypageActivityTest {

    @Test
    fun myPageShowsItsTabsAndOpensOnTheMileagePage() {
        val app = AppSetup.start()
        AppSetup.launch(app)

        val activity = Robolectric.buildActivity(
            MypageActivity::class.java, MypageActivity.newIntent(app, MypageFragment.PageKey.Mileage)
        ).setup().get()
        val tabs = activity.requireViewById<TabLayout>(R.id.tab_layout)
        AppSetup.waitFor { tabs.selectedTabPosition == 1 }

        val labels = (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.requireViewById<TextView>(R.id.item_text).text.toString()
        }
        assertEquals(listOf("お知らせ", "マイル", "注文履歴", "設定"), labels)
        assertEquals(1, tabs.selectedTabPosition)
    }
}
