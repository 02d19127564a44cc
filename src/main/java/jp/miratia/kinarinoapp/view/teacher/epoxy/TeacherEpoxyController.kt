/*
 * Builds the teacher screen's list: a full-width header bound to the fixed header view state, then
 * one full-span row per movie content, taken from all loaded teacher DTOs in order. The
 * infinite-scrolling base class passes the loaded elements and the bookmark change events into
 * buildContentModels. Each row looks up its bookmark state in those events, and clicks go to the
 * weakly held TeacherView with that same state. If the view has already been collected, nothing is
 * built.
 */
package jp.miratia.kinarinoapp.view.teacher.epoxy

import app.common2.getOrNull
import app.ui.item.FullSpanModel
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.moviecontent.TeacherDTO
import jp.miratia.kinarinoapp.TeacherHeaderBindingModel
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findMovieContentState
import jp.miratia.kinarinoapp.view.teacher.TeacherView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.teacher.TeacherHeaderViewState

/**
 * 講師ヘッダーと講師の動画コンテンツ一覧をEpoxyで表示するController。
 */
class TeacherEpoxyController(
    private val teacherHeaderViewState: TeacherHeaderViewState,
    private val wTeacherViewDelegate: WeakReference<TeacherView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<Any, BookmarkEvent>(wBottomLoadingViewDelegate) {

    /**
     * Must be assigned before the first build; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var teacherHeaderBindingModel: TeacherHeaderBindingModel

    override fun buildContentModels(elements: List<Any>, changes: List<BookmarkEvent>) {
        // When the view is gone the method returns before adding anything, so even the header is
        // left out of that build.
        val teacherView = wTeacherViewDelegate.getOrNull() ?: return

        // ヘッダーは常に全カラム幅で表示する
        teacherHeaderBindingModel.teacherHeaderViewState(teacherHeaderViewState)
            .texts(teacherHeaderViewState.teacher.introduction)
            .delegate(teacherView)
            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            .addTo(this)

        // The base class is typed on Any, so every element must really be a TeacherDTO; the
        // contents of all teachers are joined in list order.
        @Suppress("UNCHECKED_CAST")
        val data = (elements as List<TeacherDTO>).flatMap { dto -> dto.movieContents }

        for (movieContent in data) {
            val content = movieContent.content
            val catalyst = movieContent.catalyst
            // The same resolved bookmark state is drawn on the row and passed on in the click, so
            // both agree.
            val stateEvent = changes.findMovieContentState(content)

            FullSpanModel()
                .setMovieContent(content)
                .setViewState(
                    ReadingListElementViewState.Normal(
                        ReadingListElementViewState.ContentState.MovieContentState(
                            content
                        )
                    )
                )
                .setBookmarkViewState(stateEvent)
                .setDelegate(teacherView)
                .setClickAction {
                    // Content and catalyst are captured per row, so each click reports its own
                    // item.
                    teacherView.onItemClicked(content, stateEvent, catalyst)
                }
                .id(content.id)
                .addTo(this)
        }

    }

}
