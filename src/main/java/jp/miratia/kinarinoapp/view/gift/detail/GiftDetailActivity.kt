/*
 * Shows a gift's detail as a two-column grid. The gift comes from the launching Intent and is
 * handed to a presenter, and the presenter's gift and loading states are passed together to an
 * Epoxy controller whenever either one changes. onCreate sets up the toolbar, adapter, grid layout
 * and spacing, starts observing, loads the gift and subscribes to item bookmark events. onDestroy
 * disposes both the presenter and that subscription. User actions open a SKU bottom sheet, an item
 * screen or the cart.
 */
package jp.miratia.kinarinoapp.view.gift.detail

import app.binding.visibility.setupActionBar
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.common2.applySchedulers
import app.databinding.AppBarRecyclerBinding3
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.dto.core.Gift1
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.DeferredCatalystInput
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.view.cart.CartActivity
import jp.miratia.kinarinoapp.view.gift.detail.epoxy.GiftDetailEpoxyController
import jp.miratia.kinarinoapp.view.item.detail.ItemActivity
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkusBottomSheetFragment
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import jp.miratia.kinarinoapp.view.util.Refreshable
import app.gift.detail.GiftDetailPresenter

class GiftDetailActivity : AppCompatActivity(), GiftDetailListener, Refreshable {

    private val binding by lazy { AppBarRecyclerBinding3.inflate(layoutInflater) }
    private var disposable: Disposable? = null
    private val spanCount = 2
    /**
     * Read lazily from the extra written by createIntent. The non-null assertion throws if the
     * activity is started without that extra. API 33 and above use the typed overload.
     */
    private val gift2 by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("keyGift2", Gift1.Gift2::class.java)!!
        else
            intent.getSerializableExtra("keyGift2")!! as Gift1.Gift2
    }
    /**
     * The controller holds the presenter only weakly. It gets the same span count as the layout
     * manager and the spacing decoration, so all three use the same column grid.
     */
    private val controller by lazy {
        GiftDetailEpoxyController(WeakReference(viewModel)).apply {
            setSpanCount(this@GiftDetailActivity.spanCount)
        }
    }
    /**
     * tracker is an ordinary property that is initialised when the activity is constructed. It is
     * therefore already set when this lazy block first runs during onCreate.
     */
    private val viewModel by lazy { GiftDetailPresenter(gift2, WeakReference(this), tracker) }
    private val tracker: DeferredCatalystInput = DeferredCatalystInput()
    private val screenName = "ギフト詳細"

    companion object {
        // インテント
        fun createIntent(context: Context, gift2: Gift1.Gift2): Intent {
            val intent = Intent(context, GiftDetailActivity::class.java)
            intent.putExtra("keyGift2", gift2)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Toolbarのセットアップ
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setupActionBar(this)
        supportActionBar?.title = gift2.name

        // Adapter
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.layoutManager =
            GridLayoutManager(this, spanCount).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
        // 商品間のスペース用
        binding.recyclerView.addItemDecoration(
            GiftDetailSpacingDecoration(this, spanCount, 15, controller.spanSizeLookup)
        )

        // 最初以外に状態更新時に行う
        controller.setData(viewModel.giftState.value, viewModel.loadingState.value)
        viewModel.giftState.observe(this) {
            controller.setData(viewModel.giftState.value, viewModel.loadingState.value)
        }
        viewModel.loadingState.observe(this) {
            controller.setData(viewModel.giftState.value, viewModel.loadingState.value)
        }

        // ロード
        viewModel.loadGift()

        // お気に入り通知
        disposable =
            BookmarkEventBusHolder.itemBus.asObservable()
                .ofType(BookmarkEvent.ItemEvent::class.java)
                .applySchedulers()
                .subscribe {
                    viewModel.onBookmarkChanged(it)
                }

        NotificationPromptManager.showIfNeeded(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // リソース解放
        viewModel.dispose()
        disposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        tracker.setReadyAndFlush(true)
    }

    // カート画面を開く
    override fun refresh() {
        startActivity(CartActivity.createIntent(this))
    }

    /**
     * Logs an analytics action tagged with this screen's name, then opens the SKU bottom sheet for
     * the given id.
     */
    override fun onGiftPositionClicked(id: Int) {
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "一覧ページお気に入りボタンクリック", mapOf("action_page" to screenName)
            )
        )
        SkusBottomSheetFragment.show(supportFragmentManager, id)
    }

    /**
     * Passes this screen's name on to the item screen.
     */
    override fun onMallItemSelected(dto: MallItemDTO) =
        startActivity(ItemActivity.createIntentForItem(this, dto, screenName))
}
