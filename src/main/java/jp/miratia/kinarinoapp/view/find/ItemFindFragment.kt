/*
 * Shows an item-finding screen as a refreshable recycler list and turns taps on its rows into
 * tracked navigation. A SearchStore reactor holds ItemFindViewState. ReactorHost binds it in
 * onViewCreated and unbinds it in onDestroyView, and render pushes each state into the refresh
 * layout, the progress bar and the Epoxy controller. The controller gets weak references to this
 * fragment for every delegate role, so list callbacks come back here. Most callbacks log to
 * Catalyst or Firebase Analytics using catalystTrackState, which is read in onCreate, and then
 * either navigate through NavigationHandler or dispatch a SearchAction. Category drill-down goes
 * out to RenveLiaActivity and comes back through onActivityResult into searchByRenveLia.
 */
package jp.miratia.kinarinoapp.view.find

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import banner.SearchItemsBannerDelegate
import banner.TopicBannerDelegate
import banner.WebViewBannerDelegate
import app.databinding.ListRefreshBinding
import io.reactivex.rxkotlin.addTo
import app.binding.visibility.addFragment
import app.binding.visibility.getParentFragmentManagerOrNull
import app.fragment.PresenterFragment
import app.itemsearch.state.ItemSearchStateHolder
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.NonNullObservableField
import jp.miratia.component.core.util.RequestCode
import jp.miratia.component.core.util.TwoChoicesDialogFragment
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.firebaseanalytics.FirebaseAnalyticsParamsDTO
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDetailDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.FirebaseAnalyticsHolder
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionQuery
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionUpdater
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.service.eventbus.SettingsLoadedEventBusHolder
import jp.miratia.kinarinoapp.service.util.URLQueryParameter
import jp.miratia.kinarinoapp.view.find.epoxy.ItemFindEpoxyController
import jp.miratia.kinarinoapp.view.itemsearch.SearchSectionGiftListener
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener
import jp.miratia.kinarinoapp.view.itemsearch.TopicDetailListener
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivity
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import app.navigation5.NavigationEvent
import app.navigation5.NavigationHandler
import app.prefs2.SharedPreferencesProvider
import mvi.reactor.Reactor
import mvi.reactor.ReactorHost
import app.ui.recycler.ScrollToTopOnChangeObserver
import render.ViewStateRenderer
import itemfind.ItemFindViewState
import search.SearchStore
import search.SearchStore.SearchAction

/**
 * One instance fills every listener and delegate role handed to the controller, and it is also the
 * ActivityResultCallback registered with activityResultLauncher.
 */
