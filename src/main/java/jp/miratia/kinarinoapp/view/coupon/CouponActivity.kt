package jp.miratia.kinarinoapp.view.coupon

import action.ViewAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.visibility.setupActionBar
import app.common2.observeOnMain
import app.coupon.presenter.CouponPresenter
import app.databinding.AppBarRecyclerBinding2
import app.fragment.BaseActivity
import app.navigation4.ActivityNavigationHandler
import app.navigation4.NavigationEvent
import app.prefs2.SharedPreferencesProvider
import app.recyclerview.InfiniteScrollListener
import coupon.CouponViewState
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl.Action
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponConstraintInfo
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.store.MallStoreWithCatalystTrackActionDTO
import jp.miratia.kinarinoapp.CouponCautionBindingModel
import jp.miratia.kinarinoapp.CouponListElementBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.coupon.epoxy.CouponEpoxyController
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment

class CouponActivity : BaseActivity(), CouponView {

    companion object {
        /**
         * Only the id is passed here, so couponDto reads as null and the presenter starts from the
         * id alone.
         */
        fun createIntentWithId(context: Context, id: Int): Intent {
            val intent = Intent(context, CouponActivity::class.java)
            intent.putExtra(
                keyId, id
            )
            return intent
        }

        /**
         * Both the id and the DTO are passed, so the initial state already holds the coupon.
         */
        fun createIntent(context: Context, coupon: CouponDTO): Intent {
            val intent = Intent(context, CouponActivity::class.java)
            intent.putExtra(
                keyId, coupon.id
            )
            intent.putExtra(
                keyCouponDTO, coupon
            )
            return intent
        }

        private const val keyId = "keyId"
        private const val keyCouponDTO = "keyCouponDTO"

    }

    /**
     * BottomLoadingのデリゲート
     */
    private val bottomLoadingDelegate: LoadingView.OnRetryListener by lazy {
        object :
            LoadingView.OnRetryListener {
            override fun onRetry() {
                // A retry from the bottom loading view dispatches Idle, the same action sent on
                // resume and on reload events.
                reactor.dispatch(ViewAction.Idle)
            }
        }
    }

    override fun onDialogResult(
        requestCode: Int,
        responseCode: Int,
    ) {
        // Only the coupon login request is handled. Other request codes are neither tracked nor
        // acted on.
        when (requestCode) {
            RequestCode.CouponLogin.ordinal -> {
                val param = mutableMapOf<String, Any>()
                when (responseCode) {
                    // Only RESULT_OK opens login. Any other result is tracked as a cancel, and
                    // both cases send the same event with a different tap_area.
                    Activity.RESULT_OK -> {
                        param["tap_area"] = "ログインボタン"
                        reactor.dispatch(
                            ViewAction.Navigate(
                                NavigationEvent.ToLogin
                            )
                        )
                    }

                    else -> param["tap_area"] = "キャンセルボタン"
                }
                // action_page is added only when the tracker has a state.
                analyticsTracker.state?.let { param["action_page"] = it.state }
                Catalyst.track(
                    Action(
                        action = "原資クーポン_ログインモーダルボタンクリック",
                        data = param,
                    )
                )
            }
        }
    }

    /**
     * analyticsTracker and spanCount are plain properties declared further down. These lazy bodies
     * first run in onCreate, after construction has set them.
     */
    override val reactor: CouponPresenter by lazy {
        val initialState = CouponViewState(
            id = couponId, couponDTO = couponDto
        )
        CouponPresenter(
            viewState = initialState,
            actionStream = BookmarkEventBusHolder.itemBus.asObservable()
                .ofType(BookmarkEvent.ItemEvent::class.java)
                .map { ViewAction.ChangeItemBookmarkState(it) },
            pvAnalytics = analyticsTracker,
        )
    }

    private val binding: AppBarRecyclerBinding2 by lazy {
        AppBarRecyclerBinding2.inflate(layoutInflater)
    }

    private val controller: CouponEpoxyController by lazy {
        // This span count must match the GridLayoutManager's, which it does because both use
        // spanCount (3).
        CouponEpoxyController(
            wDelegate = WeakReference(this),
            wBottomLoadingViewDelegate = WeakReference(bottomLoadingDelegate)
        ).also { it.spanCount = spanCount }
    }

    /**
     * ActivityNavigationHandler
     */
    private val navigator: ActivityNavigationHandler by lazy {
        ActivityNavigationHandler(WeakReference(this))
    }

