/*
 * Drives My page under Robolectric. One test opens it on the mileage page and reads the tab
 * labels. The others save the logged-in flag, open the settings tab and tap rows found by their
 * text. tapRow scrolls every shown list until the row's text appears, then clicks the nearest
 * ancestor that has a click listener; tap does the same and returns the intent the tap started.
 * Screens are then built from those intents to follow the flow further, as the mail magazine test
 * does twice to read back what the server kept.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs2.SharedPreferencesProvider
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.miratia.component.settingmailmagazine.SettingMailMagazineActivity
import jp.miratia.component.settingmailmagazine.SettingMailMagazineViewModel
import jp.miratia.kinarinoapp.view.WebViewActivity
import jp.miratia.kinarinoapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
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
        // The page chosen in the intent is selected after setup, so the test waits until position
        // 1 is the selected tab.
        AppSetup.waitFor { tabs.selectedTabPosition == 1 }

        // Each tab has a custom view, so its label is read from that view's item_text and not from
        // the tab's own text.
        val labels = (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.requireViewById<TextView>(R.id.item_text).text.toString()
        }
        assertEquals(listOf("お知らせ", "マイル", "注文履歴", "設定"), labels)
        assertEquals(1, tabs.selectedTabPosition)
    }

    /** My page opened on its settings tab, logged in or not. */
    private fun openSettings(loggedIn: Boolean): MypageActivity {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // blockingFirst waits for the write, so the flag is stored before the activity is built.
        SharedPreferencesProvider.userSharedPreferences.saveIsLoggedIn(loggedIn).blockingFirst()
        // visible() attaches the window, so views are laid out and isShown can hold, which the
        // scrolling in tapRow filters on.
        val activity = Robolectric.buildActivity(MypageActivity::class.java, MypageActivity.newIntent(app)).setup().visible().get()
        // Index 3 is the settings tab, matching the label order checked in the first test.
        activity.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        return activity
    }

    /** Taps the settings row reading [row]; the intent the tap started. */
    private fun tap(activity: MypageActivity, row: String): android.content.Intent {
        tapRow(activity, row)
        // The start may come after the click returns, so the test waits for a queued intent before
        // taking it off the queue.
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Scrolls the settings list to the row reading [row] and taps it. */
    private fun tapRow(activity: MypageActivity, row: String) {
        AppSetup.waitFor {
            // Once the text is found no further scrolling happens.
            if (AppSetup.textView(activity.window.decorView, row) != null) return@waitFor true
            // the settings list shows its lower rows as it is scrolled
            fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())
            // Each pass scrolls every shown RecyclerView down by 400 pixels and returns false so
            // waitFor checks again; lists that are not shown are left alone.
            lists(activity.window.decorView).filter { it.isShown }.forEach { it.scrollBy(0, 400) }
            false
        }
        // The text view itself may not take clicks. Walking up the parents to the first one with
        // an OnClickListener reaches the row, and first fails if none has one.
        generateSequence<View>(AppSetup.textView(activity.window.decorView, row)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun theLoggedInMailMagazineRowOpensTheMailMagazineScreenWhoseSwitchReachesTheServer() {
        val started = tap(openSettings(loggedIn = true), "メールマガジンの受信設定を変更")
        assertEquals(SettingMailMagazineActivity::class.java.name, started.component?.className)

        /** The screen opened with [intent], once it shows what the server sent; its first switch. */
        fun loaded(intent: android.content.Intent): SwitchCompat {
            val screen = Robolectric.buildActivity(SettingMailMagazineActivity::class.java, intent).setup().visible().get()
            // The view model comes from a ViewModelProvider on the screen itself, so it is the
            // instance the screen uses.
            val viewModel = ViewModelProvider(screen)[SettingMailMagazineViewModel::class.java]
            // loading reads false before the request starts too: wait for the setting the server sent
            AppSetup.waitFor { viewModel.loadingStore.loading.value == false && viewModel.store.sendMailMagazine.value != null }
            return screen.requireViewById(R.id.sendMallMailMagazineSwitch)
        }
        val switch = loaded(started)
        // The state before the tap is what the reopened screen must show inverted.
        val before = switch.isChecked
        // a user's tap: the touch, then the click it makes
        switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        switch.performClick()
        // The toast is the sign the change has been handled; the screen is opened again only after
        // it.
        AppSetup.waitFor { ShadowToast.getLatestToast() != null }

        // the server keeps the setting: the screen opened again reads it back
        val again = loaded(started)
        // loaded builds a fresh screen from the same intent, so its switch reflects what the
        // server now sends.
        assertEquals(!before, again.isChecked)
    }

    @Test
    fun theReviewRowsSheetOffersItsChoicesAndTheInquiryOneOpensTheInquiryPage() {
        val activity = openSettings(loggedIn = false)
        // This time the row is tapped while logged out.
        tapRow(activity, "アプリの評価")
        // the settings page shows it among My page's own fragments
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // all visits each fragment and then its children, depth first, so the sheet is found
        // whichever fragment manager holds it.
        AppSetup.waitFor { all(activity.supportFragmentManager.fragments).any { it is ReviewInquiryBottomSheet } }
        // single fails if no sheet or more than one was added; its texts come from its dialog
        // window.
        val sheet = all(activity.supportFragmentManager.fragments).filterIsInstance<ReviewInquiryBottomSheet>().single().requireDialog().window!!.decorView
        assertTrue(AppSetup.texts(sheet).toString(), "ストアでアプリを評価する" in AppSetup.texts(sheet))

        (AppSetup.textView(sheet, "お問い合わせ")!!.parent as View).performClick()
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // Only the URL's ending is checked, so the host serving the inquiry page does not matter;
        // the URL also serves as the failure message.
        assertTrue(started.getStringExtra("keyUrl")!!, started.getStringExtra("keyUrl")!!.endsWith("/inquiry"))
    }

    @Test
    fun eachLicenceRowOpensItsPage() {
        val activity = openSettings(loggedIn = false)
        val oss = tap(activity, "OSSライセンス")
        assertEquals(WebViewActivity::class.java.name, oss.component?.className)
        val ossPage = oss.getStringExtra("keyUrl")!!
        // The OSS page is an app asset opened through a file URL.
        assertEquals("file:///android_asset/licenses/oss.html", ossPage)
        // Removing the file URL prefix leaves the path inside assets, which the application's
        // AssetManager opens so the page's text can be read.
        val ossText = RuntimeEnvironment.getApplication().assets.open(ossPage.removePrefix("file:///android_asset/")).reader().readText()
        assertTrue(ossText, "com.squareup.retrofit2:retrofit 2.11.0" in ossText && "Apache License, Version 2.0" in ossText)

        // The same activity is reused: the first intent was already taken off the queue, so tap
        // waits for the one this tap starts.
        val other = tap(activity, "その他ライセンス").getStringExtra("keyUrl")!!
        val otherText = RuntimeEnvironment.getApplication().assets.open(other.removePrefix("file:///android_asset/")).reader().readText()
        assertTrue(otherText, "DejaVu" in otherText && "hiragino_sans_regular.ttf" in otherText)
    }
}
