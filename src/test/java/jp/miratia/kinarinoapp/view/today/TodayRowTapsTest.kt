package jp.miratia.kinarinoapp.view.today

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialPreferences
import com.google.android.material.tabs.TabLayout
import app.tutorial.TutorialStateRepository
import jp.miratia.component.settingnotification.SettingNotificationActivity
import jp.miratia.kinarinoapp.view.exercise.ExerciseTutorialActivity
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentActivity
import jp.miratia.kinarinoapp.view.weatherforecast.promotionmodal.WeatherPushSettingModalDialogFragment
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import org.junit.FixMethodOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/**
 * Taps on the Today tab's rows, from the launcher as a returning user: each row's tap reaches what it shows.
 * The app asks for a promotion modal on its first Today of the process only, so the modal's test runs first.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class TodayRowTapsTest {

    /** Opens the Today tab from the launcher, with what the user's earlier runs left stored ([before]). */
    private fun openToday(before: (Application) -> Unit = {}): MainActivity {
        val app = AppSetup.start()
        TutorialStateRepository(TutorialPreferences(app)).markTutorialShown()
        before(app)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
            .setup().get()
        AppSetup.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
    }

    /** Opens the Today tab, waits for [text] and taps the nearest clickable view holding it, as a user's tap lands. */
    private fun tapToday(text: String): MainActivity {
        val activity = openToday()
        AppSetup.waitForText(activity.window.decorView, text)
        tap(activity.window.decorView, text)
        return activity
    }

    /** Taps the nearest clickable view under [screen] holding [text], as a user's tap lands. */
    private fun tap(screen: View, text: String) {
        var row: View? = AppSetup.textView(screen, text)
        while (row != null && !row.isClickable) row = row.parent as? View
        assertNotNull("no clickable view holds $text in ${AppSetup.texts(screen)}", row)
        row!!.performClick()
    }

    /** Swipes the first list under [view] that scrolls sideways one card on. */
    private fun swipe(view: View): Boolean = when {
        view is RecyclerView && view.isShown && view.canScrollHorizontally(1) -> true.also { view.scrollBy(view.width / 2, 0) }
        view is ViewGroup -> (0 until view.childCount).any { swipe(view.getChildAt(it)) }
        else -> false
    }

    /** The items tab shows, on the page of the menu titled [page]. */
    private fun assertItemsTabOn(activity: MainActivity, page: String) {
        fun tabs(view: View?): TabLayout? = view as? TabLayout
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tabs(group.getChildAt(it)) } }
        fun selected(): String? = tabs(activity.supportFragmentManager.findFragmentByTag("itemsFragmentTag")?.takeIf { it.isVisible }?.view)
            ?.let { it.getTabAt(it.selectedTabPosition)?.text?.toString() }
        AppSetup.waitFor { selected() == page }
        assertEquals(page, selected())
    }

    @Test
    fun tappingAnOutfitCardOpensThatOutfit() {
        val activity = tapToday("ゆき")
        assertEquals(GalroLioActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun tappingTheNewItemRowOpensTheItemsTab() {
        assertItemsTabOn(tapToday("新着アイテムが入荷しました"), "新着")
    }

    @Test
    fun thePopularItemsMoreButtonOpensTheItemsTab() {
        assertItemsTabOn(tapToday("人気のアイテムをもっとみる"), "ランキング")
    }

    @Test
    fun tappingAPopularItemCellOpensThatItem() {
        val activity = tapToday("木のカッティングボード")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ItemActivity::class.java.name, opened?.component?.className)
    }

    /** Each video of the YouTube slide opens its screen, which binds its video and shows its title. */
    @Test
    fun eachYoutubeSlideOpensItsVideo() {
        for ((title, id) in listOf("三分でできる手ぬぐいの包み方" to 12, "器の拭き上げと片づけ" to 13)) {
            val intent = shadowOf(tapToday(title)).nextStartedActivity
            assertEquals(YoutubeContentActivity::class.java.name, intent?.component?.className)
            assertEquals(id, intent.getIntExtra("keyYoutubeContentId", 0))
            val video = Robolectric.buildActivity(YoutubeContentActivity::class.java, intent).setup().visible().get()
            // The related videos come after the video's own rows are bound again with the loaded content.
            AppSetup.waitFor { video.findViewById<View>(R.id.frame_layout_2) != null }
            assertEquals(title, video.supportActionBar?.title)
        }
    }

    /** The article with a cover, opened from Today, shows its header's bookmark button with a size, and a tap bookmarks it. */
    @Test
    fun theCoverArticlesBookmarkButtonBookmarksIt() {
        val intent = shadowOf(tapToday("春のワンピースで出かけよう")).nextStartedActivity
        val press = Robolectric.buildActivity(PressActivity::class.java, intent).setup().visible().get()
        fun bookmark(view: View): CircleBookmarkButtonView? = view as? CircleBookmarkButtonView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { bookmark(group.getChildAt(it)) } }
        AppSetup.waitFor { bookmark(press.window.decorView)?.width ?: 0 > 0 }
        val button = bookmark(press.window.decorView)!!
        assertTrue("bookmark button ${button.width}x${button.height}", button.width > 0 && button.height > 0)
        button.binding.circleBookmarkIcon.performClick()

        AppSetup.waitFor { press.reactor.currentViewState.bookmarkViewState?.isBookmarked == true }
        assertEquals(true, press.reactor.currentViewState.bookmarkViewState?.isBookmarked)
    }

    @Test
    fun aUserPastTheMagazineModalIsOfferedWeatherPushesAndTheirPermitOpensTheNotificationSettings() {
        val activity = openToday { MagazineRepository(MagazineDataSource(it)).saveLatestReleasedDate(20261201) }
        val modal = { activity.supportFragmentManager.fragments.filterIsInstance<WeatherPushSettingModalDialogFragment>().firstOrNull()?.dialog?.window?.decorView }
        AppSetup.waitFor { modal()?.let { AppSetup.textView(it, "通知をオンにする") } != null }

        tap(modal()!!, "通知をオンにする")
        assertEquals(SettingNotificationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun tappingTheExerciseCardOpensTheExerciseTutorial() {
        val activity = openToday()
        val card = "朝の深呼吸で一日をはじめましょう"
        // the exercise card is the third of the carousel at the top: the user swipes it into view
        AppSetup.waitFor { AppSetup.textView(activity.window.decorView, card) != null || swipe(activity.window.decorView) && false }
        tap(activity.window.decorView, card)
        AppSetup.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ExerciseTutorialActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
