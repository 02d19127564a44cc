/*
 * Turns an EventViewState into the event screen's Epoxy list: an optional header, then, when event
 * detail is present, a share bar, body text and images, owner comment, note, detail info, map, a
 * second share bar, links and related presses, and last a bottom loading row. Context and
 * delegates are held weakly and resolved at the start of each build, and if any is gone the build
 * adds no models. Fixed sections reuse the lateinit model fields, while repeated items get fresh
 * models whose id is the count of models added so far. The map row hands its setup to
 * MapSetupCallback, which records the created MapView in mapView.
 */
package jp.miratia.kinarinoapp.view.event.epoxy

import android.content.Context
import com.google.android.gms.maps.MapView
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.component.core.util.loadingview.isLoading
import jp.miratia.dto.event.EventDetailDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.FilledWidthAspectRatioImageViewBindingModel as BodyImageModel
import jp.miratia.kinarinoapp.DecoratableFontWeightTextBindingModel as BodyTextModel
import jp.miratia.kinarinoapp.EventCalendarShareModel
import jp.miratia.kinarinoapp.EventCaptionListElementModel as EventCaptionModel
import jp.miratia.kinarinoapp.EventDetailInfoModel
import jp.miratia.kinarinoapp.EventHeaderModel
import jp.miratia.kinarinoapp.EventMapModel
import jp.miratia.kinarinoapp.EventNoteModel
import jp.miratia.kinarinoapp.EventOwnerCommentModel
import jp.miratia.kinarinoapp.EventSeparatorModel
import jp.miratia.kinarinoapp.LinkWithImageListElementBindingModel as LinkModel
import jp.miratia.kinarinoapp.PressItemModel
import app.common2.unwrap as resolve
import jp.miratia.kinarinoapp.view.event.EventDelegate
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import state.EventViewState
import app.loading.LoadingModel

/**
 * Receives the whole screen state on each build; the weak references let the context, delegate and
 * retry listener be collected while the controller still exists.
 */
