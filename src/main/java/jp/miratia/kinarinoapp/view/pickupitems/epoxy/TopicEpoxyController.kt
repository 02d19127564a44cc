/*
 * Builds a topic screen as the content of an infinite-scrolling list: an optional topic header,
 * then every footer entry of every loaded TopicDetailDTO, in order. Each footer entry becomes a
 * mall item row, a section header or a full-width topic content row, chosen by its type. Mall item
 * bookmark flags come from the bookmark changes passed in. The header model is not created here,
 * so topicDetailBindingModel must be set from outside before any build that shows the header.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy

import bookmark.ItemBookmarkButtonDelegate
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.kinarinoapp.MallItemModel
import jp.miratia.kinarinoapp.TopicContentModel
import jp.miratia.kinarinoapp.TopicDetailModel
import jp.miratia.kinarinoapp.extension.addSectionHeader
import jp.miratia.kinarinoapp.extension.resolve
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkChangeEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isBookmarked
import jp.miratia.kinarinoapp.service.webapi.dto.topic.TopicDetailDTO
import jp.miratia.kinarinoapp.view.topic.TopicDelegate
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import xe.MallItemWrapper
import java.lang.ref.WeakReference

class TopicEpoxyController(
    private val wDelegate: WeakReference<TopicDelegate>,
    private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.Delegate>,
    private val topic: TopicDTO?
) : InfiniteScrollingEpoxyController<TopicDetailDTO, Any?>(
    wBottomLoadingViewDelegate = wBottomLoadingViewDelegate
) {

    override fun buildContentModels(
        dtoList: List<TopicDetailDTO>, changes: List<BookmarkChangeEvent.BookmarkChange>
    ) {
        // Nothing is built when either weakly held delegate no longer resolves.
        val delegate = wDelegate.resolve() ?: return
        val itemBookmarkButtonDelegate = wItemBookmarkButtonDelegate.resolve() ?: return

        // The constructor topic wins; otherwise the first DTO's topic is used, and the isNotEmpty
        // check makes first() safe here. With no topic and no DTOs, no header is added.
        if (topic != null || dtoList.isNotEmpty()) {
            topicDetailBindingModel
                .topic(topic ?: dtoList.first().topic)
                .spanSizeOverride(HeaderFullSpanLookup)
                .addTo(this)
        }

        // Flattening keeps DTO order, so the second DTO's entries follow all of the first's.
        val footerContents = dtoList.flatMap { it.footerContents }
        footerContents.forEach { footerContent ->
            when (footerContent) {
                is TopicDetailDTO.FooterContent.Item -> {
                    // The flag comes from the change events and is written into a copy of the DTO,
                    // so the row shows bookmarks toggled after loading without altering the loaded
                    // DTO.
                    val bookmarkFlag = changes.isBookmarked(footerContent.mallItemDTO)
                    MallItemWrapper(
                        footerContent.mallItemDTO.copy(isBookmarked = bookmarkFlag)
                    ).also { mallItem ->
                        MallItemModel()
                            .mallItem(mallItem)
                            .id(footerContent.mallItemDTO.id)
                            .delegate(delegate)
                            .bookmarkButtonDelegate(itemBookmarkButtonDelegate)
                            .showDivider(true)
                            .addTo(this)
                    }
                }

                is TopicDetailDTO.FooterContent.Section -> {
                    addSectionHeader(footerContent.title, modelCountBuiltSoFar)
                }

                is TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO -> {
                    TopicContentModel()
                        .content(footerContent.content)
                        .analyticsParameters(footerContent.analyticsParameters)
                        .id(modelCountBuiltSoFar)
                        .spanSizeOverride(ContentFullSpanLookup)
                        .delegate(delegate)
                        .addTo(this)
                }
            }
        }
    }

    /**
     * buildContentModels reads this without a check whenever a header is due, so a build that
     * reaches it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var topicDetailBindingModel: TopicDetailModel
}
