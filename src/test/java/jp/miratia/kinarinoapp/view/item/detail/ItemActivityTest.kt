package jp.miratia.kinarinoapp.view.item.detail

import abtest.AbTestRepository
import abtest.AbTestStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.WeatherAddressStore
import app.launch.StartupLoader
import jp.miratia.kinarinoapp.R
import jp.miratia.repository.core.SecurePreferences
import jp.miratia.repository.user.UserPreferenceAccessor
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import press.pickup.PressPickupScheduler
import press.pickup.PressPickupUpdateTimesStore
import start.AppSetup
import token.TokenRepository
import user.UserRepository

/** The item detail screen, opened for an item id the way the navigation opens it (ItemActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemActivityTest {

    private fun View.texts(): List<String> =
        (if (this is TextView) listOf(text.toString()) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())

    @Test
    fun theItemOfTheIdIsLoadedAndItsNameShown() {
        val app = AppSetup.start()
        // The launcher's start: the tokens every call of the screen needs.
        StartupLoader.load(
            MagazineRepository(MagazineDataSource(app)),
            AbTestRepository(AbTestStore(app)),
            PressPickupScheduler(PressPickupUpdateTimesStore(app)),
            TokenRepository(SecurePreferences.tokenSharedPreference),
            UserRepository(UserPreferenceAccessor()),
            WeatherAddressStore(),
        ).blockingFirst()
        val activity = Robolectric.buildActivity(ItemActivity::class.java, ItemActivity.createIntent(app, 101)).setup().get()
        val list = activity.requireViewById<View>(R.id.item_recycler_view)
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && "リネンのエプロン" !in list.texts()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertTrue(list.texts().contains("リネンのエプロン"))
        assertEquals("リネンのエプロン", activity.supportActionBar?.title)
    }
}