class EventEpoxyController(
    private val wContext: WeakReference<Context>,
    private val wDelegate: WeakReference<EventDelegate>,
    private val wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : FilteringDuplicatesTypedEpoxyController<EventViewState>()
{
    // view models
    lateinit var headerModel: EventHeaderModel
    /**
     * These lateinit models, like headerModel above, must be assigned before a buildModels call
     * reaches them, or reading one throws UninitializedPropertyAccessException.
     */
    lateinit var separatorModel: EventSeparatorModel
    lateinit var detailCaptionModel: EventCaptionModel
    lateinit var pressesCaptionModel: EventCaptionModel
    lateinit var loadingModel: LoadingModel
    lateinit var headerAddingCalendarAndShareModel: EventCalendarShareModel
    /**
     * Shared with MapSetupCallback: null until a bound map row's MapView is captured, after which
     * later binds skip map setup.
     */
    internal var mapView: MapView? = null
    lateinit var mapModel: EventMapModel
    lateinit var footerAddingCalendarAndShareModel: EventCalendarShareModel
    lateinit var linkCaptionModel: EventCaptionModel
    lateinit var detailInfoModel: EventDetailInfoModel
    lateinit var ownerCommentModel: EventOwnerCommentModel
    lateinit var noteModel: EventNoteModel

    /**
     * Sections are added in a fixed order, and a null or empty part skips only its own section.
     * The bookmark lookup takes the last change whose press id matches, so with two changes
     * recorded for press 7 the later one's state wins; with no match it falls back to
     * BookmarkViewState(dto). The loading row at the end is added only while the state is loading
     * or failed.
     */
    override fun buildModels(viewState: EventViewState)
    {
        // 参照を解決
        val context = wContext.resolve() ?: return
        // A null from any of these resolves ends the build with nothing added.
        val delegate = wDelegate.resolve() ?: return
        val bottomLoadingViewDelegate = wBottomLoadingViewDelegate.resolve() ?: return

        // bookmark state lookup
        val bookmark = { dto: PressListItemDTO ->
            viewState.bookmarkChanges().lastOrNull { change -> change.press().id == dto.id }?.state() ?: BookmarkViewState(dto)
        }

        // list item
        viewState.eventItem()?.let { item ->
            headerModel
                .onBind(HeaderLabelsBinder(item, this, context))
                .onUnbind(HeaderLabelsClearer)
                .item(item)
                .addTo(this)
        }

        // event detail
        viewState.eventDetail()?.let { eventDetail ->
            // 本文内ヘッダー
            headerAddingCalendarAndShareModel.title("本文内ヘッダー").delegate(delegate).addTo(this)

            // 本文部分を追加
            if (eventDetail.bodyParts.isNotEmpty()) {
                // The separator is added whenever there is at least one part, even if every part
                // is Undefined and shows nothing.
                separatorModel.addTo(this)

                // 本文を追加
                eventDetail.bodyParts.withIndex().forEach { (_, part) ->
                    when (part) {
                        is EventDetailDTO.BodyPart.BodyText -> {
                            // The id is the number of models added before this one, so with the
                            // header, share bar and separator already added, the first body text
                            // gets id 3.
                            BodyTextModel()
                                .id(modelCountBuiltSoFar)
                                .texts(part.texts)
                                .addTo(this)
                        }
                        is EventDetailDTO.BodyPart.BodyImage -> {
                            BodyImageModel()
                                .id(modelCountBuiltSoFar)
                                .image(part)
                                .addTo(this)
                        }
                        // A part of an unknown type has nothing to show.
                        EventDetailDTO.BodyPart.Undefined -> Unit
                    }
                }
            }

            // オーナーコメント
            if (eventDetail.ownerComment.isNotEmpty()) {
                ownerCommentModel
                    .comments(eventDetail.ownerComment)
                    .addTo(this)
            }

            // ノート
            noteModel.addTo(this)

            // イベント詳細
            if (eventDetail.detailInfo.isNotEmpty()) {
                // 詳細キャプション
                detailCaptionModel
                    .text("イベント詳細")
                    .addTo(this)

                // 詳細文章
                detailInfoModel
                    .info(eventDetail.detailInfo)
                    .addTo(this)
            }

            // マップ
            eventDetail.map?.let { map ->
                // 地図アイテム
                mapModel
                    .state(viewState.mapState())
                    .map(map)
                    .delegate(delegate)
                    .setup(MapSetupCallback(map, this, delegate, viewState, bookmark))
                    .addTo(this)
            }

            // 本文内フッター
            footerAddingCalendarAndShareModel.title("本文内フッター").delegate(delegate).addTo(this)

            // 関連リンク
            if (eventDetail.links.isNotEmpty()) {
                // The caption appears only with at least one link, and each link model gets a
                // position-based id the same way as the body parts.
                linkCaptionModel
                    .text("関連リンク")
                    .addTo(this)

                // 各リンク項目
                eventDetail.links.forEach { link ->
                    LinkModel()
                        .id(modelCountBuiltSoFar)
                        .delegate(delegate)
                        .link(link)
                        .addTo(this)
                }
            }

            // 関連プレス
            if (eventDetail.presses.isNotEmpty()) {
                // Each press takes its bookmark from the lookup above, so the latest recorded
                // change for that press overrides the default built from the DTO.
                pressesCaptionModel
                    .text("近くのお出かけ情報・関連記事")
                    .addTo(this)

                // 各プレス項目
                eventDetail.presses.forEach { itemDto ->
                    PressItemModel()
                        .state(ReadingListElementViewState.Normal(ReadingListElementViewState.ContentState.PressState(itemDto)))
                        .delegate(delegate)
                        .bookmark(bookmark(itemDto))
                        .clickDelegate(delegate)
                        .id(modelCountBuiltSoFar)
                        .addTo(this)
                }
            }
        }

        // フッター部分ロード中
        loadingModel
            .loadingViewState(viewState.loadingState())
            .delegate(bottomLoadingViewDelegate)
            .addIf(viewState.loadingState().isLoading() || viewState.loadingState().isFailed(), this)
    }
}
