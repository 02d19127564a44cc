package jp.miratia.kinarinoapp.view.today

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialPreferences
import app.tutorial.TutorialStateRepository
import jp.miratia.component.settingnotification.SettingNotificationActivity
import jp.miratia.kinarinoapp.view.exercise.ExerciseTutorialActivity
import jp.miratia.kinarinoapp.view.launcher.LauncherActivity
import jp.miratia.kinarinoapp.view.main.MainActivity
import jp.miratia.kinarinoapp.view.outfit.GalroLioActivity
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

    @Test
    fun tappingAnOutfitCardOpensThatOutfit() {
        val activity = tapToday("ゆき")
        assertEquals(GalroLioActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun tappingTheNewItemRowOpensTheItemsTab() {
        val activity = tapToday("新着アイテムが入荷しました")
        AppSetup.waitFor { activity.supportFragmentManager.findFragmentByTag("itemsFragmentTag")?.isVisible == true }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("itemsFragmentTag")?.isVisible == true)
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
