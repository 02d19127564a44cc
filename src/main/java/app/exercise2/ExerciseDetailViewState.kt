package app.exercise2

import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.exercise.ExerciseDTO
import jp.miratia.dto.exercise.ExerciseDetailDTO

/**
 * 運動詳細画面のViewState
 * @param exerciseDTO 渡された運動情報
 * @param exerciseDetailDTO 運動詳細情報
 * @param loadingViewState ローディング表示の状態
 * @param pressBookmarkChange ブックマーク変更のリスト
 */
data class ExerciseDetailViewState(
    val exerciseDTO: ExerciseDTO,
    val exerciseDetailDTO: ExerciseDetailDTO? = null,
    val loadingViewState: LoadingViewState = LoadingViewState(),
    val pressBookmarkChange: List<BookmarkEvent.PressEvent> = listOf(),
)
