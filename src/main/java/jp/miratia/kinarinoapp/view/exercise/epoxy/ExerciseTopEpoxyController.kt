/*
 * Turns the loaded pages of exercise top data into Epoxy models for an infinitely scrolling list,
 * applying changes made locally. buildContentModels splits the change list into viewed exercises
 * and bookmark events. It builds the calendar, daily exercise and ad press rows only from the
 * first page, then adds the timeline rows of every page in page order. Done flags are recomputed
 * from the viewed exercises with isExerciseDone, and the ad's bookmark state comes from
 * findPressState. Rows at the top take count-based ids, while timeline rows take ids built from
 * their type and content.
 */
package jp.miratia.kinarinoapp.view.exercise.epoxy

import jp.miratia.kinarinoapp.service.eventbus.exercise.isExerciseDone
import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.exercise.ExerciseTopDTO
import jp.miratia.kinarinoapp.ExerciseTopCalendarBindingModel
import jp.miratia.kinarinoapp.ExerciseTopDailyExerciseBindingModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineCaptionModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineExerciseBindingModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineReferenceBindingModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineSolarTermBindingModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineCaptionBoldBindingModel_
import jp.miratia.kinarinoapp.service.eventbus.bookmark.findPressState
import jp.miratia.kinarinoapp.view.exercise.ExerciseNavigator
import jp.miratia.kinarinoapp.view.exercise.ExerciseTopFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import java.lang.ref.WeakReference

class ExerciseTopEpoxyController(
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
    private val exerciseTopDelegate: WeakReference<ExerciseNavigator>
) : InfiniteScrollingEpoxyController<ExerciseTopDTO, ExerciseTopFragment.ElementAction>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<ExerciseTopDTO>, changes: List<ExerciseTopFragment.ElementAction>) {
        // With no pages, first is null and there are no timelines, so nothing is added.
        val first = elements.firstOrNull()

        // navigator may be null after its target is collected. Models are still built and receive
        // the null delegate.
        val navigator = WeakReferenceUtil.get(exerciseTopDelegate)

        // Only Exercise and Bookmark actions are used here, and any other subtype of ElementAction
        // is ignored.
        val viewedExercises = changes.filterIsInstance<ExerciseTopFragment.ElementAction.Exercise>()
            .map { it.element }
        val bookmarkChanges = changes.filterIsInstance<ExerciseTopFragment.ElementAction.Bookmark>()
            .map { it.element }

        // Each of the three rows at the top is added only when the first page carries that field.
        first?.calendar?.let {
            ExerciseTopCalendarBindingModel()
                .calendar(it)
                .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                .id(this.modelCountBuiltSoFar)
                .addTo(this)
        }

        first?.dailyExercise?.let {
            // The done flag from the viewed list replaces the DTO's isDone, so an exercise viewed
            // in this session shows as done before a reload.
            val done = viewedExercises.isExerciseDone(it.exercise)
            ExerciseTopDailyExerciseBindingModel()
                .setDailyExercise(
                    it.copy(exercise = it.exercise.copy(isDone = done))
                )
                .setDelegate(navigator)
                .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                .setIds(this.modelCountBuiltSoFar)
                .addTo(this)
        }

        first?.adPress?.let { ad ->
            val viewState = ReadingListElementViewState.Rich.Medium(
                ReadingListElementViewState.ContentState.PressState(ad),
                emptyMap()
            )

            val bookmarkViewState = bookmarkChanges.findPressState(ad)

            ExerciseTopAdPressBindingModel()
                .viewState(viewState)
                .bookmarkViewState(bookmarkViewState)
                .delegate(navigator)
                .id(this.modelCountBuiltSoFar)
                .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                .addTo(this)
        }

        // flatMap joins the timelines of every page into one sequence. For example, pages holding
        // 3 and 2 entries give 5 rows in page order.
        elements.flatMap { it.timelines }.forEach {
            val content = it.content
            when (content) {
                is ExerciseTopDTO.TimeLine.Content.Caption -> {
                    ExerciseTopTimelineCaptionModel()
                        .setDto(content.dto)
                        .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                        .id("Exercise_Caption_" + content.dto.text)
                        .addTo(this)
                }
                is ExerciseTopDTO.TimeLine.Content.CaptionBold -> {
                    ExerciseTopTimelineCaptionBoldBindingModel_()
                        .dto(content.dto)
                        .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                        .id("Exercise_CaptionBold_" + content.dto.text)
                        .addTo(this)
                }
                is ExerciseTopDTO.TimeLine.Content.Reference -> {
                    ExerciseTopTimelineReferenceBindingModel()
                        .setDto(content.dto)
                        .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                        .id("Exercise_Reference_" + content.dto.text)
                        .addTo(this)
                }
                is ExerciseTopDTO.TimeLine.Content.SolarTerm -> {
                    ExerciseTopTimelineSolarTermBindingModel()
                        .setDto(content.dto)
                        .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                        .id("Exercise_SolarTerm_" + content.dto.solarTerm + "_" + content.dto.text)
                        .addTo(this)
                }
                is ExerciseTopDTO.TimeLine.Content.ExerciseForTimeLine -> {
                    // This done value is recomputed from the viewed list, as for the daily
                    // exercise.
                    val done = viewedExercises.isExerciseDone(content.dto.exercise)
                    // The general_fl parameter added to the catalyst, which replaces any existing
                    // key of that name, is read from the DTO's original isDone and not from done.
                    // For example, if a DTO with isDone false has been viewed, the row shows as
                    // done but general_fl is still "0".
                    ExerciseTopTimelineExerciseBindingModel()
                        .setDto(
                            content.dto.copy(
                                exercise = content.dto.exercise.copy(isDone = done),
                                catalyst = content.dto.catalyst.copy(
                                    parameters = content.dto.catalyst.parameters + ("general_fl" to (if (content.dto.exercise.isDone) "1" else "0"))
                                )
                            )
                        )
                        .setDelegate(navigator)
                        .spanSizeOverride { totalSpanCount, position, itemCount -> totalSpanCount }
                        .id("Exercise_" + content.dto.exercise.id)
                        .addTo(this)
                }
                // Undefined timeline entries add no row.
                ExerciseTopDTO.TimeLine.Content.Undefined -> Unit
            }
        }
    }
}
