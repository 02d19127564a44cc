/*
 * Sets the spacing around each row of the exercise top list based on the type of Epoxy model bound
 * to that row. getItemOffsets gets the row's holder from parent, matches the holder's model
 * against the known exercise top model types, and writes all four insets of outRect. Non-zero
 * insets are given in dp and converted to pixels with the stored context. A model type that no
 * branch matches leaves outRect as it was passed in.
 */
package jp.miratia.kinarinoapp.view.exercise

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.ExerciseTopCalendarBindingModel
import jp.miratia.kinarinoapp.ExerciseTopDailyExerciseBindingModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineCaptionBoldBindingModel_
import jp.miratia.kinarinoapp.ExerciseTopTimelineCaptionModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineExerciseBindingModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineReferenceBindingModel
import jp.miratia.kinarinoapp.ExerciseTopTimelineSolarTermBindingModel
import jp.miratia.kinarinoapp.view.exercise.epoxy.ExerciseTopAdPressBindingModel

class ExerciseItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every child of parent must be bound through an EpoxyViewHolder, or this cast throws
        // ClassCastException.
        val viewHolder = parent.getChildViewHolder(view) as EpoxyViewHolder
        val model = viewHolder.model
        // Each branch sets all four sides, so no value from an earlier call can carry over for a
        // matched type.
        when (model) {
            is ExerciseTopTimelineExerciseBindingModel,
            is ExerciseTopDailyExerciseBindingModel -> {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
            is ExerciseTopTimelineCaptionModel -> {
                outRect.left = 0
                outRect.right = 0
                // Plain captions get only a 30 dp gap above them and sit flush on the sides.
                outRect.top = DpConverter.dpToPx(context, 30)
                outRect.bottom = 0
            }
            is ExerciseTopTimelineSolarTermBindingModel -> {
                // Solar term rows are indented 48 dp from the left, which is more than any other
                // row type gets.
                outRect.left = DpConverter.dpToPx(context, 48)
                outRect.right = 0
                outRect.top = DpConverter.dpToPx(context, 30)
                outRect.bottom = 0
            }
            is ExerciseTopTimelineReferenceBindingModel -> {
                // Reference rows are the only rows with a bottom inset, with 60 dp above and 20 dp
                // below.
                outRect.left = DpConverter.dpToPx(context, 20)
                outRect.right = 0
                outRect.top = DpConverter.dpToPx(context, 60)
                outRect.bottom = DpConverter.dpToPx(context, 20)
            }
            is ExerciseTopCalendarBindingModel -> {
                outRect.left = DpConverter.dpToPx(context, 20)
                outRect.right = 0
                outRect.top = DpConverter.dpToPx(context, 59)
                outRect.bottom = 0
            }
            is ExerciseTopTimelineCaptionBoldBindingModel_ -> {
                outRect.left = 0
                outRect.right = 0
                outRect.top = DpConverter.dpToPx(context, 30)
                outRect.bottom = 0
            }
            is ExerciseTopAdPressBindingModel -> {
                // The ad press row is the only one with a right inset, so it gets 20 dp on both
                // sides.
                outRect.left = DpConverter.dpToPx(context, 20)
                outRect.right = DpConverter.dpToPx(context, 20)
                outRect.top = DpConverter.dpToPx(context, 30)
                outRect.bottom = 0
            }
        }
    }
}
