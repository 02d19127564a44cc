/*
 * Builds the Epoxy model list for a topic screen on top of an infinite-scrolling controller. On
 * every rebuild, buildContentModels receives the loaded TopicDetailDTO pages and the BookmarkEvent
 * changes. It adds a full-width header, then each page's body parts and footer contents in order.
 * Body parts become link, caption, image, text or item models, and item rows get their bookmark
 * flag recomputed from the changes rather than taken from the DTO as loaded. Most models take
 * their id from modelCountBuiltSoFar, so ids depend on position and stay stable only while the
 * models before them keep the same count.
 */
package jp.miratia.kinarinoapp.view.topic.epoxy

import bookmark.ItemBookmarkButtonDelegate
import app.model.cart.ItemListElementViewState
import com.airbnb.epoxy.AutoModel
import app.common2.WeakReferenceUtil
import app.model.content.SectionBodyCaptionViewState
import app.ui.item.EpoxyModelBuilder
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.core.CommonBodyParts
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.topic.TopicDetailDTO
import jp.miratia.kinarinoapp.DividerBindingModel
import jp.miratia.kinarinoapp.ItemDetailSectionBodyImageModel
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SectionBodyLargeCaptionModel
import jp.miratia.kinarinoapp.SectionBodyMediumCaptionModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.TopicBodyLinkModel
import jp.miratia.kinarinoapp.TopicBodyTextBindingModel
import jp.miratia.kinarinoapp.TopicDetailModel
import jp.miratia.kinarinoapp.TopicListElementBindingModel_
import jp.miratia.kinarinoapp.extension.addCaptionModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.isItemBookmarked
import jp.miratia.kinarinoapp.view.topic.TopicActionHandler
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference

class TopicEpoxyController(
    private val wDelegate: WeakReference<TopicActionHandler>,
    private val wItemBookmarkButtonDelegate: WeakReference<ItemBookmarkButtonDelegate>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val topic: TopicDTO?,
) : InfiniteScrollingEpoxyController<TopicDetailDTO, BookmarkEvent>(wBottomLoadingViewDelegate) {

    /**
     * Epoxy assigns this auto model its own id, so the header does not use modelCountBuiltSoFar,
     * but it is added before any body model and so counts toward the ids that follow.
     */
    @AutoModel
    lateinit var topicDetailBindingModel: TopicDetailModel

    override fun buildContentModels(
        dtoList: List<TopicDetailDTO>,
        changes: List<BookmarkEvent>,
    ) {
        // An empty list adds no models at all, not even the header, and this check also guarantees
        // that dtoList.first() below has an element.
        if (dtoList.isEmpty()) {
            return
        }

        // Both delegates are resolved once per build; if either referent has been cleared, the
        // method returns before adding anything, so no model is built without its handler.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        val itemBookmarkButtonDelegate = WeakReferenceUtil
            .get(wItemBookmarkButtonDelegate) ?: return

        // The topic passed to the constructor wins, and the header falls back to the first page's
        // topic only when that is null.
        topicDetailBindingModel.topic(
            topic ?: dtoList.first().topic
        )
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        for (item in dtoList) {
            // Rich pages are preceded by a gray divider and lay their tiles out two spans wide,
            // while every other type gets no divider.
            val isRich = item.type == TopicDetailDTO.TopicType.Rich

            if (isRich) {
                // Using modelCountBuiltSoFar as the id gives each model the number of models added
                // before it in this build: if five models are already added, this divider gets id
                // 5 and the next model gets 6.
                DividerBindingModel()
                    .setBackground(R.color.gray_lighter)
                    .id(modelCountBuiltSoFar)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .addTo(this)
            }

            item.body.forEach {
                when (it) {
                    is TopicDetailDTO.TopicBodyParts.CommonParts -> {
                        when (val p = it.parts) {
                            is CommonBodyParts.Link -> {
                                TopicBodyLinkModel()
                                    .setDto(p)
                                    .setDelegate(delegate)
                                    .id(modelCountBuiltSoFar)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this)
                            }
                            is CommonBodyParts.Caption -> {
                                val state = SectionBodyCaptionViewState("", p.caption)
                                // Normal captions use the large caption model and Small captions
                                // use the medium one, and both read the same view state.
                                when (p.size) {
                                    CommonBodyParts.Caption.Size.Normal -> {
                                        SectionBodyLargeCaptionModel()
                                            .viewState(state)
                                            .id(modelCountBuiltSoFar)
                                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                            .addTo(this)
                                    }
                                    CommonBodyParts.Caption.Size.Small -> {
                                        SectionBodyMediumCaptionModel()
                                            .setViewState(state)
                                            .addIds(modelCountBuiltSoFar)
                                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                            .addTo(this)
                                    }
                                }
                            }
                            is CommonBodyParts.Image -> {
                                ItemDetailSectionBodyImageModel()
                                    .dto(p)
                                    .delegate(delegate)
                                    .id(modelCountBuiltSoFar)
                                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                                    .addTo(this)
                            }
                        }
                    }
                    is TopicDetailDTO.TopicBodyParts.Text -> {
                        TopicBodyTextBindingModel()
                            .setDto(it)
                            .setDelegate(delegate)
                            .applyIds(modelCountBuiltSoFar)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                    }
                    is TopicDetailDTO.TopicBodyParts.Undefined -> {}
                    is TopicDetailDTO.TopicBodyParts.TopicItems -> {
                        when (it.layout) {
                            TopicDetailDTO.TopicBodyParts.TopicItems.TopicItemsLayout.List -> {
                                // Each item's bookmark flag is recomputed from the accumulated
                                // BookmarkEvent changes and set on a data-class copy of the
                                // content, so the loaded DTO keeps its value and each rebuild
                                // shows the latest toggles.
                                it.contents.forEach { dto ->
                                    val state = ItemListElementViewState(
                                        dto = dto.content.copy(
                                            isBookmarked = isItemBookmarked(changes, dto.content)
                                        ),
                                        catalyst = dto.catalyst,
                                    )

                                    // List rows take the full width
                                    TopicBodyItemEpoxyModel()
                                        .setViewState(state)
                                        .id(modelCountBuiltSoFar)
                                        .setDelegate(delegate)
                                        .setItemBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                                        .setSpanSizeLookup { totalSpanCount, _, _ -> totalSpanCount }
                                        .addTo(this)
                                }
                            }
                            // spanSize is a fixed span count rather than a share of
                            // totalSpanCount, so how many tiles fit in a row depends on the grid's
                            // total span count.
                            TopicDetailDTO.TopicBodyParts.TopicItems.TopicItemsLayout.Tile -> {
                                // Tiles take 2 columns in rich topics and 3 otherwise
                                val spanSize = if (isRich) 2 else 3

                                it.contents.forEach { dto ->
                                    val state = ItemListElementViewState(
                                        dto = dto.content.copy(
                                            isBookmarked = isItemBookmarked(changes, dto.content)
                                        ),
                                        catalyst = dto.catalyst,
                                    )

                                    EpoxyModelBuilder()
                                        .setViewState(state)
                                        .id(modelCountBuiltSoFar)
                                        .setOnClick {
                                            // The click passes state.dto, the copy that carries
                                            // the recomputed bookmark flag, together with the
                                            // item's catalyst.
                                            delegate.onMallItemAction(
                                                state.dto,
                                                dto.catalyst,
                                            )
                                        }
                                        .setBookmarkButtonDelegate(itemBookmarkButtonDelegate)
                                        .spanSizeOverride { _, _, _ -> spanSize }
                                        .showBookmark(true)
                                        .addTo(this)
                                }
                            }
                        }

                        // A 15dp spacer closes every item block, whatever its layout, and is added
                        // even when contents is empty.
                        SpaceModel()
                            .setIdNumbers(modelCountBuiltSoFar)
                            .setHeightDp(15f)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .addTo(this)
                    }
                }
            }

            // A null footerContents is skipped; Undefined body parts and Undefined footer entries
            // add no model and so do not advance modelCountBuiltSoFar.
            item.footerContents?.forEach {
                when (it) {
                    is TopicDetailDTO.FooterContent.Section -> {
                        addCaptionModel(
                            title = it.title,
                            id = modelCountBuiltSoFar,
                        )
                    }
                    is TopicDetailDTO.FooterContent.Undefined -> {}
                    is TopicDetailDTO.FooterContent.TopicWithTrackActionDTO -> {
                        // Footer topic rows pass Integer.MAX_VALUE as maxLines and share the same
                        // topic action delegate as the body models.
                        TopicListElementBindingModel_()
                            .dto(it)
                            .maxLines(Integer.MAX_VALUE)
                            .id(modelCountBuiltSoFar)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                            .delegate(delegate)
                            .addTo(this)
                    }
                }
            }
        }
    }
}