class ItemFindFragment : PresenterFragment(),
    ViewStateRenderer<ItemFindViewState>,
    FindActionListener,
    RenveLiaListener,
    TopicDetailListener,
    TopicBannerDelegate,
    SearchItemsBannerDelegate,
    WebViewBannerDelegate,
    SearchSectionGiftListener,
    SuggestItemListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Lazy because requireContext throws while the fragment is detached, so the handler is only
     * built on first use, from a click or from ReactorHost in onViewCreated.
     */
    private val navigator by lazy { NavigationHandler(WeakReference(requireContext()), WeakReference(this)) }
    /**
     * A getter, not a stored field: each read builds a fresh field holding an empty condition.
     * onSuggestTransition therefore reads it once into a local and then sets and gets that same
     * object; reading the property again would return a new, empty condition.
     */
    private val createDefaultCondition: NonNullObservableField<ItemSearchCondition> get() = NonNullObservableField(ItemSearchConditionFactory.empty())
    /**
     * Each emission of the settings-loaded bus is mapped to Initialize, so every settings load
     * re-initializes the view state, not only the first one.
     */
    private val reactor: SearchStore by lazy {
        SearchStore(
            viewState = ItemFindViewState(),
            actionStream = SettingsLoadedEventBusHolder.getBus().map<SearchAction> { SearchAction.Initialize },
        )
    }

    /**
     * Connects presenter (the reactor, through the override at the bottom), this fragment as
     * renderer, and navigator; bind and unbind follow the view lifecycle.
     */
    private val reactorSubscriber by lazy {
        ReactorHost(presenter, this, navigator)
    }
    /**
     * Built on first access, which happens in onViewCreated, so requireContext is called while the
     * fragment is attached; the controller then lives as long as the fragment, not its view.
     */
    private val controller by lazy {
        ItemFindEpoxyController(
            wFindViewDelegate = WeakReference(this),
            wSearchCategoryDelegate = WeakReference(this),
            wSearchTopicViewDelegate = WeakReference(this),
            wTopicBannerDelegate = WeakReference(this),
            wSearchItemsBannerDelegate = WeakReference(this),
            wWebViewBannerDelegate = WeakReference(this),
            wSearchGiftDelegate = WeakReference(this),
            wItemSearchSuggestionViewDelegate = WeakReference(this),
            wContext = WeakReference(requireContext()),
        )
    }

    /**
     * Registered in a property initializer because registration has to happen before the fragment
     * is created; results arrive at onActivityResult below.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListRefreshBinding
        private set
    /**
     * Stays null when the launch settings have no Mall tab; every tracking step guarded by ?.let
     * is then skipped while navigation still runs.
     */
    private var catalystTrackState: CatalystTrackStateDTO? = null
    /**
     * Kept so onDestroyView can unregister the same instance it registered.
     */
    private var scrollToTopObserver: ScrollToTopOnChangeObserver? = null

    /**
     * A cancelled result or one without an intent is dropped without searching or tracking.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val resultIntent = result.data ?: return
        searchByRenveLia(RenveLiaActivityResult.fromIntent(resultIntent))
    }

    override fun onSuggestClicked(itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO, areaTitle: String) {}

    /**
     * Builds a condition on top of an empty one according to the suggestion's transition kind. For
     * example, FreeWord with query "bag" sets the keyword, logs a tap and navigates to search.
     * Brand and Category wrap key and value in a RenveLiaActivityResult with empty catalyst data
     * and a blank action page, only to feed the matching updater. Undefined does nothing.
     */
    private fun onSuggestTransition(dto: ItemSearchSuggestItemDTO, areaTitle: String) {
        val searchCondition = createDefaultCondition
        when (val transitionInfo = dto.transitionInfo) {
            is ItemSearchSuggestItemDTO.TransitionInfo.Undefined -> { /* do nothing */ }
            is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> {
                searchCondition.set(
                    ItemSearchConditionUpdater.updateKeyword(
                        keyword = transitionInfo.query,
                        currentCondition = searchCondition.get(),
                    ),
                )
                // Tracking for the three navigating branches uses dto.keyword as the search
                // keyword, while the Store branch below uses dto.title.
                trackAndSearch(searchCondition.get(), dto, areaTitle, "フリーワード")
            }
            is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> {
                val activityResult = RenveLiaActivityResult(
                    conditionTitle = dto.title,
                    conditionQuery = ItemSearchConditionQuery(
                        queryParameter = URLQueryParameter(
                            transitionInfo.key,
                            transitionInfo.value,
                        ),
                        catalystData = mapOf(),
                    ),
                    actionPage = "",
                )
                searchCondition.set(
                    ItemSearchConditionUpdater.updateBrand(
                        conditionResult = activityResult,
                        currentCondition = searchCondition.get(),
                    ),
                )
                trackAndSearch(searchCondition.get(), dto, areaTitle, "ブランド")
            }
            is ItemSearchSuggestItemDTO.TransitionInfo.Category -> {
                val activityResult = RenveLiaActivityResult(
                    conditionTitle = dto.title,
                    conditionQuery = ItemSearchConditionQuery(
                        queryParameter = URLQueryParameter(
                            transitionInfo.key,
                            transitionInfo.value,
                        ),
                        catalystData = mapOf(),
                    ),
                    actionPage = "",
                )
                searchCondition.set(
                    ItemSearchConditionUpdater.updateRenveLia(
                        conditionResult = activityResult,
                        currentCondition = searchCondition.get(),
                    ),
                )
                trackAndSearch(searchCondition.get(), dto, areaTitle, "カテゴリ")
            }
            is ItemSearchSuggestItemDTO.TransitionInfo.Store -> {
                // Unlike the other branches, Store does not navigate from here; it hands the
                // suggestion and its mall store to the reactor, which decides what happens next.
                catalystTrackState?.let {
                    sendSearchTapEvent(
                        searchKeyword = dto.title,
                        actionPage = it.trackState,
                        tapArea = areaTitle,
                        tapContents = "ストア",
                    )
                }
                val mallStore = transitionInfo.toMallStoreDTO()
                reactor.dispatch(SearchAction.Store(dto, mallStore))
            }
        }
    }

    /**
     * Tracking is skipped when catalystTrackState is null, but navigation to the search result
     * always happens.
     */
    private fun trackAndSearch(
        condition: ItemSearchCondition,
        itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO,
        areaTitle: String,
        tapContents: String,
    ) {
        catalystTrackState?.let {
            sendSearchTapEvent(
                searchKeyword = itemSearchSuggestItemDTO.keyword,
                actionPage = it.trackState,
                tapArea = areaTitle,
                tapContents = tapContents,
            )
        }
        navigator.navigate(NavigationEvent.SearchNavigation(condition))
    }

    /**
     * Sends the same action name as sendSearchTapEvent but never includes a tap_contents key.
     */
    private fun trackCategoryTap(searchKeyword: String, actionPage: String, tapArea: String) {
        val action = AnalyticsInputImpl.Action(
            action = "検索ボタンクリック",
            data = mapOf(
                "search_keyword" to searchKeyword,
                "action_page" to actionPage,
                "tap_area" to tapArea,
            ),
        )
        Catalyst.track(action)
    }

    /**
     * tap_contents is added only for non-blank text: "" or "  " gives a three-key map, and a label
     * gives four keys.
     */
    private fun sendSearchTapEvent(searchKeyword: String, actionPage: String, tapArea: String, tapContents: String) {
        val parameters: MutableMap<String, Any> = mutableMapOf(
            "search_keyword" to searchKeyword,
            "action_page" to actionPage,
            "tap_area" to tapArea,
        )
        if (tapContents.isNotBlank()) parameters["tap_contents"] = tapContents
        val action = AnalyticsInputImpl.Action(
            action = "検索ボタンクリック",
            data = parameters,
        )
        Catalyst.track(action)
    }

    override fun onSuggestEdited(itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO, areaTitle: String) {
        onSuggestTransition(itemSearchSuggestItemDTO, areaTitle)
    }

    /**
     * Tracking needs catalystTrackState, but navigation depends only on dto.
     */
    override fun onBannerClick(catalystActionName: String, dto: MallSearchItemsConditionDTO?) {
        catalystTrackState?.let { Catalyst.track(AnalyticsInputImpl.Action(catalystActionName, mapOf("action_page" to it.trackState))) }
        // A banner without a condition is tracked only.
        if (dto != null) navigator.navigate(
            NavigationEvent.SearchNavigation(
                ItemSearchConditionFactory.fromDto(dto),
            ),
        )
    }

    /**
     * Tracked unconditionally, without checking catalystTrackState.
     */
    override fun onSearchSectionSelected(gift: SettingsDTO.SearchSectionGift) {
        Catalyst.trackAction(gift.catalyst)
        navigator.navigate(NavigationEvent.GiftCategoryNavigation(gift))
    }

    /**
     * Starts from an empty condition, so the search contains only the selected category; the
     * action page comes from the result for tracking.
     */
    private fun searchByRenveLia(activityResult: RenveLiaActivityResult) {
        trackCategoryTap(
            searchKeyword = activityResult.conditionTitle,
            actionPage = activityResult.actionPage,
            tapArea = "カテゴリから探す",
        )
        val condition = ItemSearchConditionUpdater.updateRenveLia(
            conditionResult = activityResult,
            currentCondition = ItemSearchConditionFactory.empty(),
        )
        navigator.navigate(NavigationEvent.SearchNavigation(condition))
    }

    /**
     * An element with no child elements is a leaf and searches at once, taking its action page
     * from the child set's page-view analytics state. Otherwise the children are stored in
     * ItemSearchStateHolder and RenveLiaActivity is opened, and its result returns through
     * onActivityResult.
     */
    override fun onElementSelected(element: RenveLiaElement) {
        // Local helper capturing element: the Catalyst action is always sent, and the Firebase
        // select-content event only when catalystTrackState is present.
        fun sendAnalyticsEvent(contentType: String) {
            Catalyst.trackAction(element.catalyst)
            catalystTrackState?.let {
                val param = FirebaseAnalyticsParamsDTO.SelectContentParamsDTO(
                    contentType = contentType,
                    itemName = element.title,
                    previousContentType = it.trackState,
                    analyticsParameters = element.analyticsParameter,
                )
                FirebaseAnalyticsHolder.logEventParams(param)
            }
        }
        if (element.childDataSet.elements.isEmpty()) {
            sendAnalyticsEvent("検索結果_アイテム")
            searchByRenveLia(
                activityResult = RenveLiaActivityResult(
                    conditionTitle = element.fixedTitle,
                    conditionQuery = element.conditionQuery,
                    actionPage = element.childDataSet.pvAnalytics.input.state,
                ),
            )
        } else {
            sendAnalyticsEvent("検索入力_アイテム_カテゴリから探す_中カテゴリ")
            // The children are stored before the launch, so the holder already has them when
            // RenveLiaActivity opens.
            ItemSearchStateHolder.setPrimaryDataSet(dataSet = element.childDataSet)
            val intent = RenveLiaActivity.createIntent(context = requireActivity(), title = element.title)
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Dispatches a confirm-removal action and always returns true, so the caller is never refused.
     */
    override fun canSelectSuggest(itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO): Boolean {
        reactor.dispatch(
            SearchAction.ConfirmRemoveHistory(itemSearchSuggestItemDTO),
        )
        return true
    }

    /**
     * Labels are crossed: the positive button reads cancel and the negative button reads remove.
     * Only BUTTON_NEGATIVE therefore dispatches RemoveHistory, and every other button leaves the
     * history untouched.
     */
    override fun onSuggestRemoved(itemSearchSuggestItemDTO: ItemSearchSuggestItemDTO) {
        TwoChoicesDialogFragment.newInstance(
            title = "",
            content = getString(R.string.dialog_search_history_remove_title, itemSearchSuggestItemDTO.keyword),
            positiveLabel = getString(R.string.common_cancel),
            negativeLabel = getString(R.string.common_remove),
            requestCode = RequestCode.RemoveHistory.ordinal,
            targetFragment = this,
            data = itemSearchSuggestItemDTO,
            listener = object : TwoChoicesDialogFragment.OnDialogResultListener {
                override fun onDialogResult(requestCode: Int, which: Int, value: Any?) {
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> reactor.dispatch(SearchAction.RemoveHistory(itemSearchSuggestItemDTO))
                    }
                }
            },
        ).addFragment(getParentFragmentManagerOrNull())
    }

    /**
     * Analytics run only when a catalyst is given. Saving the query to search history and
     * navigating happen every time.
     */
    override fun onFindAction(query: String, areaTitle: String, catalyst: CatalystTrackActionDTO?) {
        if (catalyst != null) {
            Catalyst.trackAction(catalyst)
            catalystTrackState?.let {
                val param = FirebaseAnalyticsParamsDTO.SelectContentParamsDTO(
                    contentType = "検索結果_アイテム",
                    itemName = query,
                    previousContentType = it.trackState,
                    analyticsParameters = catalyst.parameters,
                )
                FirebaseAnalyticsHolder.logEventParams(param)
            }
        }
        // The history entry is a FreeWord item whose transition carries the same query, the shape
        // handled by the FreeWord branch of onSuggestTransition.
        with(ItemSearchSuggestItemDTO(query, "", ItemSearchSuggestItemDTO.ResultType.FreeWord, ItemSearchSuggestItemDTO.TransitionInfo.FreeWord(query))) {
            SharedPreferencesProvider.searchHistorySharedPreferences.addItemSearchSuggestItem(this)
        }
        navigator.navigate(NavigationEvent.SearchNavigation(ItemSearchConditionFactory.withKeyword(query)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the catalyst of the first Mall tab in tabSort; no match leaves the field null.
        catalystTrackState = SharedPreferencesProvider.launchServiceSharedPreferences.searchInfo.tabSort.firstOrNull { it.tabType == AccessInfoDTO.SearchInfo.Tab.TabType.Mall }?.catalyst
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.list_refresh, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller, and so its adapter, outlives the view. Without unregistering, the
        // observer tied to the old RecyclerView would stay on the adapter and another would be
        // added on the next onViewCreated.
        reactorSubscriber.unbind()
        scrollToTopObserver?.let { binding.recyclerView.adapter?.unregisterAdapterDataObserver(it) }
        scrollToTopObserver = null
    }

    override fun onResume() {
        super.onResume()
        // Refresh is dispatched on every resume, including returns from search or
        // RenveLiaActivity.
        reactor.dispatch(SearchAction.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set first, because the observer is registered through
        // recyclerView.adapter and registration is skipped when it is null.
        binding.recyclerView.adapter = controller.adapter
        scrollToTopObserver = ScrollToTopOnChangeObserver(binding.recyclerView).also {
            binding.recyclerView.adapter?.registerAdapterDataObserver(it)
        }
        binding.recyclerView.itemAnimator = null
        // Pull-to-refresh dispatches LoadPopular, a different action from the Refresh sent in
        // onResume.
        binding.refreshLayout.setOnRefreshListener { reactor.dispatch(SearchAction.LoadPopular) }
        // Bound last, so the first render already finds binding, adapter and observer in place.
        reactorSubscriber.bind()
    }

    /**
     * The refresh layout's enabled and refreshing flags and the progress bar follow the state; the
     * whole state then goes to the controller, which builds the list rows from it.
     */
    override fun render(viewState: ItemFindViewState) {
        binding.refreshLayout.isEnabled = viewState.refreshEnabled
        binding.refreshLayout.isRefreshing = viewState.refreshLoading
        binding.progressBar.visibility = when {
            viewState.progressVisible -> View.VISIBLE
            else -> View.GONE
        }
        controller.setData(viewState)
    }

    /**
     * Logged with a fixed action_page value, without catalystTrackState, and navigation always
     * follows.
     */
    override fun onTopicBannerClick(dto: TopicBannerDTO, analyticsParameters: Map<*, *>?, catalyst: CatalystTrackActionDTO?) {
        Catalyst.track(AnalyticsInputImpl.Action(dto.catalystActionName, mapOf("action_page" to "検索アイテム")))
        navigator.navigate(NavigationEvent.TopicNavigation(dto.topic))
    }

    /**
     * The Catalyst action is sent first; the Firebase event also needs catalystTrackState, and
     * navigation to the topic always follows.
     */
    override fun onTopicFooterClicked(topic: TopicDetailDTO.FooterContent.TopicWithTrackActionDTO) {
        Catalyst.trackAction(topic.catalyst)
        catalystTrackState?.let {
            val param = FirebaseAnalyticsParamsDTO.SelectContentParamsDTO(
                id = topic.content.id,
                contentType = "お買いもの_特集",
                itemName = topic.content.title,
                previousContentType = it.trackState,
                analyticsParameters = topic.catalyst?.parameters,
            )
            FirebaseAnalyticsHolder.logEventParams(param)
        }
        navigator.navigate(NavigationEvent.TopicNavigation(topic.content))
    }

    /**
     * Tracking needs catalystTrackState, but opening the web view does not.
     */
    override fun onBannerSelected(dto: WebViewBannerDTO, catalyst: CatalystTrackActionDTO?) {
        catalystTrackState?.let { Catalyst.track(AnalyticsInputImpl.Action(dto.catalystActionName, mapOf("action_page" to it.trackState))) }
        navigator.navigate(NavigationEvent.WebViewNavigation(dto))
    }

    /**
     * ReactorHost reads the reactor through this property, so the first bind also creates the
     * SearchStore if no click has done so already.
     */
    override val presenter: Reactor<*, *, *> get() = reactor
}
