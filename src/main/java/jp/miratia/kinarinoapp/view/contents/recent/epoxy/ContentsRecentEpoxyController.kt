/*
 * Builds the Epoxy row models for the recent-contents list from every loaded page of recent
 * content. buildContentModels collects the contents of all pages and groups them by section in the
 * order each section first appears. For each group it adds a section header when the section is
 * not null, then one row per content item. The row type depends on the content kind and, for press
 * items, the frame type. Bookmark state for each row is worked out from the Bookmark actions
 * passed in as changes, and all rows share the one view delegate.
 */
package jp.miratia.kinarinoapp.view.contents.recent.epoxy

import app.common2.WeakReferenceUtil
import app.ui.item.ContentsAdLargeElementModel
import app.ui.item.ContentsCommonLargeListElementModel
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.contents.ContentsRecentDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.kinarinoapp.SectionListElementModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMagazineState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findYoutubeContentState
import jp.miratia.kinarinoapp.view.contents.recent.ContentsRecentFragment
import jp.miratia.kinarinoapp.view.contents.recent.RecentContentsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.press.PressLargeElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState

/**
 * Holds the view delegate only weakly, so the controller does not by itself keep that view
 * reachable. The retry-listener reference goes to the infinite-scrolling base class for its bottom
 * loading view.
 */
