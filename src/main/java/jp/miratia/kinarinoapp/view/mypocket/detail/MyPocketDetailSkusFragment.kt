/*
 * A paged list screen for the items of one pocket, identified by an id stored in the fragment
 * arguments. It wires a lazily built InfiniteScrollingReactor to item-change event buses, reload
 * triggers and a per-page request, and the base class renders its state through an Epoxy
 * controller. User actions flow one way: controller callbacks land in the delegate methods, which
 * record an analytics action and then dispatch a reactor Action. The bookmark button opens
 * BookmarkDeleteSheet, whose choice comes back through onRemoveFavorite or onDeleteArticle.
 * Loading starts from onViewCreated.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail

import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.InfiniteScrollingReactor
import app.bookmark.InfiniteScrollingReactor.Action
import app.binding.visibility.addFragment
import app.binding.visibility.getParentFragmentManagerOrNull
import app.model.content.InfiniteScrollingViewState
import app.navigation.destination.ItemNavigation
import app.navigation.destination.ItemNavigator
import app.navigation2.Consumer
import app.skulist.viewstate.SkusLoadingViewState
import app.support.AnalyticsTracker
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusDelegate
import com.google.android.material.snackbar.Snackbar
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.sku.ButtonActionType
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.sku.MallSkusDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.sku.BookmarkSkuEventHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy.BookmarkSkusChange
import jp.miratia.kinarinoapp.view.bookmarks.skus.epoxy.BookmarkSkusEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import mvi.reactor.Reactor
import jp.miratia.kinarinoapp.view.bookmarks.skus.SkuBookmarkButtonDelegate

class MyPocketDetailSkusFragment :
    InfiniteScrollingFragment<MallSkusDTO, BookmarkSkusChange, ItemNavigation>(),
    BookmarkSkusDelegate,
    SkuBookmarkButtonDelegate,
    BookmarkDeleteSheet.DeleteSheetListener<MallSkuDTO> {

    companion object {
        /**
         * This is the only shown path that stores the pocket id, and myPocketId reads it back
         * under the same key.
         */
        fun createInstance(myPocketId: Int): MyPocketDetailSkusFragment {
            val fragment = MyPocketDetailSkusFragment()
            val arguments = Bundle()
            arguments.putInt("keyMyPocketId", myPocketId)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * requireArguments throws if no arguments were set, and Bundle.getInt yields 0 when the key is
     * absent.
     */
    private val myPocketId: Int by lazy {
        requireArguments().getInt("keyMyPocketId")
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Navigation is consumed by the same ItemNavigator instance for the fragment's lifetime,
     * because the lazy value is created once.
     */
    override val pagingSource: Consumer<ItemNavigation>  get() = contentNavigator

    private val contentNavigator: ItemNavigator by lazy {
        ItemNavigator(WeakReference(requireContext()))
    }

    override val presenter get() = reactor

    /**
     * Built on first access through presenter, dispatcher or a delegate call, so the
     * context-dependent pieces below capture whatever context exists at that moment.
     */
    private val reactor: InfiniteScrollingReactor by lazy {

        val viewStateValue = InfiniteScrollingViewState()

        val analyticsTracker = object : AnalyticsTracker<MallSkusDTO> {
            override fun buildTrackingInput(
                totalItemCount: Int,
                dto: MallSkusDTO
            ): AnalyticsInputImpl.State? = analyticsStateOf(dto)

            // Each page number maps to a fresh request for this pocket's item SKUs, so page 2
            // builds myPocketItemSkus(myPocketId, 2).
            override fun buildRequest(page: Int) = PocketsWebAPI()
                .createRequest()
                .myPocketItemSkus(myPocketId, page)
        }

        val screenInfo = screenTracker
        // If the fragment has no context at creation time, the repository receives a null data
        // source.
        val weakActivity = MagazineRepository(context?.let { MagazineDataSource(it) })

        // The event buses are consumed with unchecked casts, so an event of any other type throws
        // ClassCastException inside the stream.
        val depositMessageChanges =
            BookmarkSkuEventHolder.skuDTOEventBus.asObservable().map {
                BookmarkSkusChange.BookmarkSku(it as MallSkuDTO)
            }

        val skuLoadingChanges =
            BookmarkSkuEventHolder.skuLoadingViewEventBus.asObservable().map {
                BookmarkSkusChange.Load(it as SkusLoadingViewState)
            }
        val skuChanges =
            Observable.merge<BookmarkSkusChange>(depositMessageChanges, skuLoadingChanges)
        // The snackbar runs as a side effect of each bookmark-removal event, before that event is
        // turned into a reload.
        val deleteSkuBus =
            BookmarkEventBusHolder.skuBus.asObservable().doOnNext {
                Snackbar.make(binding.root, "お気に入りを解除しました", Snackbar.LENGTH_LONG)
                    .show()
            }

        // お気に入り解除・コンテンツの削除・追加のたびに再読み込みする
        val reRequestChangeBus =
            MyPocketContentsEventBusHolder.getDeletedMyPocketContentsBus().asObservable()
        val addMypocketDetailBus =
            MyPocketContentsEventBusHolder.getAddedMyPocketContentsBus().asObservable()
        // The three sources emit unrelated types, so they are merged as Any and every emission
        // maps to Reload. Three events therefore request three reloads.
        val reRequestChanges =
            Observable.merge<Any>(deleteSkuBus, reRequestChangeBus, addMypocketDetailBus)
                .map<Action> {
                    Action.Reload
                }

        val weakFragment = WeakReference(context)

        InfiniteScrollingReactor(
            viewStateValue,
            analyticsTracker,
            screenInfo,
            weakActivity,
            skuChanges,
            reRequestChanges,
            weakReference = weakFragment
        )

    }

    /**
     * When the fragment is detached and has no context, notifications are reported as enabled.
     */
    private fun areNotificationsEnabled(): Boolean {
        return context?.let {
            NotificationManagerCompat
                .from(it)
                .areNotificationsEnabled()
        } ?: true
    }

    /**
     * A result page without a catalyst yields null, and no tracking input is built for it.
     */
    private fun analyticsStateOf(dto: MallSkusDTO): AnalyticsInputImpl.State? {
        val catalyst = dto.catalyst
        return if (catalyst != null) {
            AnalyticsInputImpl.State(catalyst.trackState, catalyst.parameters)
        } else {
            null
        }
    }

    /**
     * The controller receives this fragment twice, once under each delegate interface, and every
     * reference is weak so the controller does not keep the fragment alive.
     */
    private val controller: BookmarkSkusEpoxyController by lazy {

        val weakFragment = WeakReference<BookmarkSkusDelegate>(this)
        val weakThisFragment = WeakReference<SkuBookmarkButtonDelegate>(this)
        val weakContext = WeakReference(context)
        val weakRetryListener = WeakReference(retryListener)
        val commonListType = CommonListType.Browse

        BookmarkSkusEpoxyController(
            weakContext,
            weakFragment,
            weakThisFragment,
            weakRetryListener,
            commonListType
        )
    }

    override val epoxyController: BookmarkSkusEpoxyController  get() = controller

    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() = emptyList()

    /**
     * Analytics is recorded before the type check, so a tap is tracked even for button types that
     * dispatch nothing.
     */
    override fun onSkuButtonClick(sku: MallSkuDTO) {
        // 購入ボタンタップ時アナリクス
        val tweetButtonMap =
            mapOf(
                "action_page" to "myポケット_詳細_アイテム",
                "tap_area" to sku.buttonLabel
            )

        Catalyst.track(
            AnalyticsInputImpl.Action(
                "myポケット_アイテム_カートボタンクリック",
                tweetButtonMap
            )
        )

        // Only the three listed button types dispatch an action; any other type falls through with
        // no effect.
        when (sku.buttonActionType) {
            ButtonActionType.AddCart -> reactor.dispatch(Action.AddCart(sku))
            ButtonActionType.RegisterRestockNotice ->
                reactor.dispatch(
                    Action.RegisterRestockNotice(
                        sku,
                        areNotificationsEnabled(),
                        "myポケット_詳細_アイテム"
                    )
                )
            ButtonActionType.UnregisterRestockNotice ->
                reactor.dispatch(Action.UnregisterRestockNotice(sku, areNotificationsEnabled()))
            else -> {
                // 処理なし
            }
        }
    }

    /**
     * Invoked from the delete sheet's top row. The notification flag is read at dispatch time, not
     * when the sheet was opened.
     */
    override fun onRemoveFavorite(out: MallSkuDTO) {
        // 解除時のアナリクスの設定
        val thanksButtonMap =
            mapOf(
                "action_page" to "myポケット_詳細_アイテム",
                "a.action" to "お気に入り登録解除"
            )
        Catalyst.track(
            AnalyticsInputImpl.Action("myポケット_お気に入り登録解除", thanksButtonMap)
        )
        reactor.dispatch(
            Action.SkuUnbookmark(
                out,
                areNotificationsEnabled = areNotificationsEnabled()
            )
        )
    }

    /**
     * Invoked from the delete sheet's bottom row. The pocket id comes from the fragment arguments,
     * so removing the item is scoped to the pocket this screen shows.
     */
    override fun onDeleteArticle(out: MallSkuDTO) {
        // 削除時のアナリクスの設定
        val thanksButtonMap =
            mapOf(
                "action_page" to "myポケット_詳細_アイテム",
                "a.action" to "記事アイテム削除"
            )
        Catalyst.track(AnalyticsInputImpl.Action("myポケット_記事アイテム削除", thanksButtonMap))

        reactor.dispatch(Action.DeletePocketSkuResource(myPocketId, out))
    }

    override fun onItemClick(sku: MallSkuDTO) {
        reactor.navigate(ItemNavigation.ToDetail(sku))
    }

    override fun onBookmarkClick(mallSkuDTO: MallSkuDTO) {
        // This fragment acts both as the host whose parent manager receives the results and as the
        // delegate that handles them.
        val bottomSheet = BookmarkDeleteSheet.show(this, this, mallSkuDTO)
        bottomSheet.addFragment(getParentFragmentManagerOrNull())
    }

    override val dispatcher: InfiniteScrollingReactor  get() = reactor

    // 0件時に表示するFragment
    override val wNoHitsFragment: WeakReference<MyPocketDetailNoHitsFragment> by lazy {
        // The empty-state fragment is created once on first access and labelled for items; only a
        // weak reference is kept here.
        WeakReference(MyPocketDetailNoHitsFragment.newInstance("アイテム"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null item animator turns off RecyclerView add, remove and change animations for this
        // list.
        this.binding.recyclerView.itemAnimator = null
        // Runs after super.onViewCreated, so the base class's view setup is done before the first
        // page is requested. This is also the usual first access that builds the reactor.
        reactor.dispatch(Action.LoadFirstPage)
    }
}
