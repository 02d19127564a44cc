/*
 * Drives an exercise detail screen as a reactor that turns incoming BookmarkState actions into
 * lists of mutations, folds each mutation into an immutable ExerciseDetailViewState, and sends
 * toast navigation out as a side effect. A NoOp action starts the load: it first marks loading,
 * then fetches the detail by the current exercise id, submits an analytics state when the detail
 * arrives, and maps success, not-found and other failures to different mutation lists. Bookmark
 * presses and done-button changes map straight to single mutations. processEffect sends only
 * Navigate mutations outward, while reduce builds a new state for the others and leaves Navigate
 * as a no-op on state.
 */
package app.exercise

import io.reactivex.rxjava3.core.Observable
import app.common2.applySchedulers
import app.exercise2.ExerciseDetailViewState
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.exercise.ExerciseDetailDTO
import jp.miratia.kinarinoapp.service.analytics.StateSender
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.webapi.ExercisesWebAPI
import mvi.reactor.Reactor
import navigation.ToastNavigation
import retrofit2.HttpException
import ui.state.BookmarkState

/**
 * The action stream is passed to the Reactor base class, and pvAnalytics receives one state
 * submission for each successful detail fetch.
 */
class ExercisePresenter(
    viewState: ExerciseDetailViewState,
    actionStream: Observable<out BookmarkState>,
    private val pvAnalytics: StateSender
) : Reactor<BookmarkState, ExercisePresenter.ExerciseMutation, ExerciseDetailViewState>(
    viewState, actionStream
) {
    /**
     * Each mutation is either folded into state by reduce or, for Navigate only, sent out by
     * processEffect.
     */
    sealed class ExerciseMutation {
        data class SetDTO(val exerciseDetailDTO: ExerciseDetailDTO) : ExerciseMutation()
        data class SetLoadingViewState(val viewState: LoadingViewState) : ExerciseMutation()
        data class AddPressBookmarkStateChange(val press: BookmarkEvent.PressEvent) : ExerciseMutation()
        data class UpdateDoneButtonState(val isDone: Boolean) : ExerciseMutation()
        data class Navigate(val navigation: ToastNavigation) : ExerciseMutation()
    }

    override fun mutate(action: BookmarkState): Observable<List<ExerciseMutation>> {
        return when (action) {
            is BookmarkState.NoOp -> {
                // This list is built as soon as mutate runs, so it copies the loading state as it
                // stands when the NoOp arrives.
                val setLoadingViewState =
                    Observable.just<List<ExerciseMutation>>(
                        listOf(
                            ExerciseMutation.SetLoadingViewState(
                                currentViewState.loadingViewState.copy(
                                    isLoading = true,
                                    isError = false
                                )
                            )
                        )
                    )

                // A new API client is created for each NoOp action.
                val exerciseApi = ExercisesWebAPI()

                val fetchDetail =
                    exerciseApi.fetchDetail(currentViewState.exerciseDTO.id)
                        .doOnNext {
                            // 問題詳細を取得したら、ログ(State送信)する
                            val generalFL = if (currentViewState.exerciseDTO.isDone) "1" else "0"

                            // Kotlin's map plus replaces an existing key, so a general_fl already
                            // in the server parameters is overwritten by the local "1" or "0".
                            val fields = it.catalyst.parameters + ("general_fl" to generalFL)

                            pvAnalytics.submitState(
                                AnalyticsInputImpl.State(it.catalyst.trackState, fields)
                            )
                        }
                        .flatMap {
                            // Clearing the loading flag and setting the DTO travel in one list, so
                            // both reach reduce together.
                            Observable.just<List<ExerciseMutation>>(
                                listOf(
                                    ExerciseMutation.SetLoadingViewState(
                                        currentViewState.loadingViewState.copy(
                                            isLoading = false,
                                            isError = false
                                        )
                                    ),
                                    ExerciseMutation.SetDTO(it)
                                )
                            )
                        }
                        .onErrorResumeNext {
                            // A 404 ends the load quietly, with no error flag, no toast and no
                            // SetDTO, so the previous DTO stays in state. Any other error,
                            // including one thrown inside the analytics doOnNext above, sets
                            // isError and shows a toast.
                            if (it is HttpException &&
                                ErrorResponseCode.NotFound.code == it.code()
                            ) {
                                Observable.just<List<ExerciseMutation>>(
                                    listOf(
                                        ExerciseMutation.SetLoadingViewState(
                                            currentViewState.loadingViewState.copy(
                                                isLoading = false,
                                                isError = false
                                            )
                                        )
                                    )
                                )
                            } else {
                                Observable.just<List<ExerciseMutation>>(
                                    listOf(
                                        ExerciseMutation.SetLoadingViewState(
                                            currentViewState.loadingViewState.copy(
                                                isLoading = false,
                                                isError = true
                                            )
                                        ),
                                        ExerciseMutation.Navigate(
                                            ToastNavigation.ShowToast("失敗しました。時間を置いてもう一度実行してください。")
                                        )
                                    )
                                )
                            }
                        }


                // concat subscribes to the fetch only after the loading list has been emitted, so
                // the spinner state always comes before any result or error state.
                return Observable.concat(
                    setLoadingViewState,
                    fetchDetail.applySchedulers()
                )
            }
            is BookmarkState.ChangePressBookmarkState ->
                Observable.just(listOf(ExerciseMutation.AddPressBookmarkStateChange(action.press)))
            is BookmarkState.ChangeDoneButtonState ->
                Observable.just(listOf(ExerciseMutation.UpdateDoneButtonState(action.isDone)))
        }
    }

    /**
     * Only Navigate yields an effect, and every other mutation returns an empty stream.
     */
    override fun processEffect(mutation: ExerciseMutation): Observable<ToastNavigation> {
        return when (mutation) {
            is ExerciseMutation.Navigate ->
                Observable.just(mutation.navigation)
            else -> Observable.empty()
        }
    }

    override fun reduce(
        viewState: ExerciseDetailViewState,
        mutation: ExerciseMutation
    ): ExerciseDetailViewState {
        return when (mutation) {
            is ExerciseMutation.SetDTO -> {
                viewState.copy(
                    exerciseDetailDTO = mutation.exerciseDetailDTO
                )
            }
            is ExerciseMutation.SetLoadingViewState -> viewState.copy(loadingViewState = mutation.viewState)
            is ExerciseMutation.Navigate -> viewState
            is ExerciseMutation.AddPressBookmarkStateChange -> {
                // Reads the reactor's current state rather than the given one
                val pressBookmarks = this.currentViewState.pressBookmarkChange.toMutableList()
                // The append goes into a fresh mutable copy, so the list held by the earlier state
                // is not changed. For example, a list of two presses becomes a new list of three.
                pressBookmarks.add(mutation.press)

                viewState.copy(
                    pressBookmarkChange = pressBookmarks
                )
            }
            is ExerciseMutation.UpdateDoneButtonState -> {
                // Only isDone is replaced, and the rest of the exercise DTO is carried over
                // unchanged.
                viewState.copy(
                    exerciseDTO = this.currentViewState.exerciseDTO.copy(
                        isDone = mutation.isDone
                    )
                )
            }
        }
    }
}
