package jp.miratia.kinarinoapp.service.webapi

import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.repository.core.SecurePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import token.TokenRepository

/** The press screen's requests against the stub server: the article, and bookmarking it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PressesWebAPITest {
    private val api by lazy { PressesWebAPI().request }

    @Before
    fun signIn() {
        AppSetup.start()
        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        val accessInfo = SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst()
        TokenRepository(SecurePreferences.tokenSharedPreference).saveAccessToken(accessInfo.accessToken!!).blockingFirst()
    }

    private fun press() = api.press(1, null, null, 0, null).blockingFirst().press

    @Test
    fun theArticleComesWithItsParts() {
        val press = press()

        assertEquals("春の朝に飲みたいハーブティー", press.title)
        val caption = press.partsArray.first() as PressDetailDTO.Press.Part.Caption
        assertEquals("カモミールで目覚める", caption.caption)
        val text = press.partsArray[1] as PressDetailDTO.Press.Part.Text
        assertEquals("カモミールは朝の一杯にも向いています。", text.body.single().text)
    }

    @Test
    fun aBookmarkStaysWithThePressUntilItIsTakenOff() {
        val added = api.bookmark(1).blockingFirst()
        assertTrue(added.isBookmarked)
        assertEquals(13, added.bookmarksCount)
        assertTrue(press().isBookmarked)

        assertFalse(api.unbookmark(1).blockingFirst().isBookmarked)
        assertFalse(press().isBookmarked)
        assertEquals(12, press().bookmarksCount)
    }
}
