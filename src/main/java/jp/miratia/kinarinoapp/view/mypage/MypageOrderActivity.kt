/*
 * Shows the details of a single order. createIntent packs the order id and the guest flag into the
 * intent, and the lazily built presenter reads both. onCreate subscribes to the presenter's
 * view-state stream, which drives the loading view, the list's visibility and the Epoxy
 * controller's data. The presenter is asked to load by dispatching UiState.Empty on every resume
 * and on every retry. Clicks that the controller reports come back through the MypageView
 * callbacks and are routed to ItemNavigator.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.binding.visibility.setupActionBar
import app.common2.RxUtils
import state.UiState
import app.databinding.ToolbarListBinding
import app.fragment.BaseActivity
import app.navigation8.ItemNavigation
import app.navigation8.ItemNavigator
import app.orderdetail.OrderDetailPresenter
import viewstate.OrderDetailViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.bindState
import jp.miratia.component.core.util.loadingview.setOnRetryListener
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.order.OrderItemDTO
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.view.mypage.epoxy.MypageOrderEpoxyController

/**
 * 注文詳細画面
 */
class MypageOrderActivity : BaseActivity(), MypageView {

    /**
     * Built on first access, which happens in onCreate, so the intent extras it depends on are
     * already readable.
     */
    override val reactor: OrderDetailPresenter by lazy {
        OrderDetailPresenter(
            OrderDetailViewState(),
            orderId,
            isGuestOrder,
            pageTracker
        )
    }

    /**
     * Falls back to -1 when the extra is missing, for example if the activity was started without
     * createIntent, and that value is passed to the presenter unchanged.
     */
    private val orderId: Int by lazy { intent.getIntExtra(KEY_ORDER_ID, -1) }

    // ゲスト注文か、ログイン時の注文か
    private val isGuestOrder: Boolean by lazy { intent.getBooleanExtra(KEY_IS_GUEST_ORDER, false) }

    private val binding: ToolbarListBinding by lazy {
        ToolbarListBinding.inflate(layoutInflater)
    }

    /**
     * The presenter gets this same tracker instance, and the only place it is marked ready is
     * onResume.
     */
    private val pageTracker = DeferredCatalystInput()

    /**
     * The activity is held only through weak references, so the controller does not keep a
     * finished activity alive.
     */
    private val controller: MypageOrderEpoxyController by lazy {
        MypageOrderEpoxyController(
            WeakReference(this),
            WeakReference(this)
        )
    }

    private val navigator: ItemNavigator by lazy { ItemNavigator(WeakReference(this)) }

    override fun onOrderItemClicked(orderItem: OrderItemDTO) {
        navigator.navigateTo(ItemNavigation.OpenItem(orderItem.url, orderItem.name))
    }

    override fun onNotificationLinkClick(notificationTextLinkDTO: NotificationTextLinkDTO) {
        // The link's analytics action is tracked before its URL is opened.
        Catalyst.trackAction(notificationTextLinkDTO.catalyst)

        navigator.navigateTo(ItemNavigation.OpenUrl(notificationTextLinkDTO.url))
    }

    override fun showMessage(url: String?) {
        // A null url opens nothing.
        url ?: return

        navigator.navigateTo(ItemNavigation.OpenUrl(url))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = "注文詳細"

        binding.listView.run {
            adapter = controller.adapter
            addItemDecoration(ExcludingDividerDecoration(this@MypageOrderActivity))
        }
        // Retries from the loading view arrive in onRetry.
        binding.loadingView.setOnRetryListener(this)

        // Emissions are observed on the main thread, so each state can update the views directly.
        RxUtils.observeOnMain(reactor.viewStateStream).subscribe {
            binding.loadingView.bindState(it.loadingState)
            binding.listView.setVisibleOrInvisible(it.isContentShown)

            controller.setData(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs before the dispatch below, so the tracker is already ready when the presenter
        // handles the action.
        pageTracker.setReady(true)

        // Runs on every resume, so returning to the screen sends the presenter the same action
        // that a retry sends.
        reactor.dispatch(UiState.Empty)
    }

    override fun onRetry() {
        reactor.dispatch(UiState.Empty)
    }

    companion object {
        private const val KEY_ORDER_ID = "keyOrderId"
        private const val KEY_IS_GUEST_ORDER = "keyIsGuestOrder"

        /**
         * The keys must match the ones read by orderId and isGuestOrder, and isGuestOrder defaults
         * to false, just like the fallback when reading it.
         */
        fun createIntent(context: Context, orderId: Int, isGuestOrder: Boolean = false): Intent {
            return Intent(context, MypageOrderActivity::class.java).apply {
                putExtra(KEY_ORDER_ID, orderId)
                putExtra(KEY_IS_GUEST_ORDER, isGuestOrder)
            }
        }
    }
}
