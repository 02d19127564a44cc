/*
 * Base for paged list screens: a RecyclerView fed by an Epoxy controller, with a reactor
 * (dispatcher) holding list state and calling render through ReactorHost. Pull to refresh,
 * scrolling near the end, retry taps, login/logout and coupon reload events, and an emptied
 * adapter all become reactor Actions. onViewCreated sets the binding, wires the list and
 * subscriptions, and binds the reactor last, so render always finds a binding; onDestroyView
 * undoes each of these. Event and screen tracking are buffered until the fragment counts as
 * visible.
 */
package jp.miratia.kinarinoapp.view.util.infinitescrolling

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.common2.RxUtils
import app.common2.VisibilityUtils
import app.common2.WeakReferenceUtil
import config.ReactorConfig
import app.model.content.InfiniteScrollingViewState
import app.databinding.RecyclerRefreshBinding2
import app.fragment.PresenterFragment
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.analytics.DeferredFirebaseParams
import jp.miratia.kinarinoapp.service.eventbus.InfiniteScrollingReloadBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import app.navigation2.Consumer
import app.bookmark.InfiniteScrollingReactor
import app.bookmark.InfiniteScrollingReactor.Action
import mvi.reactor.ReactorHost
import render.ViewStateRenderer
import statesource.StateSource

/**
 * Subclasses supply pagingSource, dispatcher, epoxyController and createLayoutManager; the layout
 * manager must be a LinearLayoutManager or a subclass of it, since the scroll listener casts to
 * that type.
 */
