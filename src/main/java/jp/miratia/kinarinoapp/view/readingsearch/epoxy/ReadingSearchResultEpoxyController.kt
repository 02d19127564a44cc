/*
 * Builds the reading search result list from every result element passed in: a related-items
 * block, then press, magazine and YouTube content rows. The related items sit in a horizontal
 * RecyclerView with its own nested controller. That view and controller are kept in a registry
 * keyed by section title, so the same pair is reused across rebuilds. bindRelatedItemsSection
 * fetches or creates the pair on bind and moves the view into the holder's frame, and the unbound
 * listener detaches it again. Content rows take their bookmark state from the Bookmark entries in
 * changes.
 */
package jp.miratia.kinarinoapp.view.readingsearch.epoxy

import android.content.Context
import android.view.WindowManager
import jp.miratia.dto.item.MallItemDTO
import com.airbnb.epoxy.DataBindingEpoxyModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import reading.ReadingBookmarkButtonDelegate
import app.ui.item.ContentsCommonSmallListElementModel
import app.ui.recycler.LinearSpacingDecoration
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.presssearch.PressSearchResultDTO
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.RecyclerViewFoundationLayoutBindingModel
import app.databinding.SingleFrameBinding2
import jp.miratia.kinarinoapp.extension.addSpaceWithBackgroundModel
import jp.miratia.kinarinoapp.extension.removeFromParent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findYoutubeContentState
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchResultFragment
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.model.content.RecyclerViewRegistry
import java.lang.ref.WeakReference
import app.common2.getOrNull
import app.binding.visibility.getUsableWindowBounds

