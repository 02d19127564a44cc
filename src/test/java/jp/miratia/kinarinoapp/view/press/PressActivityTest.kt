package jp.miratia.kinarinoapp.view.press

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import abtest.AbTestRepository
import abtest.AbTestStore
import app.common.WeatherAddressStore
import app.launch.StartupLoader
import androidx.recyclerview.widget.RecyclerView
import jp.miratia.kinarinoapp.R
import jp.miratia.repository.core.SecurePreferences
import jp.miratia.repository.user.UserPreferenceAccessor
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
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

/** The press screen, opened by id as the Today tab and links open it, shows the press the server sends. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PressActivityTest {

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun thePressOpenedByIdShowsItsTitleInTheList() {
        val app = AppSetup.start()
        // The launch stores the tokens every call of the press needs.
        StartupLoader.load(
            MagazineRepository(MagazineDataSource(app)),
            AbTestRepository(AbTestStore(app)),
            PressPickupScheduler(PressPickupUpdateTimesStore(app)),
            TokenRepository(SecurePreferences.tokenSharedPreference),
            UserRepository(UserPreferenceAccessor()),
            WeatherAddressStore(),
        ).blockingFirst()

        val activity = Robolectric.buildActivity(PressActivity::class.java, PressActivity.createIntent(app, 1)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.press_recycler_view)
        val title = "春の朝に飲みたいハーブティー"
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && title !in list.texts()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(list.texts().toString(), title in list.texts())
    }
}
