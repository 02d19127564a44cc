package app.orderdetail

import android.os.Looper
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import state.UiState
import stubs.server.StubServer
import viewstate.OrderDetailViewState

/** The order detail screen's presenter loading one order from the stub server, once. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderDetailPresenterTest {

    @Test
    fun theOrderLoadsOnceAndALaterResumeRequestsNothing() {
        val app = AppSetup.start(StubServer.shared())
        AppSetup.launch(app)
        val presenter = OrderDetailPresenter(OrderDetailViewState(), 7, false, DeferredCatalystInput())
        val loaded = presenter.viewStates.filter { it.isLoaded && !it.isLoading }.test()

        presenter.dispatch(UiState.Empty)
        // The result is delivered on the main looper, which the test runs by hand.
        repeat(100) {
            if (loaded.values().isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        val state = loaded.values().first()
        assertEquals("リネンのエプロン", state.orderDetail!!.order.lineItems.single().name)
        assertTrue(state.isContentShown)

        // Already loaded: a second resume starts no request, so no loading state follows.
        val later = presenter.viewStates.skip(1).test()
        presenter.dispatch(UiState.Empty)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, later.values().count { it.isLoading })
    }
}
