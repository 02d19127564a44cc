/*
 * Shared base for store detail tabs that show an Epoxy list driven by the store's view state.
 * onAttach takes the store, the view listener and the bookmark listener from the host activity.
 * onViewCreated wires the controller's adapter, the subclass's layout manager and its decorations
 * into the inflated layout, then binds the subscription. Subclasses fill that layout in render.
 * The subscription is unbound in onDestroyView, so it follows the view's lifecycle rather than the
 * fragment's.
 */
package jp.miratia.kinarinoapp.view.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bookmark.ItemBookmarkButtonDelegate
import com.airbnb.epoxy.EpoxyController
import app.databinding.LoadingListBinding2
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.StateSender
import mvi.reactor.ReactorHost
import render.ViewStateRenderer
import action.StoreDetailAction
import app.storedetail.StoreDetailStore
import app.common2.VisibilityUtils
import viewstate.StoreDetailViewState
import java.lang.ref.WeakReference

abstract class StoreBaseFragment<Controller : EpoxyController> :
    Fragment(), ViewStateRenderer<StoreDetailViewState>, LoadingView.OnRetryListener {

    /**
     * Assigned only when the host implements StoreInfoProvider. Otherwise this and
     * reactorSubscriber stay unset, and onViewCreated, onDestroyView and onRetry would throw on
     * first access.
     */
    lateinit var reactor: StoreDetailStore
    private lateinit var reactorSubscriber: ReactorHost
    lateinit var wDelegate: WeakReference<StoreView>
        private set
    lateinit var wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>
        private set
    lateinit var binding: LoadingListBinding2
        private set
    abstract val controller: Controller
    abstract val analytics: StateSender
    abstract fun createLayoutManager(): RecyclerView.LayoutManager
    abstract fun createDecorations(): List<RecyclerView.ItemDecoration>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StoreInfoProvider) {
            reactor = context.mapProvider
            // Created here but not bound until onViewCreated, once binding exists for render to
            // write into.
            reactorSubscriber = ReactorHost(reactor, this, null)
        }
        if (context is StoreView) {
            wDelegate = WeakReference(context)
        }
        if (context is ItemBookmarkButtonDelegate) {
            wItemBookmarkButtonDelegate = WeakReference(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_store_inner, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        reactorSubscriber.unbind()
    }

    override fun onPause() {
        super.onPause()
        // Analytics sending is recomputed from the fragment's visibility on both pause and resume.
        analytics.enabled = VisibilityUtils.isVisible(this)
    }

    override fun onResume() {
        super.onResume()
        analytics.enabled = VisibilityUtils.isVisible(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoadingListBinding2.bind(view).apply {
            // First access to controller happens here, after onAttach, so subclass lazy
            // controllers can safely read wDelegate.
            recyclerView.adapter = controller.adapter
            // createLayoutManager replaces the layout's plain list manager (the items tab's grid
            // needs its span lookup).
            recyclerView.layoutManager = createLayoutManager()
            // This fragment is the loading view's retry listener, so a retry tap lands in onRetry.
            setLoadingStyle(this@StoreBaseFragment)
            for (decoration in createDecorations()) {
                recyclerView.addItemDecoration(decoration)
            }
        }
        // Binding last ensures binding and the adapter are set before any view state reaches
        // render.
        reactorSubscriber.bind()
    }

    override fun onRetry() {
        // Retry goes through the store, which produces a new view state, instead of reloading from
        // here.
        reactor.dispatch(StoreDetailAction.Retry)
    }
}
