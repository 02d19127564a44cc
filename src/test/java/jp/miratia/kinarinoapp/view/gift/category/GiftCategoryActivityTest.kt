/*
 * Checks that a gift category screen lists a gift name taken from the stored mall settings. The
 * test starts the app and runs its launch step. It then fetches the settings and saves their mall
 * part before building the activity, so the screen reads preferences that are already prepared.
 * Finally it polls the recycler view until the expected name appears.
 */
package jp.miratia.kinarinoapp.view.gift.category

import androidx.recyclerview.widget.RecyclerView
import app.prefs2.SharedPreferencesProvider
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/** A gift section lists the gifts stored for it from the server's settings, as the main screen stores them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GiftCategoryActivityTest {

    @Test
    fun theSectionListsTheGiftsOfTheStoredSettings() {
        val app = AppSetup.start()
        AppSetup.launch(app)
        val settings = SettingsWebAPI().fetchSettings().blockingFirst()
        // blockingFirst waits for the save to finish, so the activity built next already finds the
        // mall settings in preferences.
        SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(settings.mall).blockingFirst()

        // Id 1 and the title are what the intent carries to the screen; the two nulls are passed
        // for the section's last two fields.
        val section = SettingsDTO.SearchSectionGift(1, "贈る相手別", null, null)
        val activity = Robolectric.buildActivity(GiftCategoryActivity::class.java, GiftCategoryActivity.createIntent(app, section)).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        // The list fills asynchronously after setup, so it is polled. If the name never comes, the
        // assert below prints the texts that were found.
        AppSetup.waitFor { "母の日ギフト" in AppSetup.texts(list) }
        assertTrue(AppSetup.texts(list).toString(), "母の日ギフト" in AppSetup.texts(list))
    }
}
