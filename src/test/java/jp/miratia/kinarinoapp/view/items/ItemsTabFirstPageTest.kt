package jp.miratia.kinarinoapp.view.items

import app.prefs2.SharedPreferencesProvider
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.service.webapi.MallItemsWebAPI
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/**
 * The Items tab builds its pages from the mall page menus the settings store; an items page asks
 * the server for its first page under the menu's request path.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemsTabFirstPageTest {
    @Test
    fun anItemsPageLoadsItsFirstPageFromTheStoredMenu() {
        val app = AppSetup.start(StubServer.shared())
        AppSetup.launch(app)
        val settings = SettingsWebAPI().fetchSettings().blockingFirst()
        SharedPreferencesProvider.launchServiceSharedPreferences.saveMall(settings.mall).blockingFirst()

        val menu = SharedPreferencesProvider.launchServiceSharedPreferences.itemPageMenus
            .filterIsInstance<SettingsDTO.MallPageMenu.Items>().first()
        val page = MallItemsWebAPI().itemsByPath(menu.content.request.path, 1).blockingFirst()

        assertEquals(listOf("リネンのエプロン", "木のカッティングボード"), page.items.map { it.name })
    }
}
