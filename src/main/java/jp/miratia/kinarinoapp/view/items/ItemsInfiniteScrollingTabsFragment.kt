/*
 * Shows the shopping tab as a pager whose pages come from the menu list kept in shared
 * preferences, built only after the first settings-loaded event. That first event builds the
 * adapter and wires tab titles, tab badges, the search box and the toolbar, then applies any page
 * already requested. Page moves also arrive on an event bus, and requests made before the adapter
 * exists wait in pageIndexOverride and title until selectInitialPage can resolve them. A toolbar
 * category button opens a picker for a result, and the chosen brand condition is put in a shared
 * state holder before the result list opens.
 */
package jp.miratia.kinarinoapp.view.items

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.tabs.TabLayoutMediator
import app.pager.FragmentFactoryPagerAdapterElement
import app.common2.observeOnMain
import app.common2.subscribeOnIo
import app.common2.bindTabBoldSelection
import app.common2.setupMainItemsMenuMypage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.component.core.util.searchboxview.setOnClearListener
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.dto.core.InfiniteScrollingTabsMoveToPageDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.extension.setEndMarginDensity
import jp.miratia.kinarinoapp.extension.setStartMarginDensity
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.eventbus.InfiniteScrollingTabsMoveToPageEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ItemTabEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.view.find.FindActivity
import jp.miratia.kinarinoapp.view.gift.pickup.PickupGiftFragment
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchResultActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsFragment
import jp.miratia.kinarinoapp.view.stores.StoresFragment
import jp.miratia.kinarinoapp.view.util.ToolbarLayoutView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.view.util.setActionListener
import app.view.pager.ElementPageFragment
import app.view.pager.ElementPagerAdapter
import app.prefs2.SharedPreferencesProvider
import searchbox.SearchBoxParams
import app.itemsearch.state.ItemSearchStateHolder
import app.support.TabBadgeManager
import tooltip.Tooltip