class ContentsRecentEpoxyController(
    private val wDelegate: WeakReference<RecentContentsView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
    ) : InfiniteScrollingEpoxyController<Any?, Any?>(
        wBottomLoadingViewDelegate = wBottomLoadingViewDelegate
    ) {

    /**
     * Adds one full-width common row. There is 7.5dp of padding only above a group's first item
     * and below its last, so the rows inside a group sit flush. A group with one item gets both
     * paddings.
     */
    private fun addListElement(
        index: Int,
        key: String,
        delegate: RecentContentsView,
        viewState: ReadingListElementViewState.ContentsCommon.Large,
        bookmarkViewState: BookmarkViewState,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        // The same delegate is wired as both the bookmark-button delegate and the list-view
        // delegate.
        ContentsCommonLargeListElementModel()
            .elementViewState(viewState)
            .readingBookmarkButtonDelegate(delegate)
            .bookmarkViewState(bookmarkViewState)
            .readingListViewDelegate(delegate)
            .setBottomPaddingDp(if (isLast) 7.5f else 0.0f)
            .setTopPaddingDp(if (isFirst) 7.5f else 0.0f)
            .setIdText("ContentsRecentListElementBindingModel_${key}_${index}_${viewState.id}")
            .setSpanSizeOverride { totalSpanCount: Int, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Adds the large, ad-style card used for press items with the Large frame type. Its padding is
     * 15dp at a group's ends and 7.5dp between cards.
     */
    private fun addPressAdElement(
        index: Int,
        key: String?,
        delegate: RecentContentsView,
        dto: PressListItemDTO,
        bookmarkViewState: BookmarkViewState,
        readingListViewState: ReadingListElementViewState.ContentsCommon.Large,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        // Wraps the press DTO with its title, cover image (URL plus aspect ratio) and the
        // already-resolved bookmark state.
        val elementViewState = PressLargeElementViewState(
            dto = dto,
            title = dto.title,
            image = ImageDTO(dto.coverUrl, dto.coverAspectRatio),
            bookmarkViewState = bookmarkViewState
        )

        ContentsAdLargeElementModel()
            .setIdText("ContentsRecentListElementBindingModel_${key}_${index}_${elementViewState.dto.id}")
            .setAdViewState(elementViewState)
            .setPressDelegate {
                // A tap sends the common-row view state, not the card's own state, so press cards
                // go through the same reading action as list rows.
                delegate.dispatchReadingAction(readingListViewState, bookmarkViewState)
            }
            .setBottomPaddingDp(if (isLast) 15.0f else 7.5f)
            .setTopPaddingDp(if (isFirst) 15.0f else 7.5f)
            .setSpanSizeOverride { totalSpanCount: Int, _, _ -> totalSpanCount }
            .addTo(this)
    }

    /**
     * Adds a section header. A missing label becomes an empty string, and the model id is the
     * section title.
     */
    private fun addSection(
        section: ContentsRecentDTO.Content.Section
    ) {
        val dto = ReadingsDTO.ReadingDTO.Section(
            labelText = section.labelText ?: "",
            title = section.title
        )
        SectionListElementModel()
            .setSection(dto)
            .id(dto.title)
            .addTo(this)
    }

    /**
     * Returns at once without adding content models if the delegate view has been collected.
     */
    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        val delegate = WeakReferenceUtil.get(
            ref = wDelegate
        ) ?: return
        // Only Bookmark actions are kept from changes; any other change type has no effect on the
        // rows built here.
        val bookmarks = changes.filterIsInstance<ContentsRecentFragment.BookmarkAction.Bookmark>().map { it.element }
        // The cast is unchecked, so every element must be a ContentsRecentDTO page for the loops
        // below to work.
        val dtoList: List<ContentsRecentDTO> = elements as List<ContentsRecentDTO>

        val contents = mutableListOf<ContentsRecentDTO.Content>()
        dtoList.forEach { recent ->
            contents.addAll(recent.contents)
        }

        // Keys may be null for content with no section. mutableMapOf keeps insertion order, so a
        // group appears where its section was first seen, and items with the same section from
        // different pages merge. For example, pages [A1, B1] and [A2] give A: [A1, A2] and then B:
        // [B1].
        val sectionSet = mutableMapOf<
            ContentsRecentDTO.Content.Section?,
            ArrayList<ContentsRecentDTO.Content>
        >()
        contents.forEach { contents ->
            sectionSet.getOrPut(contents.section) {
                ArrayList()
            }.add(contents)
        }

        // Groups with a null section get no header, but their rows are still added.
        sectionSet.forEach { (section, contentsGroup) ->
            // セクションごとの iteration
            if (null != section) {
                addSection(section = section)
            }

            contentsGroup.forEachIndexed { index, contents ->
                val isFirst = contentsGroup.first() == contents
                val isLast = contentsGroup.last() == contents

                when (contents) {
                    is ContentsRecentDTO.Content.Press -> {
                        // The user attribute is searched across all loaded pages by press id. The
                        // first match wins, and it is null when no page has one.
                        val userAttribute = dtoList.flatMap {
                            it.userAttributes.presses
                        }.firstOrNull {
                            it.id == contents.content.id
                        }

                        val dto = contents.content.toListItemDTO(
                            userAttribute = userAttribute
                        )
                        // The bookmark state comes from the collected Bookmark actions and the
                        // DTO. It is then copied with isVisible forced to true, so press rows
                        // always show the bookmark button.
                        val isBookmarked = findPressState(
                            bookmarks = bookmarks,
                            model = dto
                        ).copy(
                            isVisible = true
                        )
                        val elementViewState = ReadingListElementViewState.ContentsCommon.Large(
                            content = ReadingListElementViewState.ContentState.PressState(press = dto)
                        )

                        // Only the Large frame type uses the ad-style card; every other frame type
                        // falls back to the common row.
                        if (contents.frameType == ContentsRecentDTO.Content.FrameType.Large) {
                            addPressAdElement(
                                index = index,
                                key = section?.title,
                                delegate = delegate,
                                dto = dto,
                                bookmarkViewState = isBookmarked,
                                readingListViewState = elementViewState,
                                isFirst = isFirst,
                                isLast = isLast
                            )
                        } else {
                            addListElement(
                                index = index,
                                key = section?.title ?: "",
                                delegate = delegate,
                                viewState = elementViewState,
                                bookmarkViewState = isBookmarked,
                                isFirst = isFirst,
                                isLast = isLast
                            )
                        }
                    }
                    is ContentsRecentDTO.Content.Magazine -> {
                        // Same lookup as for press items, but over the magazine attributes of
                        // every page.
                        val userAttribute = dtoList.flatMap {
                            it.userAttributes.magazines
                        }.firstOrNull {
                            it.id == contents.content.id
                        }

                        val dto = contents.content.toListItemDTO(
                            userAttribute = userAttribute
                        )
                        val elementViewState = ReadingListElementViewState.ContentsCommon.Large(
                            content = ReadingListElementViewState.ContentState.MagazineState(magazine = dto)
                        )
                        // Magazine bookmark state is resolved the same way and forced visible.
                        val isBookmarked = findMagazineState(
                            bookmarks = bookmarks,
                            model = dto
                        ).copy(
                            isVisible = true
                        )
                        addListElement(
                            index = index,
                            key = section?.title ?: "",
                            delegate = delegate,
                            viewState = elementViewState,
                            bookmarkViewState = isBookmarked,
                            isFirst = isFirst,
                            isLast = isLast
                        )
                    }
                    is ContentsRecentDTO.Content.YoutubeContent -> {
                        // Same lookup over the YouTube content attributes of every page.
                        val userAttribute = dtoList.flatMap {
                            it.userAttributes.youtubeContents
                        }.firstOrNull {
                            it.id == contents.content.id
                        }

                        val dto = contents.content.toListItemDTO(
                            userAttribute = userAttribute
                        )
                        val elementViewState = ReadingListElementViewState.ContentsCommon.Large(
                            content = ReadingListElementViewState.ContentState.YoutubeContentState(youtubeContent = dto)
                        )
                        // YouTube bookmark state is resolved the same way and forced visible.
                        val isBookmarked = findYoutubeContentState(
                            bookmarks = bookmarks,
                            model = dto
                        ).copy(
                            isVisible = true
                        )
                        addListElement(
                            index = index,
                            key = section?.title ?: "",
                            delegate = delegate,
                            viewState = elementViewState,
                            bookmarkViewState = isBookmarked,
                            isFirst = isFirst,
                            isLast = isLast
                        )
                    }
                    is ContentsRecentDTO.Content.StoreLetter -> {
                        val elementViewState = ReadingListElementViewState.ContentsCommon.Large(
                            content = ReadingListElementViewState.ContentState.StoreLetterState(storeLetter = contents.content)
                        )
                        // Store letters get a fixed, hidden bookmark state with a zero count, and
                        // none of the bookmark actions are consulted for them.
                        val isBookmarked = BookmarkViewState(
                            isVisible = false,
                            bookmarksCount = 0,
                            isBookmarked = false,
                            existMyPocket = false
                        )
                        addListElement(
                            index = index,
                            key = section?.title ?: "",
                            delegate = delegate,
                            viewState = elementViewState,
                            bookmarkViewState = isBookmarked,
                            isFirst = isFirst,
                            isLast = isLast
                        )
                    }
                    is ContentsRecentDTO.Content.Undefined -> { }
                }
            }
        }
    }
}