    private val couponDto: CouponDTO? by lazy {
        // API 33 and above uses the typed overload, and older versions use the deprecated one with
        // a cast. A missing extra yields null in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                keyCouponDTO, CouponDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION") (intent.getSerializableExtra(
                keyCouponDTO
            ) as CouponDTO?)
        }
    }

    /**
     * Without an id extra, the id defaults to 0.
     */
    private val couponId: Int by lazy { intent.getIntExtra(keyId, 0) }

    private val spanCount = 3

    // Toolbar上などで利用されているタイトルを更新
    private fun updateTitle() {
        binding.toolbar.title = reactor.currentViewState.title
    }

    override fun onCouponsLoaded() {
        // Tracking and scrolling both happen only when the detail has a button carrying catalyst
        // data.
        reactor.currentViewState.couponDetailDTO?.button?.catalyst?.let {
            Catalyst.track(Action(it.trackAction, it.parameters))
            scrollToCouponButton()
        }
    }

    override fun onStoreSelected(store: MallStoreWithCatalystTrackActionDTO?) {
        // A null store is ignored, with no tracking and no navigation.
        val dto = store ?: return
        Catalyst.track(Action(dto.catalyst.trackAction, dto.catalyst.parameters))
        reactor.dispatch(ViewAction.Navigate(NavigationEvent.ToStore(dto.content)))
    }

    override fun onConstraintInfoLoaded(constraintInfo: CouponConstraintInfo) {
        // A logged-out user gets the login dialog, and the constraint type is not checked until
        // login.
        if (!SharedPreferencesProvider.userSharedPreferences.isLoggedIn()) {
            reactor.dispatch(
                ViewAction.Navigate(
                    NavigationEvent.ShowCouponLoginDialog
                )
            )
            return
        }
        when (constraintInfo.type) {
            CouponConstraintInfo.Type.Receivable -> {
                // The button is tracked only when it has catalyst data, but the receive action is
                // dispatched regardless.
                constraintInfo.actionButton?.catalyst?.let { Catalyst.trackAction(it) }
                reactor.dispatch(ViewAction.ReceiveMiratiaCoupon(couponId))
            }

            CouponConstraintInfo.Type.Received -> {
                reactor.dispatch(
                    ViewAction.Navigate(
                        NavigationEvent.ShowOkDialog(R.string.message_you_have_received)
                    )
                )
            }

            else -> {
                // do nothing
            }

        }
    }

    override fun onCouponSelected(
        dto: CouponDTO,
        catalystTrackActionDTO: CatalystTrackActionDTO,
    ) {
        Catalyst.track(Action(catalystTrackActionDTO.trackAction, catalystTrackActionDTO.parameters))
        reactor.dispatch(ViewAction.Navigate(NavigationEvent.ToCoupon(dto)))
    }

    override fun onMallItemTracked(
        item: MallItemDTO,
        catalystTrackActionDTO: CatalystTrackActionDTO?,
    ) {
        // Without trackState, nothing is tracked and no navigation happens.
        val tracks = reactor.currentViewState.trackState ?: return
        Catalyst.trackAction(catalystTrackActionDTO)
        reactor.dispatch(
            ViewAction.Navigate(
                NavigationEvent.ToItem(
                    item, tracks
                )
            )
        )
    }

    override fun onSkusRequested(id: Int) {
        SkusBottomSheetFragment.show(
            supportFragmentManager, id
        )
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = controller.adapter
        // The controller's span sizes decide how many of the 3 columns each model takes.
        val layoutManager = GridLayoutManager(this, spanCount).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, rebuilt models appear without change animations.
        binding.recyclerView.itemAnimator = null
        // Near the last coupon row the coupon is loaded again, as the bottom loading row's retry
        // does (refresh() is the cart link). The predicate is true only for coupon list rows.
        binding.recyclerView.addOnScrollListener(InfiniteScrollListener({ reactor.dispatch(ViewAction.Idle) }) {
            when (it) {
                is CouponListElementBindingModel -> {
                    true
                }

                else -> {
                    false
                }
            }
        })
        // The decoration uses the same span count and lookup as the layout manager, so the spacing
        // lines up with the columns.
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(this, spanCount, 15, controller.spanSizeLookup))
    }


    private fun scrollToCouponButton() {
        // CouponCautionBindingModelの位置までスクロールする
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // The cast holds because GridLayoutManager extends LinearLayoutManager. The scan stops at
        // the first caution model, and if none exists, nothing scrolls.
        for (i in 0..<controller.adapter.itemCount) {
            val model = controller.adapter.getModelAtPosition(i)
            if (model is CouponCautionBindingModel) {
                layoutManager.smoothScrollToPosition(
                    binding.recyclerView, RecyclerView.State(), i
                )
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        // The title is set from the initial state before any state is emitted.
        updateTitle()
        initRecyclerView()
        reactor.viewStates.observeOnMain().subscribe {
            updateTitle()
            // The title is updated first, then the whole state is handed to the controller to
            // rebuild the models.
            controller.setData(it)
        }
        reactor.effectStream.ofType(NavigationEvent::class.java).observeOnMain().subscribe { navigator.navigate(it) }
        // This subscription is kept so that onDestroy can dispose it.
        reloadDisposable =
            ReloadEventBusHolder.getNotifyCouponRelatedViewShouldReloadBus().asObservable()
                .observeOnMain().subscribe { reactor.dispatch(ViewAction.Idle) }
    }

    private var reloadDisposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        reloadDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Idle is dispatched on every resume, including the first, before analytics are
        // re-enabled.
        reactor.dispatch(ViewAction.Idle)
        analyticsTracker.enabled = true
    }

    private val analyticsTracker = StateSender()

    override fun refresh() {
        // refresh() does not reload this screen. It navigates to the cart.
        reactor.dispatch(ViewAction.Navigate(NavigationEvent.ToCart))
    }

    override fun onCatalystTrack(catalystTrackActionDTO: CatalystTrackActionDTO) {
        Catalyst.track(
            Action(
                action = catalystTrackActionDTO.trackAction,
                data = catalystTrackActionDTO.parameters,
            )
        )
        // The store id is null when the coupon or its store is missing.
        reactor.dispatch(
            ViewAction.Navigate(
                NavigationEvent.ToItemSearch(
                    reactor.currentViewState.id,
                    reactor.currentViewState.title,
                    reactor.currentViewState.resolvedCoupon?.store?.content?.id
                )
            )
        )
    }
}
