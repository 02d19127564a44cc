/*
 * Shows the reading items saved in one pocket as an infinitely scrolling list, paging them from
 * the pockets web API by the pocket id held in the fragment arguments. A lazily built reactor
 * (dispatcher) receives the first-page load once the view exists, the unbookmark and delete
 * actions chosen in the delete sheet, and a reload whenever the bookmark or pocket-content event
 * buses emit. Tapping a row turns its content kind into a navigation sent through the same
 * dispatcher, and the epoxy controller renders rows while holding only weak references back to
 * this fragment. Create the fragment through newInstance so the id argument exists before any lazy
 * property reads it.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail

import io.reactivex.rxjava3.core.Observable

import app.bookmark.InfiniteScrollingReactor
import app.model.content.InfiniteScrollingViewState
import app.navigation.destination.ContentNavigation
import app.navigation.destination.ContentNavigator
import app.navigation2.Consumer
import app.support.AnalyticsTracker
import mypocket.MagazineRepository
import mypocket.MagazineDataSource
import mvi.reactor.Reactor
import app.binding.visibility.addFragment
import app.binding.visibility.getParentFragmentManagerOrNull

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.CommonListType
import jp.miratia.dto.readings.BookmarkReadingsDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.MyPocketContentsEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.webapi.PocketsWebAPI
import jp.miratia.kinarinoapp.view.bookmarks.readings.ReadingsBookmarksView
import jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy.BookmarkReadingsEpoxyController
import jp.miratia.kinarinoapp.view.bookmarks.readings.epoxy.ReadingsAction
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

class MyPocketDetailReadingsFragment : InfiniteScrollingFragment<BookmarkReadingsDTO, ReadingsAction, ContentNavigation>(),
        ReadingsBookmarksView,
        BookmarkDeleteSheet.DeleteSheetListener<ReadingListElementViewState> {

    /**
     * Read once, on first use. requireArguments throws if no arguments were set, and getInt yields
     * 0 if the key is absent.
     */
    private val myPocketId: Int by lazy { requireArguments().getInt(keyMyPocketId) }

    /**
     * Returns null when the page has no catalyst, so such pages send no analytics state.
     */
    private fun toAnalyticsState(dto: BookmarkReadingsDTO): AnalyticsInputImpl.State? =
            dto.catalyst?.let { catalyst ->
                AnalyticsInputImpl.State(catalyst.trackState, catalyst.parameters)
            }

    /**
     * A tap does not toggle the bookmark directly. It opens a delete sheet, passing this fragment,
     * which implements the sheet's listener, and adds the sheet through the parent fragment
     * manager, which may be null.
     */
    override fun onBookmarkClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        BookmarkDeleteSheet.show(this, this, readingViewState).addFragment(getParentFragmentManagerOrNull())
    }

    override fun createLayoutManager() = LinearLayoutManager(context)

    /**
     * The fragment and the retry listener are held weakly, so the controller does not keep a
     * destroyed fragment alive.
     */
    override val epoxyController by lazy {
        BookmarkReadingsEpoxyController(
                WeakReference(this),
                WeakReference(this),
                WeakReference(retryListener),
                CommonListType.Browse)
    }

    /**
     * The tracking tag is sent before the action. The list refresh is not triggered here; it comes
     * from the change stream built in dispatcher when a bookmark bus emits.
     */
    override fun onRemoveFavorite(out: ReadingListElementViewState) {
        // タグを送信
        val param = AnalyticsInputImpl.Action("myポケット_お気に入り登録解除", mapOf("action_page" to "myポケット_詳細_記事", "a.action" to "お気に入り登録解除"))
        Catalyst.track(param)
        dispatcher.dispatch(InfiniteScrollingReactor.Action.Unbookmark(out))
    }

    /**
     * Unlike onRemoveFavorite, this passes myPocketId, so the item is removed from this pocket
     * only.
     */
    override fun onDeleteArticle(out: ReadingListElementViewState) {
        // タグを送信
        val param = AnalyticsInputImpl.Action("myポケット_記事アイテム削除", mapOf("action_page" to "myポケット_詳細_記事", "a.action" to "記事アイテム削除"))
        Catalyst.track(param)
        dispatcher.dispatch(InfiniteScrollingReactor.Action.DeletePocketReadingResource(myPocketId, out))
    }

    /**
     * StoreLetterState maps to null, so tapping such a row does nothing. Every other kind
     * navigates with its bookmark state attached.
     */
    override fun onReadingClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) {
        val navigation = when (val content = readingViewState.content) {
            is ReadingListElementViewState.ContentState.YoutubeContentState ->
                ContentNavigation.ToYoutubeContent(content.youtubeContent, bookmarkViewState)
            is ReadingListElementViewState.ContentState.MovieContentState ->
                ContentNavigation.ToMovieContent(content.movieContent, bookmarkViewState)
            is ReadingListElementViewState.ContentState.PressState ->
                ContentNavigation.ToPress(content.press, bookmarkViewState)
            is ReadingListElementViewState.ContentState.MagazineState ->
                ContentNavigation.ToMagazine(content.magazine, bookmarkViewState)
            is ReadingListElementViewState.ContentState.StoreLetterState -> null
        }
        if (navigation != null) {
            dispatcher.navigate(navigation)
        }
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    override fun onBookmarkLongClick(readingViewState: ReadingListElementViewState, bookmarkViewState: BookmarkViewState) = false

    /**
     * presenter and dispatcher are the same reactor instance.
     */
    override val presenter
        get() = dispatcher

    override val itemDecorations: List<RecyclerView.ItemDecoration>  get() {
        return emptyList()
    }

    /**
     * Built on first access with requireContext, which throws if the fragment is not attached at
     * that moment.
     */
    @Suppress("UNCHECKED_CAST")
    override val pagingSource: Consumer<ContentNavigation> by lazy {
        ContentNavigator(
                WeakReference(requireContext())
        )
    }

    /**
     * The first page is requested only after the superclass has set up the view and the recycler's
     * animator is cleared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        // With no item animator, reloaded or removed rows change without animation.
        recyclerView.itemAnimator = null

        // 開始
        dispatcher.dispatch(InfiniteScrollingReactor.Action.LoadFirstPage)
    }

    override val dispatcher by lazy {
        val initialState = InfiniteScrollingViewState()
        // This local object shadows the pagingSource property. It builds each page request from
        // myPocketId and the page number, and gets per-page tracking from toAnalyticsState.
        val pagingSource = object : AnalyticsTracker<BookmarkReadingsDTO> {
            override fun buildRequest(page: Int): Observable<BookmarkReadingsDTO> =
                    PocketsWebAPI()
                            .createRequest()
                            .myPocketReadings(myPocketId, page)

            override fun buildTrackingInput(page: Int, dto: BookmarkReadingsDTO): AnalyticsInputImpl.State? =
                    toAnalyticsState(dto)
        }
        // If the fragment has no context when this is first built, MagazineRepository receives a
        // null data source.
        InfiniteScrollingReactor(
                initialState = initialState,
                analyticsTracker = pagingSource,
                screenTracker = screenTracker,
                activity = MagazineRepository(context?.let { MagazineDataSource(it) }),
                // Any bookmark or pocket change reloads the list
                changeStream = Observable.merge(
                        BookmarkEventBusHolder.mergeAllBuses()
                                .doOnNext {
                                    // The snackbar is anchored on binding.root, so this event must
                                    // arrive while the view binding exists.
                                    Snackbar.make(
                                            binding.root, "お気に入りを解除しました", Snackbar.LENGTH_LONG
                                    ).show()
                                },
                        MyPocketContentsEventBusHolder.getDeletedMyPocketContentsBus().asObservable()
                                .doOnNext {
                                    // Same binding requirement as the bookmark snackbar above.
                                    Snackbar.make(
                                            binding.root, "ポケットから削除しました", Snackbar.LENGTH_LONG
                                    ).show()
                                },
                        MyPocketContentsEventBusHolder.getAddedMyPocketContentsBus().asObservable()
                ).map {
                    // Every event from the three merged streams becomes a single Reload action,
                    // including added-contents events, which show no snackbar.
                    InfiniteScrollingReactor.Action.Reload
                }
        )
    }

    override val wNoHitsFragment: WeakReference<out Fragment> by lazy {
        // "記事" is passed as the label for the empty-list screen.
        WeakReference(MyPocketDetailNoHitsFragment.newInstance("記事"))
    }

    companion object {
        private const val keyMyPocketId = "keyMyPocketId"

        /**
         * The only intended constructor path. It stores the id under keyMyPocketId for myPocketId
         * to read later.
         */
        fun newInstance(myPocketId: Int): MyPocketDetailReadingsFragment {
            val fragment = MyPocketDetailReadingsFragment()
            val bundle = Bundle()
            bundle.putInt(keyMyPocketId, myPocketId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