abstract class InfiniteScrollingFragment<DTO : InfiniteScrollingDTO, Change, ContentNavigation> :
    PresenterFragment(), ViewStateRenderer<InfiniteScrollingViewState> {
    companion object {
        /**
         * Posts on the shared reload bus before dispatching Reload, so subscribers to that bus
         * hear of the refresh too.
         */
        private fun onRefresh(fragment: InfiniteScrollingFragment<*, *, *>) {
            InfiniteScrollingReloadBusHolder.getBus().post(Unit)
            fragment.dispatcher.dispatch(Action.Reload)
        }
    }

    /**
     * Milliseconds per inch for smoothScrollToTop: at 480 dpi the speed is 15 / 480 = 0.03125 ms
     * per pixel, so 1000 pixels take about 31 ms.
     */
    private val scrollSpeed = 15f

    /**
     * Set by both onHiddenChanged and updateHiddenState; isVisibleToUser treats a hidden fragment
     * as invisible whatever VisibilityUtils says.
     */
    private var hiddenState: Boolean = false

    /**
     * Built once per fragment on the first bind, after the view exists so requireContext and
     * parentFragmentManager succeed; each later view is bound to the same host.
     */
    private val reactorSubscriberLazy = lazy {
        ReactorHost(
            this.dispatcher,
            this,
            ReactorConfig(
                WeakReference(this.requireContext()),
                this.pagingSource,
                WeakReference(this.parentFragmentManager)
            )
        )
    }

    private val reactorSubscriber by reactorSubscriberLazy

    /**
     * Defaults to an empty Fragment; subclasses override wNoHitsFragment to supply what fills
     * flNoHits.
     */
    private val wNoHitsFragmentLazy = lazy { WeakReference(Fragment()) }
    open val wNoHitsFragment: WeakReference<out Fragment> by wNoHitsFragmentLazy

    val retryListener = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            dispatcher.dispatch(Action.LoadFirstPage)
        }
    }

    /**
     * Retries the next page, unlike retryListener, which starts again from the first.
     */
    val noHitsRetryListener = object : LoadingView.OnRetryListener {
        override fun onRetry() {
            dispatcher.dispatch(Action.LoadNextPage)
        }
    }

    lateinit var binding: RecyclerRefreshBinding2
        private set

    val eventTracker = DeferredFirebaseParams()
    val screenTracker = DeferredCatalystInput()

    /**
     * Called on hide changes, pause and resume to set readiness from isVisibleToUser and flush;
     * updateHiddenState below calls setReady only.
     */
    private fun updateTracking() {
        eventTracker.setReadyAndFlush(isVisibleToUser)
        screenTracker.setReadyAndFlush(isVisibleToUser)
    }

    fun updateHiddenState(hidden: Boolean) {
        hiddenState = hidden
        eventTracker.setReady(isVisibleToUser)
        screenTracker.setReady(isVisibleToUser)
    }

    private var reloadDisposable: Disposable? = null
    private val dataObserver = DataObserver()

    abstract val pagingSource: Consumer<ContentNavigation>

    abstract val dispatcher: InfiniteScrollingReactor

    /**
     * The reactor the fragment disposes; lists that name it getStateSource override that.
     */
    open fun getStateSource(): StateSource = dispatcher

    override val presenter: StateSource
        get() = getStateSource()

    /**
     * The page view tracker the reactor sends each loaded page's state to.
     */
    fun analyticsTracker() = screenTracker

    /**
     * What the bottom loading row retries with: the first page again.
     */
    fun viewFactory() = retryListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_infinite_scrolling, container, false)
    }

    abstract val epoxyController: InfiniteScrollingEpoxyController<*, *>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The weak reference may already be empty, in which case no no-hits fragment is placed;
        // otherwise it replaces whatever flNoHits held, with a fade.
        WeakReferenceUtil.get(wNoHitsFragment)?.let { newNoHitsFragment ->
            childFragmentManager.beginTransaction().apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                replace(R.id.flNoHits, newNoHitsFragment)
                commit()
            }
        }
        // Assigned before the observer, refresh listener and reactor are wired, since render and
        // DataObserver read it.
        binding = RecyclerRefreshBinding2.bind(view)
        binding.loadingState = retryListener
        binding.recyclerView.run {
            adapter = epoxyController.adapter
            // createLayoutManager replaces the layout's plain list manager (the grid lists need
            // their span lookup).
            layoutManager = createLayoutManager()
            // The getter calls createItemDecorations afresh, so each new view gets new decoration
            // objects.
            itemDecorations.forEach(this::addItemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val itemLength = recyclerView.adapter?.itemCount ?: 0
                    // With 20 items the threshold is 13, so Refresh is dispatched on each scroll
                    // callback once position 13 or later is visible; lists under 7 items never
                    // dispatch it.
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Ask for more once the last visible item is within 7 of the end.
                    if (itemLength >= 7 && itemLength - 7 <= lastVisibleItemPosition) {
                        dispatcher.dispatch(Action.Refresh)
                    }
                }
            })
            // Registered on the adapter just assigned and unregistered from it in onDestroyView.
            adapter?.registerAdapterDataObserver(dataObserver)
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(this)
        }
        // Either bus firing triggers the same Reload.
        val reloadObservable =
            ReloadEventBusHolder.getLoginLogoutBus().asObservable().mergeWith(
                ReloadEventBusHolder.getNotifyCouponRelatedViewShouldReloadBus().asObservable()
            )
        // Subscribed on the IO scheduler but observed on main, so dispatch runs on the main
        // thread.
        reloadDisposable = RxUtils.observeOnMain(RxUtils.subscribeOnIo(reloadObservable))
            .subscribe {
                dispatcher.dispatch(Action.Reload)
            }
        // Bound last so the first render sees a ready binding and controller.
        reactorSubscriber.bind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        reloadDisposable?.dispose()
        binding.recyclerView.adapter?.unregisterAdapterDataObserver(dataObserver)
        // Unbound after the observer is removed; the host itself survives for the next view.
        reactorSubscriber.unbind()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenState = hidden
        updateTracking()
    }

    override fun onPause() {
        super.onPause()
        updateTracking()
    }

    override fun onResume() {
        super.onResume()
        updateTracking()
        // Loads the first page only when nothing is shown, so resuming a populated list keeps its
        // content. currentViewState is cast, so it must be an InfiniteScrollingViewState.
        if (!(dispatcher.currentViewState as InfiniteScrollingViewState).isShownContent) {
            dispatcher.dispatch(Action.LoadFirstPage)
        }
    }

    /**
     * This calls from onViewCreated() only.
     */
    private inner class DataObserver : RecyclerView.AdapterDataObserver() {
        /**
         * With no adapter it returns; otherwise any notification that leaves zero items dispatches
         * Rerender.
         */
        private fun checkEmpty() {
            val itemCount = binding.recyclerView.adapter?.itemCount ?: return
            if (itemCount == 0) {
                dispatcher.dispatch(Action.Rerender)
            }
        }

        override fun onChanged() {
            super.onChanged()
            checkEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            checkEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            checkEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkEmpty()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            checkEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkEmpty()
        }
    }

    val isVisibleToUser: Boolean
        get() = VisibilityUtils.isVisible(this) && !hiddenState

    open val itemDecorations: List<RecyclerView.ItemDecoration>
        get() = createItemDecorations()

    open fun createItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    /**
     * Each state is stored on the binding, mirrors the refresh spinner, and passes contents,
     * changes and bottom loading state to the controller; isRefreshing is written only when it
     * differs.
     */
    override fun render(viewState: InfiniteScrollingViewState) {
        binding.listAdapter = viewState
        if (binding.refreshLayout.isRefreshing != viewState.isRefreshLoading) {
            binding.refreshLayout.isRefreshing = viewState.isRefreshLoading
        }
        // The reactor keeps its pages and changes untyped; the controller takes them as its own types.
        @Suppress("UNCHECKED_CAST")
        (epoxyController as InfiniteScrollingEpoxyController<Any, Any>).setData(
            viewState.contentDTOs,
            viewState.contentChanges,
            viewState.bottomLoadingViewState
        )
    }

    /**
     * Targets position 0 through the layout manager; with no layout manager nothing scrolls.
     */
    fun smoothScrollToTop() {
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return scrollSpeed / displayMetrics.densityDpi
                }
            }
        smoothScroller.targetPosition = 0
        binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }
}
