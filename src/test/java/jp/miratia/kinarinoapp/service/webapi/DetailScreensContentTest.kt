package jp.miratia.kinarinoapp.service.webapi

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.repository.core.SecurePreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import token.TokenRepository

/**
 * What the salon, movie content and magazine screens load first, read from the stub server as the
 * screens request it: the salon page and movie detail their fragments ask for, and the magazine
 * article's list item with its bookmark state; and a teacher's page of movies, which serializes
 * whole, as a bundle keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailScreensContentTest {

    @Before
    fun signIn() {
        AppSetup.start()
        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        val accessInfo = SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst()
        TokenRepository(SecurePreferences.tokenSharedPreference).saveAccessToken(accessInfo.accessToken!!).blockingFirst()
    }

    @Test
    fun theSalonPageCarriesItsIssue() {
        val salon = SalonsWebAPI().createRequest().salon(7, null).blockingFirst()

        assertEquals("2026年 春号", salon.salon.issue)
        assertEquals("サロン詳細", salon.catalyst?.trackState)
    }

    @Test
    fun theMovieDetailCarriesItsRecipeAndTeacher() {
        val detail = MovieContentsWebAPI().createRequest().movieContent(9, 1).blockingFirst()

        assertEquals(MovieContentListItemDTO.Type.Recipe, detail.listItem?.type)
        assertEquals("かぶと鶏むね肉のレモン煮", detail.listItem?.title)
        assertEquals("料理家", detail.teacher.title)
    }

    @Test
    fun theMagazineComesWithItsBookmarkState() {
        val magazine = MagazinesWebAPI().createRequest().magazine(11, null).blockingFirst()

        assertEquals("器と暮らす 冬の食卓", magazine.magazine.title)
        assertEquals(8, magazine.magazine.bookmarksCount)
    }

    @Test
    fun theTeachersMoviesCanBeSerialized() {
        val page = TeachersWebAPI().request.movieContents(4, 1).blockingFirst()

        assertEquals("土鍋で炊く栗ごはん", page.movieContents.first().content.title)
        ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(page) }
    }
}
