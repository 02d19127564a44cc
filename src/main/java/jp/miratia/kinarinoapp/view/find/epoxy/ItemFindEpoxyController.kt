/*
 * Turns an ItemFindViewState into the Epoxy model list for the item tab. The list is built in
 * order: banner sections, then search-history tags, then the Keyword, Category, Topic and Gift
 * sections, then a bottom space. Keyword and Topic sections each host a nested RecyclerView driven
 * by its own Epoxy controller. Each such pair is kept in a RecyclerViewRegistry under a string
 * key, so the same view and controller survive rebuilds and rebinds. On every bind the nested view
 * is detached from its old parent and attached to the holder now being bound. History tags are not
 * Epoxy models: they are inflated straight into a FlexboxLayout taken from the bound holder.
 */
package jp.miratia.kinarinoapp.view.find.epoxy

import banner.SearchItemsBannerDelegate
import banner.TopicBannerDelegate
import banner.WebViewBannerDelegate
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.SearchItemsBannerViewState
import app.common2.unwrap
import app.databinding.ItemSearchBinding
import app.databinding.FrameBinding
import app.databinding.FrameItemBinding
import app.databinding.FlexTagsBinding
import app.model.content.Controller
import app.model.content.RecyclerViewRegistry
import app.ui.recycler.LinearSpacingDecoration
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.google.android.flexbox.FlexboxLayout
import itemfind.ItemFindViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.kinarinoapp.RenveLiaListElementBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.RichSearchCaptionBindingModel
import jp.miratia.kinarinoapp.RichSearchGiftsBindingModel
import jp.miratia.kinarinoapp.RichSearchHistoryCaptionModel
import jp.miratia.kinarinoapp.RichSearchQueryElementsBindingModel
import jp.miratia.kinarinoapp.RichSearchTopicsBindingModel
import jp.miratia.kinarinoapp.SearchHistoriesTagContainerBindingModel
import jp.miratia.kinarinoapp.SearchItemsBannerBindingModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.TopicBannerBindingModel
import jp.miratia.kinarinoapp.WebViewBannerBindingModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaDataSetFactory
import jp.miratia.kinarinoapp.view.find.FindActionListener
import jp.miratia.kinarinoapp.view.itemsearch.SearchSectionGiftListener
import jp.miratia.kinarinoapp.view.itemsearch.SuggestItemListener
import jp.miratia.kinarinoapp.view.itemsearch.TopicDetailListener
import jp.miratia.kinarinoapp.view.itemsearch.epoxy.ItemSearchTopicsEpoxyController
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener
import jp.miratia.kinarinoapp.view.search.epoxy.SearchQueryElementsEpoxyController
import jp.miratia.kinarinoapp.view.util.NestedScrollableHost

/**
 * アイテムタブでのEpoxyController
 */
