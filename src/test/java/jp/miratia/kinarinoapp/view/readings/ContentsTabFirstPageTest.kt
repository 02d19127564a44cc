package jp.miratia.kinarinoapp.view.readings

import app.prefs2.SharedPreferencesProvider
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.kinarinoapp.service.webapi.ReadingsWebAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/**
 * The Contents tab builds its pages from the reading page menus the launch stores; each page asks
 * the server for its first page under the menu's request.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContentsTabFirstPageTest {
    @Test
    fun theRankingPageLoadsItsFirstPageFromTheStoredMenu() {
        val app = AppSetup.start(StubServer.shared())
        AppSetup.launch(app)

        val menu = SharedPreferencesProvider.launchServiceSharedPreferences.readingPageMenus.first { it.type == ReadingPageMenuDTO.Type.Ranking }

        val page = ReadingsWebAPI().request
            .readings(menu.content.request.path, 1, menu.content.request.parameters)
            .blockingFirst()
        assertTrue(page.isLastPage)
        assertEquals(
            listOf("朝の光が入る、白い器の台所", "季節の手仕事、梅しごとの記録"),
            page.readings.map { (it as ReadingsDTO.ReadingDTO.Magazine).magazine.title },
        )
    }
}