/** 商品閲覧タブの無限スクロールタブを表示するフラグメントです。  */
class ItemsInfiniteScrollingTabsFragment : ElementPageFragment(),
    SearchBoxView.ClearListener,
    ToolbarLayoutView.ActionListener,
    ActivityResultCallback<ActivityResult> {
    /**
     * Page position restored from saved state, or 0 on a fresh start. It is handed both to the
     * pager adapter as its start position and to the tab badge manager.
     */
    private var pagerStartPosition: Int = 0
    override var pagerAdapter: ElementPagerAdapter? = null

    private val itemTabService by lazy { TabBadgeManager() }
    /**
     * Holds subscriptions tied to the view's life, so onDestroyView clears them.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from disposables so onDestroyView can stop a settings wait that has not finished
     * yet.
     */
    private var settingsSubscription: Disposable? = null
    private var toolbarSubscription: Disposable? = null

    /**
     * The fragment itself is the result callback, so picker results reach onActivityResult.
     * Registration happens at field initialisation, which is before the fragment is created, as
     * the Activity Result API requires.
     */
    private val renveLiaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    /** ツールバーに追加するカテゴリボタンです  */
    private lateinit var categoryButton: ToolbarLayoutView

    /** The category hint while it is on screen; it lies over the activity, so hiding the tab closes it. */
    private var categoryTooltip: Tooltip? = null

    override fun onDestroy() {
        super.onDestroy()
        // This runs after the view is gone, so it goes through getBinding() at this point.
        itemTabService.detachListener(getBinding().tabLayout)

        toolbarSubscription?.dispose()

        // Child pages are cached as weak references, so a page that has already been collected
        // yields null. The is check then skips it, and only live infinite-scrolling pages have
        // their dispatchers disposed.
        pagerAdapter?.fragmentCache?.values?.let { references ->
            for (weakRef in references) {
                val frag = weakRef.get()
                if (frag is InfiniteScrollingFragment<*, *, *>) {
                    frag.dispatcher?.dispose()
                }
            }
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var pagerAdapterPosition: Int
        try {
            // Converts the pager's current item into a page position. Any exception from the
            // conversion saves 0 instead, so a restore never receives a broken value.
            pagerAdapterPosition = pagerAdapter?.toPagePosition(getBinding().viewPager.currentItem) ?: 0
        } catch (e: Exception) {
            pagerAdapterPosition = 0
        }
        outState.putInt(KEY_PAGER_ADAPTER_START_POSITION, pagerAdapterPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a first launch the saved state is null and pagerStartPosition stays at 0.
        if (savedInstanceState != null) {
            pagerStartPosition =
                savedInstanceState.getInt(KEY_PAGER_ADAPTER_START_POSITION)
        }

        // take(1) builds the pager only once per view. The progress bar appears as soon as the
        // subscription is made and hides when the first settings event arrives.
        settingsSubscription = SettingsLoadedEventBusHolder.getBus()
            .subscribeOnIo()
            .observeOnMain()
            .take(1)
            .doOnSubscribe { getBinding().progressBar.visibility = View.VISIBLE }
            .subscribe {
                getBinding().progressBar.visibility = View.GONE

                // Each menu entry becomes a title plus a factory, so a page's fragment is created
                // only when the adapter asks for it. Undefined entries are dropped, which shifts
                // every later page down by one position.
                SharedPreferencesProvider.launchServiceSharedPreferences.itemPageMenus
                    .mapNotNull {
                        when (it) {
                            is SettingsDTO.MallPageMenu.Top -> FragmentFactoryPagerAdapterElement(it.content.title) {
                                PickupItemsFragment.createFragment()
                            }
                            is SettingsDTO.MallPageMenu.Items -> FragmentFactoryPagerAdapterElement(it.content.title) {
                                ItemsFragment.newInstance(it)
                            }
                            is SettingsDTO.MallPageMenu.Store -> FragmentFactoryPagerAdapterElement(it.content.title) {
                                StoresFragment.create()
                            }
                            is SettingsDTO.MallPageMenu.Gift -> FragmentFactoryPagerAdapterElement(it.content.title) {
                                PickupGiftFragment.newInstance()
                            }
                            is SettingsDTO.MallPageMenu.Undefined -> null
                        }
                    }
                    .let { MSPageMenuElements ->
                        ElementPagerAdapter(
                            childFragmentManager,
                            lifecycle,
                            MSPageMenuElements,
                            pagerStartPosition
                        ).also {
                            pagerAdapter = it
                            pagerAdapter?.let { adapter ->
                                getBinding().viewPager.adapter = adapter
                                // The tab labels come from the adapter's page titles, which are
                                // the menu titles mapped above.
                                TabLayoutMediator(
                                    getBinding().tabLayout,
                                    getBinding().viewPager
                                ) { tab, position ->
                                    tab.text = adapter.getPageSpec(position).title
                                }.attach()
                                // Jumps to the adapter's initial position without a scroll
                                // animation.
                                getBinding().viewPager.setCurrentItem(
                                    adapter.getInitialPosition(),
                                    false
                                )
                            }
                        }
                    }

                // The start position goes to the badge manager before initTabs runs on the tab
                // layout.
                itemTabService.selectTab(pagerStartPosition)
                itemTabService.initTabs(getBinding().tabLayout)
                getBinding().tabLayout.bindTabBoldSelection()
                getBinding().searchBox.setOnSearchListener(SearchBoxParams("キーワードで探す", false))
                getBinding().searchBox.setOnClearListener(this)
                // Any earlier toolbar subscription is disposed before a new one replaces it, so
                // two are never live at once.
                toolbarSubscription?.dispose()
                toolbarSubscription = getBinding().toolbar.setupMainItemsMenuMypage()

                // The badge listener is added to disposables first. The flatMap then pushes one
                // Unit onto the same bus, so the badges are drawn once right after the
                // subscription starts.
                ItemTabEventBusHolder.getItemTabsPointDisplayBus()
                    .subscribeOnIo()
                    .observeOnMain()
                    .subscribe {
                        itemTabService.showBadges(getBinding().tabLayout)
                    }
                    .let { Observable.just(it.addTo(disposables)) }
                    .flatMap {
                        ItemTabEventBusHolder.getItemTabsPointDisplayBus().onNext(Unit)
                        Observable.just(Unit)
                    }
                    .subscribeOnIo()
                    .subscribe()

                // The adapter exists by now, so a page index or key reserved before settings
                // loaded can finally be applied.
                selectInitialPage()
            }

        // ツールバーに追加
        addCategoryButton()

        // While pagerAdapter is still null, pageIndex requests are dropped, and reserved ones are
        // kept until settings load.
        InfiniteScrollingTabsMoveToPageEventBusHolder.getItemsTabBus().asObservable()
            .ofType(InfiniteScrollingTabsMoveToPageDTO::class.java)
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { moveToPage ->
                pagerAdapter?.let {
                    // pageIndex scrolls at once.
                    moveToPage.pageIndex?.let { pageIndex -> scrollToNearestPage(pageIndex.toInt()) }
                }
                // Reserved index and key are stored and resolved through selectInitialPage.
                moveToPage.reservedPageIndex?.let { pageIndex ->
                    pageIndexOverride = pageIndex.toInt()
                    // For example, a reservedPageIndex of 2 with the adapter ready scrolls to page
                    // 2 straight away and clears the override. With no adapter yet, the 2 stays
                    // stored until settings load.
                    selectInitialPage()
                }
                // The key is stored in title. When a key arrives, selectInitialPage tries it
                // before any stored index.
                moveToPage.reservedPageKey?.let { pageKey ->
                    title = pageKey
                    selectInitialPage()
                }
            }
            .addTo(disposables)
    }

    fun selectInitialPage() {
        // Before settings load there is no adapter, so this returns early and leaves
        // pageIndexOverride and title in place for a later call.
        if (getBinding().viewPager.adapter == null) {
            return
        }

        // title is matched against each menu's pageKey. The index comes from withIndex after
        // Undefined entries are dropped, matching the pager positions. If there is no title, or
        // no key matches, pageIndexOverride is used.
        val selectedPage = title?.let { pageKey ->
            SharedPreferencesProvider.launchServiceSharedPreferences.itemPageMenus
                .filterNot { it is SettingsDTO.MallPageMenu.Undefined }
                .withIndex()
                .firstNotNullOfOrNull {
                    // For example, with menus [Top, Undefined, Items with key "a"] and title "a",
                    // the filtered list is [Top, Items]. Items gets index 1, which matches its
                    // pager position, because the adapter also dropped Undefined.
                    when (it.value) {
                        is SettingsDTO.MallPageMenu.Top -> {
                            (it.value as SettingsDTO.MallPageMenu.Top).content.pageKey
                                .takeIf { it == pageKey }?.let { _ -> it.index }
                        }

                        is SettingsDTO.MallPageMenu.Items -> {
                            (it.value as SettingsDTO.MallPageMenu.Items).content.pageKey
                                .takeIf { it == pageKey }?.let { _ -> it.index }
                        }

                        is SettingsDTO.MallPageMenu.Store -> {
                            (it.value as SettingsDTO.MallPageMenu.Store).content.pageKey
                                .takeIf { it == pageKey }?.let { _ -> it.index }
                        }

                        is SettingsDTO.MallPageMenu.Gift -> {
                            (it.value as SettingsDTO.MallPageMenu.Gift).content.pageKey
                                .takeIf { it == pageKey }?.let { _ -> it.index }
                        }

                        else -> null
                    }
                }
        } ?: pageIndexOverride

        // Both requests are cleared only after a page is chosen. If title matches nothing and
        // there is no override, title is kept.
        selectedPage?.let {
            scrollToNearestPage(it)
            pageIndexOverride = null
            title = null
        }
    }

    /** 検索画面を開きます  */
    public override fun onClear() {
        // Without an attached context no search screen opens. When one opens, it starts on the
        // Mall search tab.
        context?.let {
            startActivity(
                FindActivity.createIntent(
                    it,
                    AccessInfoDTO.SearchInfo.Tab.TabType.Mall
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps the container usable for subscriptions added when the view is
        // recreated.
        disposables.clear()
        // Stops a pending settings callback from touching the binding of a view that has been
        // destroyed.
        settingsSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Each resume pushes a Unit onto the bus, so the badge subscription redraws the tab
        // badges.
        ItemTabEventBusHolder.getItemTabsPointDisplayBus().onNext(Unit)
    }

    /**
     * The tooltip is considered only when the fragment becomes visible, and closed when it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            showCategoryTooltip()
        } else {
            categoryTooltip?.dismiss()
        }

        // The tooltip is shown or dismissed before the superclass handles the change.
        super.onHiddenChanged(hidden)
    }

    /** ツールバーの左にタブからカテゴリに移動するボタンを追加します  */
    private fun addCategoryButton() {
        // Without a context the button is never built, so categoryButton stays uninitialised.
        val ctx = context ?: return

        getBinding().toolbar.apply {
            // Removes the toolbar's start inset and keeps its right inset, so the button at index
            // 0 sits against the left edge.
            setContentInsetsAbsolute(0, contentInsetRight)
        }

        categoryButton = ToolbarLayoutView(ctx)
            .also { it.setActionListener(this) }
            .also {
                // The same pixel value is used for width and height, which gives a 45 dp square
                // button.
                with(DpConverter.dpToPx(ctx, 45)) {
                    it.layoutParams = LinearLayout.LayoutParams(this, this)
                }
            }
            .also { it.setStartMarginDensity(5f) }
            .also { it.setEndMarginDensity(5f) }

        // Index 0 places the button before every other toolbar child.
        getBinding().toolbar.addView(categoryButton, 0)
    }

    /** カテゴリ選択メニューに追加したボタンクリック時の処理です  */
    override fun onAction() {
        // Logs the tap to analytics before the picker opens.
        Catalyst.track(
            AnalyticsInputImpl.Action(
                "お買いものカテゴリ一覧ボタンタップ",
                mapOf(
                    "action_page" to "お買いもの一覧"
                )
            )
        )
        // Builds a category condition from an empty query parameter. Its data set is stored as the
        // primary data set before the picker launches with the condition's title.
        ItemSearchConditionFactory
            .categoryInput(URLQueryParameter())
            .let {
                ItemSearchStateHolder.setPrimaryDataSet(
                    it.dataSet
                )
                RenveLiaActivity.createIntent(requireContext(), it.title)
            }
            .let(renveLiaLauncher::launch)
    }

    /** カテゴリ選択メニューで選択されたデータを取得します  */
    fun handleRenveLiaResult(result: ActivityResult) {
        // A cancelled picker, or one that returns no data, leaves the current search condition
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data ?: return

        // The picked query parameter becomes a brand condition, which is stored as the current
        // condition. The result activity is then started with only a context, so it reads the
        // condition from the state holder.
        return data
            .let(RenveLiaActivityResult.Companion::fromIntent)
            .conditionQuery.queryParameter
            .let(ItemSearchConditionFactory::withBrand)
            .let(ItemSearchStateHolder::setCurrentCondition)
            .let {
                ItemSearchResultActivity.create(requireContext())
            }
            .let(::startActivity)
    }

    private fun showCategoryTooltip() {
        // The preference decides whether the tooltip appears at all. It is marked as shown before
        // it is displayed.
        if (!SharedPreferencesProvider.itemTabsSharedPreferences.shouldShowCategoryTooltip()) {
            return
        }
        // immersive stays off while the tooltip is on screen. It is switched back on only when the
        // tooltip view leaves the window, which includes a dismiss from onHiddenChanged.
        immersive = false
        SharedPreferencesProvider.itemTabsSharedPreferences.markCategoryTooltipShown()

        // requireContext and requireActivity throw if the fragment is not attached when this runs.
        Tooltip(requireContext(), activity = requireActivity())
            .also {
                categoryTooltip = it
                it.setup(
                    categoryButton,
                    "｢カテゴリ｣一覧から素敵な\nアイテムを見つけてみて♪"
                )
                it.show()
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        immersive = true
                    }
                })
            }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Every result from renveLiaLauncher comes through here.
        handleRenveLiaResult(result)
    }

    companion object {
        /**
         * Bundle key for the page position that onSaveInstanceState writes and onViewCreated reads
         * back.
         */
        private const val KEY_PAGER_ADAPTER_START_POSITION = "keyPagerAdapterStartPosition"
    }
}