class ReadingSearchResultEpoxyController(
    /**
     * コンテキスト.
     */
    private val wContext: WeakReference<Context>,
    /**
     * 画面のサイズを参照するためのインスタンス.
     */
    private val wWindowManager: WeakReference<WindowManager>,
    /**
     * アクションを通知するイベントデリゲート.
     */
    private val wDelegate: WeakReference<ReadingSearchView>,
    /**
     * ブックマークする際に呼び出すデリゲート.
     */
    private val wReadingBookmarkButtonDelegate: WeakReference<ReadingBookmarkButtonDelegate>,
    /**
     * "この下を読み込み中"の表示・非表示をコントロールまたは、
     * 再試行が行われたときにデリゲートイベントを実行するイベントデリゲート.
     */
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
) : InfiniteScrollingEpoxyController<PressSearchResultDTO, ReadingSearchResultFragment.ListItem>(wBottomLoadingViewDelegate) {
    /**
     * Maps a related-items section title to its RecyclerView and nested controller, so the
     * horizontal list outlives rebuilds of this outer list.
     */
    private val relatedItemsRecyclerViewEpoxyControllerStore = RecyclerViewRegistry()

    /**
     * Both caption models must be assigned before the first build that needs them, or reading them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var relatedItemsCaptionModel: CaptionListElementBindingModel
    lateinit var searchResultCaptionModel: CaptionListElementBindingModel

    /**
     * Adds no models at all if the context, window manager or delegate has been cleared.
     */
    override fun buildContentModels(
        elements: List<PressSearchResultDTO>,
        changes: List<ReadingSearchResultFragment.ListItem>
    ) {
        val context = wContext.getOrNull() ?: return
        val windowManager = wWindowManager.getOrNull() ?: return
        val delegate = wDelegate.getOrNull() ?: return

        // 該当セクションのデータを取得
        val sectionContentSections = elements
            .flatMap { it.sections }
            .filterIsInstance<PressSearchResultDTO.Section.SectionContent>()
        // Content items from every SectionContent in every element are merged into one list.
        val sectionContents = sectionContentSections
            .flatMap { it.contents }
        // Only the first SectionContent supplies the caption title; with no such section the title
        // is an empty string.
        val sectionContentTitle = sectionContentSections
            .firstOrNull()?.title
            .orEmpty()
        val sectionItems = elements
            .flatMap { it.sections }
            .filterIsInstance<PressSearchResultDTO.Section.SectionItem>()
        // The related items and their title come from SectionItem sections in the same way.
        val sectionItemContents = sectionItems
            .flatMap { it.contents }
        val sectionItemTitle = sectionItems
            .firstOrNull()?.title
            .orEmpty()
        // The more-button flag is read from the first SectionItem only, and is false when there is
        // none.
        val displayMoreButton = sectionItems
            .firstOrNull()?.displayMoreButton ?: false
        // Only Bookmark changes are kept; they supply the current bookmark state for each content
        // row.
        val bookmarks =
            changes.filterIsInstance<ReadingSearchResultFragment.ListItem.Bookmark>().map { it.element }

        // The spacers and the horizontal list block are added whenever a SectionItem exists, but
        // the caption only when it has items.
        if (sectionItems.isNotEmpty()) {
            // 関連商品
            if (sectionItemContents.isNotEmpty()) {
                relatedItemsCaptionModel
                    .setTitle(sectionItemTitle)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
            }

            // Using the running model count as the id gives each spacer a distinct id by its
            // position; e.g. after two models the spacer's id is 2.
            addSpaceWithBackgroundModel(
                heightDp = 15f,
                background = R.color.you_need_break,
                id = modelCountBuiltSoFar,
            )

            // The title is captured so the unbound listener can find the same registry entry that
            // binding filled.
            val stickyViewTitle = sectionItemTitle
            // The bound listener gets this controller, the section title, the context, the window
            // manager, the delegate, the more-button flag and the item list. On unbind, the
            // registered RecyclerView is taken out of its parent so a later bind can attach it to
            // another frame.
            RecyclerViewFoundationLayoutBindingModel()
                .setBoundListener(ReadingSearchResultClickHandler(this, sectionItemTitle, context, windowManager, delegate, displayMoreButton, sectionItemContents))
                .setUnboundListener { _, _ ->
                    relatedItemsRecyclerViewEpoxyControllerStore.find(stickyViewTitle)
                        ?.first
                        ?.removeFromParent()
                }
                .ids(modelCountBuiltSoFar)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            addSpaceWithBackgroundModel(
                heightDp = 15f,
                background = R.color.you_need_break,
                id = modelCountBuiltSoFar,
            )
        }

        // Search-result rows need at least one SectionContent section holding at least one content
        // item.
        if (sectionContentSections.isNotEmpty() && sectionContents.isNotEmpty()) {
            // サーチ結果
            searchResultCaptionModel
                .setTitle(sectionContentTitle.orEmpty())
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

            // First and last are decided by equality with the list's ends, not by index. A row
            // equal to the first item therefore also counts as first.
            sectionContents.forEachIndexed { index, sectionContent ->
                val firstElement =
                    sectionContent == sectionContents.firstOrNull()
                val lastElement =
                    sectionContent == sectionContents.lastOrNull()
                // Every row is made with a bookmark state forced visible. An Undefined item adds
                // nothing, but the index still advances, so later rows keep their list position in
                // their ids.
                when (sectionContent) {
                    is PressSearchResultDTO.Section.SectionContent.Content.Press -> {
                        addContentListElement(
                            index = index,
                            viewState = ReadingListElementViewState.ContentsCommon.Small(
                                content = ReadingListElementViewState.ContentState.PressState(
                                    press = sectionContent.content
                                ),
                                releasedDate = sectionContent.releasedDate
                            ),
                            bookmarkViewState = findPressState(bookmarks, sectionContent.content)
                                .copy(isVisible = true),
                            isFirst = firstElement,
                            isLast = lastElement,
                        )
                    }
                    is PressSearchResultDTO.Section.SectionContent.Content.Magazine -> {
                        addContentListElement(
                            index = index,
                            viewState = ReadingListElementViewState.ContentsCommon.Small(
                                content = ReadingListElementViewState.ContentState.MagazineState(
                                    sectionContent.content
                                ),
                                releasedDate = sectionContent.releasedDate
                            ),
                            bookmarkViewState = findMagazineState(bookmarks, sectionContent.content)
                                .copy(isVisible = true),
                            isFirst = firstElement,
                            isLast = lastElement,
                        )
                    }
                    is PressSearchResultDTO.Section.SectionContent.Content.YoutubeContent -> {
                        addContentListElement(
                            index = index,
                            viewState = ReadingListElementViewState.ContentsCommon.Small(
                                content = ReadingListElementViewState.ContentState.YoutubeContentState(
                                    sectionContent.content
                                ),
                                releasedDate = sectionContent.releasedDate
                            ),
                            bookmarkViewState = findYoutubeContentState(bookmarks, sectionContent.content)
                                .copy(isVisible = true),
                            isFirst = firstElement,
                            isLast = lastElement,
                        )
                    }
                    // 未定義の場合
                    is PressSearchResultDTO.Section.SectionContent.Content.Undefined -> {}
                }
            }
        }
    }

    /**
     * Adds one full-width small content row; its tap sends the row's view state and bookmark state
     * to the delegate.
     */
    private fun addContentListElement(
        index: Int,
        viewState: ReadingListElementViewState.ContentsCommon.Small,
        bookmarkViewState: BookmarkViewState,
        isFirst: Boolean,
        isLast: Boolean,
    ) {
        // If either delegate has been cleared, the row is skipped silently.
        val delegate = wDelegate.getOrNull() ?: return
        // The 7.5dp top and bottom padding applies only to the first and last rows. The id joins
        // the list index and the view state's id, so the same content at two positions gets two
        // ids.
        val readingBookmarkButtonDelegate = wReadingBookmarkButtonDelegate.getOrNull()
            ?: return

        // コンテンツコモン・スモールのリストエレメント
        ContentsCommonSmallListElementModel()
            .setPressDelegate {
                delegate.onReadingClick(
                    viewState, bookmarkViewState
                )
            }
            .setReadingBookmarkButtonDelegate2(readingBookmarkButtonDelegate)
            .elementViewState(viewState)
            .bookmarkViewState(bookmarkViewState)
            .setBottomPaddingDp(if (isLast) 7.5f else 0f)
            .setTopPaddingDp(if (isFirst) 7.5f else 0f)
            .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .setIdText("ContentsSmallListElementBindingModel_${index}_${viewState.id}")
            .addTo(this)
    }

    /**
     * 関連商品を表すレコードビュー、コントローラーを生成します.
     */
    private fun createRecyclerViewAndController(
        context: Context,
        windowManager: WindowManager,
        delegate: ReadingSearchView,
        displayMoreButton: Boolean,
    ): Pair<RecyclerView, ReadingSearchResultHorizontalRelatedItemsEpoxyController> {
        // Creates the horizontal related-items list; it is built once per registry key and then
        // reused by binds.
        val relatedItemsRecyclerView = RecyclerView(context)
        relatedItemsRecyclerView.isNestedScrollingEnabled = false
        relatedItemsRecyclerView.isFocusable = false

        // The usable window's right edge serves as the screen width for sizing item images.
        val bounds = windowManager.getUsableWindowBounds()

        // Image size is twice the width in dp, minus 120, divided by 7. If the width comes to
        // 360dp, (720 - 120) / 7 gives about 85.7dp.
        val imageSizeDp: Float = ((2 * DpConverter.pxToDp(context, bounds.right)) - (20 * 6)) / 7f
        // The nested controller holds the delegate weakly, like this one.
        val relatedItemsRecyclerViewEpoxyController =
            ReadingSearchResultHorizontalRelatedItemsEpoxyController(
                imageSizeDp = imageSizeDp,
                wDelegate = WeakReference(delegate),
                displayMoreButton = displayMoreButton,
            )
        // The list scrolls horizontally in layout order, with 15dp spacing at the edges and
        // between items.
        relatedItemsRecyclerView.setAdapter(relatedItemsRecyclerViewEpoxyController.adapter)
        relatedItemsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        relatedItemsRecyclerView.addItemDecoration(
            LinearSpacingDecoration(
                context,
                edgeSpacingDp = 15,
                spacingDp = 15,
            )
        )

        return relatedItemsRecyclerView to relatedItemsRecyclerViewEpoxyController
    }

    /**
     * Static so it can be called with the outer controller passed in explicitly; it reaches that
     * controller's private registry and factory.
     */
    companion object {
        /**
         * Binds the related items block: the RecyclerView and controller registered under key
         * (made on first bind) are moved into the holder's frame and given the items.
         */
        @JvmStatic
        fun bindRelatedItemsSection(
            controller: ReadingSearchResultEpoxyController,
            key: String,
            context: Context,
            windowManager: WindowManager,
            view: ReadingSearchView,
            compact: Boolean,
            items: List<MallItemDTO>,
            model: RecyclerViewFoundationLayoutBindingModel,
            holder: DataBindingEpoxyModel.DataBindingHolder,
            position: Int,
        ) {
            // Looks up the pair for the key, creating it on first bind. The compact flag becomes
            // the nested controller's more-button flag. The pair is registered again on every
            // call.
            val pair = controller.relatedItemsRecyclerViewEpoxyControllerStore.find(key)
                ?: controller.createRecyclerViewAndController(context, windowManager, view, compact)
            // An Android View may have only one parent, so the RecyclerView is detached before
            // addView puts it into this holder's frame. Otherwise adding it while it still sits in
            // an earlier frame would throw.
            val (recyclerView, nestedController) = pair
            // 取得・生成したレコードビュー、コントローラーを登録する
            controller.relatedItemsRecyclerViewEpoxyControllerStore.register(key, recyclerView, nestedController)
            // 親ビューから一旦削除する。
            recyclerView.removeFromParent()

            // 再度追加する
            (holder.dataBinding as SingleFrameBinding2).frameLayout
                .addView(recyclerView)
            // The handler holds the contents of the build that made it, so each bind pushes the
            // latest data to the nested controller.
            (nestedController as ReadingSearchResultHorizontalRelatedItemsEpoxyController).setData(items)
        }
    }
}
