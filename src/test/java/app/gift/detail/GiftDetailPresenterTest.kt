/*
 * Loads a gift's stores and items from the stub server through GiftDetailPresenter. Order matters:
 * a one-time token is fetched, exchanged for access info under a Bearer header, and its access
 * token saved before the presenter loads. The test then polls the loading state, idling the main
 * looper, until loading ends or ten seconds pass, and reads the single store and its item.
 */
package app.gift.detail

import java.lang.ref.WeakReference
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.service.webapi.TokensWebAPI
import jp.miratia.kinarinoapp.view.gift.detail.GiftDetailListener
import jp.miratia.repository.core.SecurePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup
import token.TokenRepository

/** The gift detail screen's presenter: the gift's stores and items come from the stub server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GiftDetailPresenterTest {

    @Test
    fun theGiftsStoresAndItemsComeFromTheServer() {
        AppSetup.start()
        // blockingFirst waits for each request, so the token exists before the next step needs it.
        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        val accessInfo = SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst()
        TokenRepository(SecurePreferences.tokenSharedPreference).saveAccessToken(accessInfo.accessToken!!).blockingFirst()
        val gift = Gift1.Gift2(1, "", "母の日ギフト", "", "", "", "")
        val view = object : GiftDetailListener {
            override fun onGiftPositionClicked(position: Int) = Unit
            override fun onMallItemSelected(mallItem: MallItemDTO) = Unit
        }
        val presenter = GiftDetailPresenter(gift, WeakReference(view), DeferredCatalystInput())

        presenter.loadGift()
        // Polls every 20 ms, idling the main looper so results posted to it update the state; the
        // deadline keeps a stuck load from hanging the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (presenter.loadingState.value!!.isLoading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        // An error state would mean the load failed rather than just finished.
        assertFalse(presenter.loadingState.value!!.isError)
        val store = presenter.giftState.value!!.stores.single()
        assertEquals("キッチン雑貨店", store.name)
        assertEquals("リネンのエプロン", store.items.single().name)
    }
}
