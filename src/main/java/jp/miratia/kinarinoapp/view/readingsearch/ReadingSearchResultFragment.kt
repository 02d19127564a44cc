/*
 * Shows paged results of a content search on a grid of three columns and turns taps on those
 * results into bookmark actions, analytics events and navigation. The search parameters travel in
 * the fragment arguments under "keySearchParameters". The lazy searchParameters field reads them
 * back, and the reactor uses their query to build each page request and each page's tracking
 * input. Bookmark changes are dispatched to the InfiniteScrollingReactor as actions, while taps on
 * content, taps on items, clear and retry leave the screen through dispatcher.navigate or the
 * ContentNavigator. onAttach casts the host to three interfaces, and this must happen before the
 * view setup and the lazy fields that read them.
 */
package jp.miratia.kinarinoapp.view.readingsearch

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.component.core.util.searchboxview.setOnClearListener
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.presssearch.PressSearchParametersDTO
import jp.miratia.dto.presssearch.PressSearchResultDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchConditionFactory
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PressesWebAPI
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.readingsearch.epoxy.ReadingSearchResultEpoxyController
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.ContentState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.pocket.AddMyPocketHost
import app.navigation13.ContentEvent
import app.navigation13.ContentNavigator
import reading.ReadingBookmarkButtonDelegate
import searchbox.SearchBoxParams
import app.support.AnalyticsTracker
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class ReadingSearchResultFragment : InfiniteScrollingFragment<PressSearchResultDTO, ReadingSearchResultFragment.ListItem, ContentEvent>(), ReadingSearchView, ReadingBookmarkButtonDelegate, SearchBoxView.ClearListener {

    sealed class ListItem {
        data class Bookmark(val element: BookmarkEvent) : ListItem()
    }

    companion object {
        /**
         * Both factories write under the same key that searchParameters reads, so renaming it in
         * only one place makes that lazy read fail.
         */
        fun ofQuery(query: String) = ReadingSearchResultFragment()
                .apply {
                    arguments = Bundle()
                            .apply {
                                putSerializable("keySearchParameters", PressSearchParametersDTO(query))
                            }
                }

        fun ofParameters(searchParameters: PressSearchParametersDTO) = ReadingSearchResultFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("keySearchParameters", searchParameters)
                    }
                }
    }

    private lateinit var fragmentChangeable: FragmentSwitcher

    private lateinit var searchBoxViewContainer: SearchBoxView.Host

    private lateinit var addMyPocketContentButtonDelegate: AddMyPocketHost

    /**
     * On API 33 and above this uses the typed getSerializable, and below that the deprecated
     * untyped call with a cast. Either branch ends in !!, so a fragment built without these
     * factories fails on the first read of the query.
     */
    private val searchParameters: PressSearchParametersDTO by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getSerializable("keySearchParameters", PressSearchParametersDTO::class.java)!!
        else
            @Suppress("DEPRECATION")
            (requireArguments().getSerializable("keySearchParameters") as PressSearchParametersDTO?)!!
    }

    private val spanCount = 3

    /**
     * Built on first access, which must come after attach because requireContext and
     * requireActivity throw before it. The controller gets the same span count as the layout
     * manager, so its spanSizeLookup works out widths against three columns.
     */
    private val controller: ReadingSearchResultEpoxyController by lazy {
        ReadingSearchResultEpoxyController(
                WeakReference(requireContext()),
                WeakReference(requireActivity().windowManager),
                WeakReference(this),
                WeakReference(this),
                WeakReference(retryListener))
                .apply {
                    setSpanCount(this@ReadingSearchResultFragment.spanCount)
                }
    }

    override val epoxyController get() = controller

    override val itemDecorations get() = listOf<ItemDecoration>()

    /**
     * A single tap toggles the bookmark. A bookmarked entry is unbookmarked, and an unbookmarked
     * one is tracked and then bookmarked. The host's click handling runs first in both cases.
     */
    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.SingleClick)
        if (bookmarkViewState.isBookmarked) dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(readingViewState))
        else {
            Catalyst.track(AnalyticsInputImpl.Action("お気に入り追加(記事)",
                    mapOf("action_page" to actionPage,
                            "a.action" to "お気に入り追加(記事)")))
            dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        }
    }

    /**
     * Unlike the single tap, this always dispatches Bookmark, even when the entry is already
     * bookmarked. Analytics are sent only when it was not bookmarked. Returning true reports the
     * long click as handled.
     */
    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState): Boolean {
        addMyPocketContentButtonDelegate.handleClickType(AddMyPocketContentButton.ClickType.LongClick)
        if (!bookmarkViewState.isBookmarked) {
            Catalyst.track(AnalyticsInputImpl.Action("お気に入り追加(記事)_ロングタップ",
                    mapOf("action_page" to actionPage,
                            "a.action" to "お気に入り追加(記事)_ロングタップ")))
        }
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Bookmark(readingViewState))
        return true
    }

    override fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        // Each content state maps to a pair of tracking data and navigation event. Movie and store
        // letter states map to nulls, so tapping them does nothing. Because this when is an
        // expression with no else, any new ContentState subtype must be handled here.
        val (dto, event) = when (val content = readingViewState.content) {
            is ContentState.PressState -> content.press.catalyst to ContentEvent.ToPress(content.press, bookmarkViewState)
            is ContentState.MovieContentState -> null to null
            is ContentState.MagazineState -> content.magazine.catalyst to ContentEvent.ToMagazine(content.magazine, bookmarkViewState)
            is ContentState.YoutubeContentState -> content.youtubeContent.catalyst to ContentEvent.ToYoutubeContent(content.youtubeContent, bookmarkViewState)
            is ContentState.StoreLetterState -> null to null
        }
        dto?.let(Catalyst::trackAction)
        event?.let(dispatcher::navigate)
    }

    /**
     * The grid asks the controller how many of the three columns each item takes.
     */
    override fun createLayoutManager() = GridLayoutManager(context, spanCount).let {
        it.spanSizeLookup = epoxyController.spanSizeLookup
        it
    }

    override fun onMallItemClicked(item: MallItemDTO) {
        dispatcher.navigate(ContentEvent.ToItem(item, actionPage))
    }

    /**
     * Clearing the search box moves to the suggestion screen and carries over the current query.
     */
    override fun onClear() {
        pagingSource.accept(ContentEvent.ToSearchSuggest(searchParameters.query))
    }

    /**
     * Both properties delegate to another property's getter, so the lazy dispatcher and
     * contentNavigator are created on their first read.
     */
    override val presenter by ::dispatcher

    override val pagingSource by ::contentNavigator

    /**
     * This needs fragmentChangeable from onAttach and a context, so it must not be read before
     * attach.
     */
    private val contentNavigator by lazy {
        ContentNavigator(WeakReference<Context>(requireContext()), WeakReference(fragmentChangeable))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentSwitcher, SearchBoxView.Host and
        // AddMyPocketHost, or these casts throw ClassCastException on attach.
        fragmentChangeable = (context as FragmentSwitcher)
        searchBoxViewContainer = (context as SearchBoxView.Host)
        addMyPocketContentButtonDelegate = (context as AddMyPocketHost)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBoxViewContainer.searchBox.apply {
            // Hooks the shared search box in the host to this screen's query and routes clear
            // events to onClear.
            setOnSearchListener(SearchBoxParams("", false, searchParameters.query))
            setOnClearListener(this@ReadingSearchResultFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // The soft keyboard is hidden on every resume. The activity is null-checked because the
        // fragment may be detached.
        activity?.let { KeyboardUtil.hideKeyboard(it) }
    }

    override val dispatcher: InfiniteScrollingReactor by lazy {
        InfiniteScrollingReactor(
                InfiniteScrollingViewState(),
                object : AnalyticsTracker<PressSearchResultDTO> {
                    // The tracking parameters come from a mutable copy of the page's catalyst
                    // parameters with search_keyword and paging added on top. For page 2, "paging"
                    // becomes 2 and replaces any entry with the same key.
                    override fun buildTrackingInput(page: Int, dto: PressSearchResultDTO) =
                            AnalyticsInputImpl.State(dto.catalyst.trackState, dto.catalyst.parameters.toMutableMap().apply {
                                putAll(mapOf("search_keyword" to searchParameters.query, "paging" to page))
                            })

                    override fun buildRequest(pageToLoad: Int) = PressesWebAPI().request.searchPress(searchParameters.query, pageToLoad)
                },
                screenTracker,
                MagazineRepository(context?.let { MagazineDataSource(it) }),
                BookmarkEventBusHolder.mergeAllBuses().map { ListItem.Bookmark(it) }
        )
    }

    /**
     * Created once on first access and held only weakly.
     */
    override val wNoHitsFragment by lazy { WeakReference(ReadingSearchNoHitsFragment()) }

    fun getNoHitsFragment() = wNoHitsFragment

    private val actionPage = "検索結果_コンテンツ"
    /**
     * Retry here does not reload. It records a tap on the item search link and navigates to an
     * item search for the same keyword.
     */
    override fun onRetry() {
        Catalyst.track(AnalyticsInputImpl.Action("検索結果_コンテンツ_アイテム検索結果導線_タップ",
                mapOf("action_page" to actionPage,
                        "tap_area" to "アイテム検索結果導線")))
        pagingSource.accept(ContentEvent.ToMoreItems(ItemSearchConditionFactory.withKeyword(searchParameters.query)))
    }
}
