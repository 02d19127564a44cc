/*
 * Runs the pocket sheet's view model against the stub server from start to end. The test first
 * fetches a one-time token, exchanges it as a bearer token for access info and saves the access
 * token. After the refresh action it polls until loading ends, then checks the first page's pocket
 * names, the page number and the last-page flag.
 */
package app.caltefen.bottomsheet

import jp.miratia.kinarinoapp.service.webapi.SettingsWebAPI
import jp.miratia.kinarinoapp.service.webapi.TokensWebAPI
import jp.miratia.kinarinoapp.viewstate.mypocketsbottomsheet.CalteFenBottomSheetViewState
import jp.miratia.repository.core.SecurePreferences
import mypocket.MagazineDataSource
import mypocket.MagazineRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import start.AppSetup
import token.TokenRepository

/** The pocket save sheet's model, loading the user's pockets from the stub server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CalteFenBottomSheetViewModelTest {
    @Test
    fun refreshListsThePocketsOfTheFirstPageAndEndsTheLoading() {
        val app = AppSetup.start()
        val tokens = TokenRepository(SecurePreferences.tokenSharedPreference)
        val oneTimeToken = TokensWebAPI().fetchOneTimeToken().blockingFirst().oneTimeToken
        // The !! fails the test if the stub server returns no access token, and blockingFirst
        // waits for the save to finish.
        tokens.saveAccessToken(SettingsWebAPI().fetchAccessInfo("Bearer $oneTimeToken").blockingFirst().accessToken!!).blockingFirst()

        val model = CalteFenBottomSheetViewModel(
            CalteFenBottomSheetViewState(bookmarkedContentImageUrl = "", isExistPocket = true),
            MagazineRepository(MagazineDataSource(app)),
        )
        model.dispatch(CalteFenBottomSheetViewModel.Action.RefreshAction)
        // the request runs on the io scheduler and its result is reduced on the main looper
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for at most 10 seconds and idles the main looper each time, so posted
        // reductions run. On timeout the assertions below report the failure.
        while (model.currentViewState.initialLoadingViewState.isLoading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val state = model.currentViewState
        // single() also requires exactly one calteFenDTO entry.
        assertEquals(listOf("器と台所", "週末のおでかけ"), state.calteFenDTO.single().pockets.map { it.name })
        assertEquals(1, state.page)
        assertTrue(state.isReachedLastPage)
        assertTrue(!state.initialLoadingViewState.isLoading)
    }
}
