/*
 * Loads the first page of serialization 3 through SerializationInfiniteScrollingPresenter and
 * checks the series title it carries. As in the other screen tests, an access token is fetched by
 * hand and saved before the presenter is built. The presenter takes its requests from an
 * AnalyticsTracker whose buildRequest asks SerializationWebAPI for the presses of series 3 at the
 * given page. That tracker returns null tracking input, so no analytics input is built for any
 * page. LoadFirstPage starts the load, and the main looper is pumped until content is shown or ten
 * seconds pass.
 */
package app.serialization.detail

import android.os.Looper
import app.bookmark.InfiniteScrollingReactor
import app.support.AnalyticsTracker
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.webapi.SerializationWebAPI
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.service.webapi.TokensWebAPI
import jp.miratia.repository.core.SecurePreferences
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import token.TokenRepository

/** The serialization screen's first page from the stub server: the series' detail, then its presses. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SerializationInfiniteScrollingPresenterTest {

    @Test
    fun theFirstPageCarriesTheSeriesTheServerSends() {
        val app = AppSetup.start()
        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        val accessInfo = SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst()
        TokenRepository(SecurePreferences.tokenSharedPreference).saveAccessToken(accessInfo.accessToken!!).blockingFirst()

        val presenter = SerializationInfiniteScrollingPresenter(
            serializationId = 3,
            service = object : AnalyticsTracker<SerializationInfiniteScrollingDTO> {
                // Uses the same id as serializationId; a different id here would load another
                // series' presses into this presenter.
                override fun buildRequest(page: Int) = SerializationWebAPI().request.presses(3, page)
                override fun buildTrackingInput(page: Int, dto: SerializationInfiniteScrollingDTO): AnalyticsInputImpl? = null
            },
            pvAnalytics = DeferredCatalystInput(),
            repository = MagazineRepository(MagazineDataSource(app)),
            defaultLoadingErrorTitle = "通信エラーが発生しました。",
            showsLoadingOverlay = false,
        )
        presenter.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)

        val deadline = System.currentTimeMillis() + 10_000
        while (!presenter.currentViewState.isShownContent && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() fails unless the first page produced exactly one DTO, and the cast expects it
        // to be the serialization page.
        val page = presenter.currentViewState.contentDTOs.single() as SerializationInfiniteScrollingDTO
        assertEquals("週末の台所しごと", page.detail?.content?.title)
        presenter.dispose()
    }
}
