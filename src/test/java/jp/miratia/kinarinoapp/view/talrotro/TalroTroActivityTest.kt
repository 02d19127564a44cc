package jp.miratia.kinarinoapp.view.talrotro

import app.prefs2.SharedPreferencesProvider
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** The brand list shows the brands of the mall settings the main screen saves from the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TalroTroActivityTest {

    @Test
    fun theBrandListShowsTheServersBrand() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        // The main screen saves the mall settings (the brands among them) the list reads.
        SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(SettingsWebAPI().fetchSettings().blockingFirst().mall).blockingFirst()

        val activity = Robolectric.buildActivity(TalroTroActivity::class.java, TalroTroActivity.createIntent(app, false, URLQueryParameter())).setup().get()
        val screen = activity.window.decorView
        val text = "麻と木綿の店"
        AppSetup.waitFor { text in AppSetup.texts(screen) }
        assertTrue(AppSetup.texts(screen).toString(), text in AppSetup.texts(screen))
    }
}