class ItemFindEpoxyController(
    private val wFindViewDelegate: WeakReference<FindActionListener>,
    private val wTopicBannerDelegate: WeakReference<TopicBannerDelegate>,
    private val wSearchCategoryDelegate: WeakReference<RenveLiaListener>,
    private val wSearchTopicViewDelegate: WeakReference<TopicDetailListener>,
    private val wSearchGiftDelegate: WeakReference<SearchSectionGiftListener>,
    private val wSearchItemsBannerDelegate: WeakReference<SearchItemsBannerDelegate>,
    private val wWebViewBannerDelegate: WeakReference<WebViewBannerDelegate>,
    private val wItemSearchSuggestionViewDelegate: WeakReference<SuggestItemListener>,
    private val wContext: WeakReference<Context>,
) : FilteringDuplicatesTypedEpoxyController<ItemFindViewState>() {

    /**
     * Null until the history container model is first bound. After that, each build that has
     * histories refills this layout directly.
     */
    private var tagQueryContainer: FlexboxLayout? = null

    // キーワード用のRecyclerViewとEpoxyControllerの管理ストア
    private val queryRecyclerViewEpoxyControllerStore = RecyclerViewRegistry()
    // トピック用のRecyclerViewとEpoxyControllerの管理ストア
    private val topicsRecyclerViewEpoxyControllerStore = RecyclerViewRegistry()
    /**
     * Used as the history caption title and also as the keyword set on every history tag binding.
     */
    private val searchHistoryTitle = "検索履歴"


    /**
     * Most ids are modelCountBuiltSoFar, the number of models added so far. That makes them unique
     * within one build, but they shift when an earlier section appears or disappears. The
     * nested-list models use fixed string keys so that they keep their identity across builds.
     */
    override fun buildModels(viewState: ItemFindViewState) {

        // If any of these six references has been cleared, the method returns before adding a
        // model, so the list is built empty. The other delegates are handed on as weak references
        // or unwrapped later.
        val searchCategoryDelegate = wSearchCategoryDelegate.unwrap() ?: return
        val topicBannerDelegate = wTopicBannerDelegate.unwrap() ?: return
        val searchItemsBannerDelegate = wSearchItemsBannerDelegate.unwrap() ?: return
        val webViewBannerDelegate = wWebViewBannerDelegate.unwrap() ?: return
        val searchGiftDelegate = wSearchGiftDelegate.unwrap() ?: return
        val context = wContext.unwrap() ?: return

        // バナー系
        viewState.mallSearch.sections.forEach { section ->
            when (section) {
                is SettingsDTO.SearchSection.TopicBanner -> {
                    // Only the first banner is used. The model is built either way, but addIf adds
                    // it only when the section's displayTabs include Items.
                    section.contents.firstOrNull()?.let { banner ->
                        TopicBannerBindingModel()
                            .setMarginDp(14)
                            .setDelegate(topicBannerDelegate)
                            .setBanner(banner)
                            .id(modelCountBuiltSoFar)
                            .addIf(section.displayTabs.contains(SettingsDTO.DisplayTabs.Items), this)
                    }
                }

                is SettingsDTO.SearchSection.SearchItemsBanner -> {
                    // Unlike the other banner types, every content here becomes its own model,
                    // under the same Items-tab check.
                    section.contents.forEach { banner ->
                        val bannerViewState = SearchItemsBannerViewState(
                            banner.imageUrl,
                            banner.imageSizeRatio,
                            banner.searchCondition,
                            banner.catalystActionName,
                        )
                        SearchItemsBannerBindingModel()
                            .delegate(searchItemsBannerDelegate)
                            .viewState(bannerViewState)
                            .id(modelCountBuiltSoFar)
                            .addIf(section.displayTabs.contains(SettingsDTO.DisplayTabs.Items), this)
                    }
                }

                is SettingsDTO.SearchSection.WebViewBanner -> {
                    // The span override returns totalSpanCount, so under a grid layout manager
                    // this banner takes the whole row.
                    section.contents.firstOrNull()?.let { dto ->
                        WebViewBannerBindingModel()
                            .id(modelCountBuiltSoFar)
                            .setMarginDp(16)
                            .setDto(dto)
                            .setDelegate(webViewBannerDelegate)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addIf(section.displayTabs.contains(SettingsDTO.DisplayTabs.Items), this)
                    }
                }

                else -> {}
            }
        }

        // 検索履歴のタイトルとタグ追加
        if (viewState.searchHistories.isNotEmpty()) {
            // The caption and the tag container are added only when there is at least one history.
            RichSearchHistoryCaptionModel()
                .ids(modelCountBuiltSoFar)
                .title(searchHistoryTitle)
                .addTo(this)
            // Both the bound listener and the direct refill below use this inflater.
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // On bind, the listener takes the FlexboxLayout from the holder's FlexTagsBinding and
            // keeps it in tagQueryContainer. It fills the layout only when the layout has no
            // children, so rebinding an already filled container inflates nothing. The listener
            // captures the histories of this build.
            SearchHistoriesTagContainerBindingModel()
                .setBoundListener { _, dataBinding, _ ->
                    tagQueryContainer = ((dataBinding as DataBindingEpoxyModel.DataBindingHolder).dataBinding as FlexTagsBinding).flexboxLayout
                    tagQueryContainer?.let {
                        if (it.childCount == 0) {
                            addTagQueries(
                                layoutInflater = layoutInflater,
                                container = it,
                                queries = viewState.searchHistories,
                            )
                        }
                    }
                }.setIds(modelCountBuiltSoFar)
                .addTo(this)
            // On a later build the container is already known. Because the bound listener skips a
            // non-empty container, the new histories are pushed here instead. addTagQueries clears
            // the layout first, so no tag is doubled.
            tagQueryContainer?.let {
                addTagQueries(layoutInflater = layoutInflater, container = it, queries = viewState.searchHistories)
            }
        }

        viewState.mallSearch.sections.forEach { section ->

            when (section) {
                is SettingsDTO.SearchSection.Keyword -> {

                    RichSearchCaptionBindingModel()
                        .title(section.title)
                        .id(modelCountBuiltSoFar)
                        .addTo(this)

                    // The key is fixed. If a controller is already registered under it, the new
                    // contents reach that controller now, without waiting for the model to be
                    // bound again.
                    val key = "itemQueryElements"
                    (queryRecyclerViewEpoxyControllerStore.find(key)?.second as? SearchQueryElementsEpoxyController)
                        ?.setData(section.contents.map { PopularQueriesItemDTO(it.query, it.image, it.catalyst) })

                    // A View can have only one parent. So on each bind the stored RecyclerView is
                    // removed from wherever it was and then added to this holder's FrameLayout.
                    // Without the removal, addView would throw.
                    RichSearchQueryElementsBindingModel()
                        .onBind { model, holder, _ ->

                            // 検索ワードクエリのグリッド状の生成
                            val stored = queryRecyclerViewEpoxyControllerStore.find(key)
                            // Without a registered pair, a new RecyclerView and controller are
                            // created once; register then stores them for later binds.
                            val recyclerViewAndController = if(stored != null) stored else createQueryRecyclerViewAndController(context, section.title)

                            val queryRecyclerView = recyclerViewAndController.first
                            val queryEpoxyController =
                                recyclerViewAndController.second as SearchQueryElementsEpoxyController

                            //（再）登録
                            queryRecyclerViewEpoxyControllerStore.register(key, queryRecyclerView, queryEpoxyController)

                            //（再）付け直し
                            queryRecyclerView.removeFromParent()
                            (holder.dataBinding as FrameBinding).frameLayout.addView(queryRecyclerView)

                            //（再）書き込み
                            queryEpoxyController.setData(section.contents.map { PopularQueriesItemDTO(it.query, it.image, it.catalyst) })
                        }
                        .onUnbind { _, _ ->
                            val recyclerView = queryRecyclerViewEpoxyControllerStore.find(key)?.first
                            // Detaching on unbind frees the view for the next holder. The registry
                            // keeps the pair, so its scroll state and controller outlive the
                            // holder.
                            recyclerView?.removeFromParent()
                        }
                        .id(key)
                        .addTo(this)
                }

                is SettingsDTO.SearchSection.Category -> {

                    // The category entries come from RenveLiaDataSetFactory, not from
                    // section.contents. The second value it returns is ignored.
                    RichSearchCaptionBindingModel()
                        .title(section.title)
                        .id(modelCountBuiltSoFar)
                        .addTo(this)

                    val (elements, _) = RenveLiaDataSetFactory.buildCategoryChoices(true)

                    // Ids come from the element title, so they stay the same across builds.
                    elements.forEach { element ->
                        RenveLiaListElementBindingModel()
                            .setElement(element)
                            .setDelegate(searchCategoryDelegate)
                            .id("category:${element.title}")
                            .addTo(this)
                    }
                }

                is SettingsDTO.SearchSection.Topic -> {
                    RichSearchCaptionBindingModel()
                        .title(section.title)
                        .id(modelCountBuiltSoFar)
                        .addTo(this)

                    // The key includes the section title. Each titled Topic section therefore gets
                    // its own nested list, and sections with the same title share one.
                    val key = "topics:${section.title}"

                    RichSearchTopicsBindingModel()
                        .setBoundListener { _, dataBinding, _ ->
                            val recyclerViewAndController = topicsRecyclerViewEpoxyControllerStore.find(key) ?: createRecyclerViewAndController(context)
                            val recyclerView = recyclerViewAndController.first
                            val controller = recyclerViewAndController.second as ItemSearchTopicsEpoxyController

                            topicsRecyclerViewEpoxyControllerStore.register(key, recyclerView, controller)

                            // Each bind wraps the RecyclerView in a new NestedScrollableHost. The
                            // view must first leave any earlier wrapper, because a View may have
                            // only one parent.
                            recyclerView.removeFromParent()
                            val wrapper = NestedScrollableHost(context)
                            wrapper.addView(recyclerView)
                            // The frame holds only the wrapper, so an earlier bind's wrapper goes first.
                            (dataBinding.dataBinding as FrameItemBinding).recyclerViewFoundationLayout.apply { removeAllViews() }.addView(wrapper)

                            // The data is set on every bind so that the nested list shows this
                            // build's contents.
                            controller.setData(section.contents)
                        }.setUnboundListener { model, dataBinding ->
                            val recyclerView = topicsRecyclerViewEpoxyControllerStore.find(key)?.first
                            // Only the RecyclerView is detached here. Its empty wrapper stays in
                            // the frame until the next bind clears the frame with removeAllViews.
                            recyclerView?.removeFromParent()
                        }.id(key)
                        .addTo(this)

                    // 登録済みのEpoxyControllerがあれば即時にデータを反映
                    (topicsRecyclerViewEpoxyControllerStore.find(key)?.second as? ItemSearchTopicsEpoxyController)?.setData(section.contents)
                }

                is SettingsDTO.SearchSection.Gift -> {

                    // The gift section is a caption followed by one model per gift. Every gift
                    // model shares the same delegate.
                    RichSearchCaptionBindingModel()
                        .title(section.title)
                        .id(modelCountBuiltSoFar)
                        .addTo(this)

                    // An empty contents list leaves the caption with no entries under it.
                    section.contents.forEach { gift ->
                        RichSearchGiftsBindingModel()
                            .element(gift)
                            .delegate(searchGiftDelegate)
                            .id("gift:{${gift}.title}")
                            .addTo(this)
                    }
                }

                is SettingsDTO.SearchSection.TopicBanner,
                is SettingsDTO.SearchSection.SearchItemsBanner,
                is SettingsDTO.SearchSection.WebViewBanner,
                is SettingsDTO.SearchSection.Undefined -> {
                    /* no op */
                }
            }
        }

        // Whenever the build was not aborted, a 36dp space is added last, after every section.
        SpaceModel()
            .setHeightDp(36f)
            .setIdNumbers(modelCountBuiltSoFar)
            .addTo(this)
    }

    /**
     * Rebuilds the tag views from scratch, so calling it twice with the same list gives the same
     * children. An empty list leaves the container empty.
     */
    private fun addTagQueries(
        layoutInflater: LayoutInflater,
        container: FlexboxLayout,
        queries: List<Controller>,
    ) {

        // The result is not checked. If the reference has been cleared, null is passed on to
        // setModel.
        val search = wItemSearchSuggestionViewDelegate.unwrap()

        // Removing the old children first is what stops repeated refills from adding duplicate
        // tags.
        container.removeAllViews()
        queries.forEach { query ->
            val binding = DataBindingUtil.inflate<ItemSearchBinding>(
                layoutInflater,
                R.layout.item_search_histories_tag_query,
                null,
                false
            )
            binding.setCondition(query)
            binding.setKeyword(searchHistoryTitle)
            binding.setModel(search)
            // Each tag is inflated with no parent and attachToRoot set to false, so it is attached
            // only here.
            container.addView(binding.root)
        }
    }

    /**
     * キーワード用のRecyclerView及びContoller繋ぎ込み
     */
    private fun createQueryRecyclerViewAndController(
        context: Context,
        title: String
    ) :  Pair<RecyclerView, SearchQueryElementsEpoxyController> {

        // Nested scrolling is turned off so that the outer list does the scrolling. The item
        // animator is removed, so setData changes appear without animation.
        val recyclerView = RecyclerView(context).apply {

            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isFocusable = false
            itemAnimator = null

        }

        val queryEpoxyController = SearchQueryElementsEpoxyController(
            title,
            wFindViewDelegate
        )
        // The controller's adapter is attached before any setData call. The data then flows in
        // through the registry or through onBind.
        recyclerView.adapter = queryEpoxyController.adapter

        // The grid has NUMBER_OF_SEARCH_ITEM_ROWS spans. The controller's spanSizeLookup lets each
        // of its models choose how many of those spans it takes.
        val gridLayoutManager = GridLayoutManager(context, NUMBER_OF_SEARCH_ITEM_ROWS).apply {
            spanSizeLookup = queryEpoxyController.spanSizeLookup
        }
        recyclerView.layoutManager = gridLayoutManager

        return recyclerView to queryEpoxyController
    }

    /**
     * 横に数多く並ぶRecyclerViewとコントローラを生成
     */
    private fun createRecyclerViewAndController(context: Context) : Pair<RecyclerView, ItemSearchTopicsEpoxyController> {

        // Nested scrolling is switched off, as in the keyword grid. Horizontal drags reach this
        // list through the NestedScrollableHost wrapper added on bind.
        val recyclerView = RecyclerView(context).apply {
            isNestedScrollingEnabled = false
            isFocusable = false
        }

        // The topic delegate is passed on still weakly held, so the controller unwraps it itself.
        val controller = ItemSearchTopicsEpoxyController(wSearchTopicViewDelegate)
        recyclerView.adapter = controller.adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Spacing between the horizontally laid out items comes from this decoration.
        recyclerView.addItemDecoration(LinearSpacingDecoration(context, 16, 10))

        return recyclerView to controller
    }

    /**
     * The constant is named ROWS, but it is passed to GridLayoutManager as the span count, which
     * in the default vertical orientation means columns.
     */
    companion object {
        /**
         * 検索ワードのグリッドのスパン数
         */
        private const val NUMBER_OF_SEARCH_ITEM_ROWS = 3

    }
}
