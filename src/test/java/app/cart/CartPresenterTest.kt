/*
 * Loads the cart through CartPresenter against the shared StubServer, then checks the emitted view
 * state and the Epoxy models built from it. Two test observers subscribe to viewStates before Load
 * is dispatched: one records states holding a cart, the other the thread each arrives on.
 * AppSetup.waitFor holds the test until a loaded state appears. That first state is then handed to
 * a CartEpoxyController, whose adapter models must show the same item under a caption.
 */
package app.cart

import app.cart.presenter.CartPresenter
import app.data.HistoryItemDatesStore
import app.proxy.data.CartRepository
import app.proxy.data.CartSessionStore
import cart.viewstate.CartViewState
import app.ui.item.EpoxyModelBuilder
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.view.cart.CartView
import jp.miratia.kinarinoapp.view.cart.epoxy.CartEpoxyController
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.repository.item.HistoryItemDatesRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup
import stubs.server.StubServer

/** The cart screen's presenter loading the cart from the stub server, and its list showing it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartPresenterTest {

    @Test
    fun theServersCartLoadsAndItsListShowsTheRecentItem() {
        val app = AppSetup.start(StubServer.shared())
        AppSetup.launch(app)
        val session = CartSessionStore(app)
        val presenter = CartPresenter(
            CartViewState(),
            Observable.empty(),
            DeferredCatalystInput(),
            CartRepository(session),
            HistoryItemDatesRepository(HistoryItemDatesStore(app)),
        )
        // States whose cart is still null are filtered out, so values().first() is the first
        // loaded state rather than an initial empty one.
        val states = presenter.viewStates.filter { it.cart != null }.test()
        // Maps each loaded state to the thread that delivers it, for the main-looper check below.
        val threads = presenter.viewStates.filter { it.cart != null }.map { Thread.currentThread() }.test()

        presenter.dispatch(CartPresenter.CartAction.Load)

        // the request runs off the main thread, and its result reaches the state on it
        AppSetup.waitFor { states.values().isNotEmpty() }
        assertEquals(Looper.getMainLooper().thread, threads.values().first())
        val state = states.values().first()
        assertEquals("リネンのエプロン", state.cart!!.items.single().name)
        assertEquals(true, state.isShownContent)
        assertEquals("カート", state.trackState)
        // the request opened a delivery session that later requests carry
        assertEquals(36, session.name!!.length)

        // A java.lang.reflect.Proxy implements CartView with a handler that answers every call
        // with null, giving the controller a view with no screen behind it.
        val cartView = Proxy.newProxyInstance(CartView::class.java.classLoader, arrayOf(CartView::class.java)) { _, _, _ -> null } as CartView
        val retry = LoadingView.OnRetryListener { }
        val controller = CartEpoxyController(WeakReference(app), WeakReference(cartView), WeakReference(cartView), WeakReference(retry))
        // setData builds the controller's models from the loaded state; copyOfModels lists them so
        // the caption and item models can be picked out by type.
        controller.setData(state)
        val models = controller.adapter.copyOfModels
        assertEquals("最近見たアイテム", models.filterIsInstance<CaptionListElementBindingModel>().single().title)
        // The single item model must carry the same name the cart state held.
        assertEquals("リネンのエプロン", models.filterIsInstance<EpoxyModelBuilder>().single().viewState.dto.name)
    }
}
