/*
 * Drives an exercise detail screen: it switches the exercise between done and undone, and it
 * bookmarks or unbookmarks press articles shown as reading content. Results are not returned to
 * callers but posted on event buses. Every action starts on a Main-dispatched scope tied to one
 * Job, which onCleared cancels. Each network call runs in a child launched inside supervisorScope
 * with its own CoroutineExceptionHandler. A Conflict or Gone error is turned into the same events
 * as success, and any other error shows a message on the weakly held view.
 */
package jp.miratia.kinarinoapp.viewmodel.exercise.detail

import app.bookmark.BookmarkActions
import app.exercise3.ExerciseState as ExerciseCommentEvent
import exercise.ExerciseRepository
import app.exercise2.ExerciseDetailViewState
import mypocket.MagazineRepository
import app.pocket.PocketPromotionHelper
import app.common2.WeakReferenceUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.component.core.util.ErrorResponseCode
import jp.miratia.dto.bookmark.BookmarkDTO
import jp.miratia.dto.exercise.ExerciseDoneDTO
import jp.miratia.dto.exercise.ExerciseUnDoneDTO
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.MyPocketListUpdateEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseCommentEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseDoneEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseState
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import jp.miratia.kinarinoapp.service.webapi.WebAPIClient
import jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import jp.miratia.repository.pocket.PocketPromotionModalWebAPI
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ExerciseDetailViewModel(
    private val wDelegate: WeakReference<ExerciseMessageView>,
    private val myPocketRepository: MagazineRepository,
    private val exerciseRepository: ExerciseRepository,
): ViewModel() {

    /**
     * Parent of every coroutine started through scope, so cancelling it stops all pending requests
     * at once.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Resolved on each access, so it may become null once the view is gone, and every showMessage
     * call is then skipped through the safe call.
     */
    private val view: ExerciseMessageView?
        get() = WeakReferenceUtil.get(wDelegate)
    /**
     * Prefix of the analytics action_page value, giving for example "ととのえごと_詳細_<article title>".
     */
    private val pageName = "ととのえごと_詳細"

    // A Gone response carries the current state of the exercise in its body
    private val undoneErrorHandler = CoroutineExceptionHandler { _, t ->
        val code = (t as? HttpException)?.code()
        // Any throwable that is not an HttpException yields a null code and also ends up here with
        // the generic message.
        if (code != ErrorResponseCode.Gone.code) {
            view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
            return@CoroutineExceptionHandler
        }
        // The cast holds because only an HttpException can produce a code equal to Gone. A missing
        // body or one Moshi parses to null falls through to the generic message.
        val message = (t as HttpException).response()?.errorBody()?.string()
            ?.let { MoshiHolder.moshi.adapter(ExerciseUnDoneDTO::class.java).fromJson(it) }
            ?: kotlin.run {
                view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                return@CoroutineExceptionHandler
            }

        postUndoneEvent(message)
    }

    /**
     * Shared by the success path and the Gone handler, so the screen sees the same events
     * whichever way the server reports the undone state.
     */
    private fun postUndoneEvent(message: ExerciseUnDoneDTO) {
        ExerciseDoneEventBusHolder.exerciseBus.post(
            ExerciseState.Exercise(message.id, message.isDone)
        )
        ExerciseCommentEventBusHolder.bus.post(ExerciseCommentEvent.Empty)
    }

    fun toggleBookmark(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ) {
        // The branch relies on the caller's view state rather than asking the server first, and
        // analytics are recorded only when adding.
        if (bookmarkViewState.isBookmarked) {
            unbookmark(readingViewState)
        } else {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    action = "お気に入り追加(記事)",
                    data = mapOf(
                        "action_page" to "${pageName}_${readingViewState.title}",
                        "a.action" to "お気に入り追加(記事)"
                    )
                )
            )
            bookmark(readingViewState)
        }
    }

    private fun unbookmark(readingViewState: ReadingListElementViewState) {
        // Content that is not a press item returns without any request or event.
        val press = (readingViewState.content as? ReadingListElementViewState.ContentState.PressState)?.press ?: return

        scope.launch {
            // Without supervisorScope, the handler on the child launch would not be consulted and
            // the failure would cancel job, so later launches on scope would not run.
            supervisorScope {
                launch(createUnbookmarkExceptionHandler(press)) {
                    val bookmarkDTO = BookmarkActions.fetchPressBookmarkDetail(
                        press.id,
                        press.isSalon
                    )

                    unbookmarkEvent(bookmarkDTO, press)
                }
            }
        }
    }

    /**
     * Not suspending, so the Gone handler can call it directly, unlike bookmarkEvent.
     */
    private fun unbookmarkEvent(
        bookmark: BookmarkDTO,
        press: PressDTO
    ) {
        val viewState = BookmarkViewState(bookmark)
        BookmarkEventBusHolder.pressBus.post(
            BookmarkEvent.PressEvent(
                pressDTO = press,
                bookmarkViewState = viewState
            )
        )
        // After the bookmark event, hides the add-to-pocket button and then asks the pocket list
        // to refresh.
        AddMyPocketContentButtonEventBusHolder.getBus().post(AddMyPocketContentButtonEventBusHolder.Event.Hide)
        MyPocketListUpdateEventBusHolder.getMyPocketListUpdateBus().post(Unit)
    }

    // A Conflict response carries the current bookmark state in its body
    private fun createBookmarkExceptionHandler(press: PressDTO) = CoroutineExceptionHandler { _, t ->
        val code = (t as? HttpException)?.code()
        if (code != ErrorResponseCode.Conflict.code) {
            view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
            return@CoroutineExceptionHandler
        }
        val message = (t as HttpException).response()?.errorBody()?.string()
            ?.let { MoshiHolder.moshi.adapter(BookmarkDTO::class.java).fromJson(it) }
            ?: kotlin.run {
                view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                return@CoroutineExceptionHandler
            }

        // The handler itself cannot suspend, so it launches a new coroutine on scope to run the
        // suspending bookmarkEvent.
        scope.launch {
            bookmarkEvent(message, press)
        }
    }

    // A Gone response carries the current bookmark state in its body
    private fun createUnbookmarkExceptionHandler(press: PressDTO) = CoroutineExceptionHandler { _, t ->
        val code = (t as? HttpException)?.code()
        if (code != ErrorResponseCode.Gone.code) {
            view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
            return@CoroutineExceptionHandler
        }
        val message = (t as HttpException).response()?.errorBody()?.string()
            ?.let { MoshiHolder.moshi.adapter(BookmarkDTO::class.java).fromJson(it) }
            ?: kotlin.run {
                view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                return@CoroutineExceptionHandler
            }

        unbookmarkEvent(message, press)
    }

    private fun bookmark(readingViewState: ReadingListElementViewState) {
        val press = (readingViewState.content as? ReadingListElementViewState.ContentState.PressState)?.press ?: return

        scope.launch {
            supervisorScope {
                launch(createBookmarkExceptionHandler(press)) {
                    // The returned DTO becomes the new bookmark view state posted to the press
                    // bus.
                    val bookmarkDTO = BookmarkActions.fetchPressBookmarkState(
                        press.id,
                        press.isSalon
                    )

                    bookmarkEvent(bookmarkDTO, press)
                }
            }
        }
    }

    /**
     * Posts the bookmark state first, then waits for the pocket promotion lookup before handing
     * both the state and the promotion to PocketPromotionHelper.
     */
    private suspend fun bookmarkEvent(bookmarkDTO: BookmarkDTO, press: PressDTO) {

        val viewState = BookmarkViewState(bookmarkDTO)
        BookmarkEventBusHolder.pressBus.post(
            BookmarkEvent.PressEvent(
                pressDTO = press,
                bookmarkViewState = viewState
            )
        )

        val promotePocketDTO = getPromotePocketDTO(press.id)
        PocketPromotionHelper.addPressAfterPromotion(promotePocketDTO to viewState, press)

    }

    /**
     * Runs on IO. It returns a default PromotePocketDTO when no pocket is registered or when the
     * request throws, so a failed promotion lookup does not stop the bookmark flow.
     */
    private suspend fun getPromotePocketDTO(pressId: Int) = withContext(Dispatchers.IO) {
        var promotePocket = PromotePocketDTO()

        if (!myPocketRepository.isMyPocketRegistered()) {
            return@withContext promotePocket
        }

        try {
            promotePocket = WebAPIClient.retrofit.create(
                PocketPromotionModalWebAPI.Request::class.java
            ).promotePocketAsync(pressId)
        } catch (e: Exception) {
        }

        promotePocket
    }

    /**
     * isDone is read once when the button is clicked: true sends markUndone, false sends markDone,
     * and the result goes to the matching post function.
     */
    fun onClickDoneButton(exerciseDetailViewState: ExerciseDetailViewState) {
        scope.launch {
            if (exerciseDetailViewState.exerciseDTO.isDone) {
                supervisorScope {
                    launch(undoneErrorHandler) {
                        val message = exerciseRepository.markUndone(exerciseDetailViewState.exerciseDTO.id)
                        postUndoneEvent(message)
                    }
                }
            } else {
                supervisorScope {
                    // Although declared further down, doneErrorHandler is set during construction,
                    // before any click can reach this line.
                    launch(doneErrorHandler) {
                        val message = exerciseRepository.markDone(exerciseDetailViewState.exerciseDTO.id)
                        postDoneEvent(message)
                    }
                }
            }
        }
    }

    // A Conflict response carries the current state of the exercise in its body
    private val doneErrorHandler = CoroutineExceptionHandler { _, t ->
        val code = (t as? HttpException)?.code()
        // Mirrors undoneErrorHandler but accepts Conflict, and any non-HTTP failure also takes
        // this message branch.
        if (code != ErrorResponseCode.Conflict.code) {
            view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
            return@CoroutineExceptionHandler
        }
        // A null or unparseable body is reported as a communication error rather than as a state
        // change.
        val message = (t as HttpException).response()?.errorBody()?.string()
            ?.let { MoshiHolder.moshi.adapter(ExerciseDoneDTO::class.java).fromJson(it) }
            ?: kotlin.run {
                view?.showMessage("通信エラーが発生しました。\n通信状態の良い場所で再度お試しください。")
                return@CoroutineExceptionHandler
            }

        postDoneEvent(message)
    }

    /**
     * Unlike postUndoneEvent, this sends Show carrying the done DTO to the comment bus instead of
     * Empty.
     */
    private fun postDoneEvent(message: ExerciseDoneDTO) {
        ExerciseDoneEventBusHolder.exerciseBus.post(
            ExerciseState.Exercise(message.id, message.isDone)
        )
        ExerciseCommentEventBusHolder.bus.post(ExerciseCommentEvent.Show(message))
    }

    fun addBookmarkWithLogin(
        readingViewState: ReadingListElementViewState,
        bookmarkViewState: BookmarkViewState,
    ): Boolean {
        // Only the analytics event depends on the current state; the bookmark request below is
        // sent even when the item is already bookmarked.
        if (!bookmarkViewState.isBookmarked) {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    action = "お気に入り追加(記事)_ロングタップ",
                    data = mapOf(
                        "action_page" to "${pageName}_${readingViewState.title}",
                        "a.action" to "お気に入り追加(記事)_ロングタップ"
                    )
                )
            )
        }
        bookmark(readingViewState)
        // Always true because the request is asynchronous and its outcome arrives later through
        // the event buses.
        return true
    }

    override fun onCleared() {
        // Cancels all in-flight requests so that no handler posts events or touches the view after
        // clearing, and any later launch on scope does not run.
        job.cancel()
        super.onCleared()
    }

    class ExerciseDetailViewModelFactory(
        private val wDelegate: WeakReference<ExerciseMessageView>,
        private val myPocketRepository: MagazineRepository,
        private val exerciseRepository: ExerciseRepository,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds an ExerciseDetailViewModel from the three stored
         * dependencies, so the unchecked cast relies on callers asking for that class.
         */
        override fun <T: ViewModel> create(modelClass: Class<T>): T = ExerciseDetailViewModel(
            wDelegate,
            myPocketRepository,
            exerciseRepository,
        ) as T
    }
}
