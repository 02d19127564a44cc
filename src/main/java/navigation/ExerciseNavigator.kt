/*
 * Turns ExerciseNavigation events into activity launches. Each intent comes from the target
 * activity's createIntent helper, using a weakly held context.
 */
package navigation

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.exercise.ExerciseDetailActivity
import jp.miratia.kinarinoapp.view.press.PressActivity

class ExerciseNavigator(
    private val wContext: WeakReference<Context>,
) : Consumer<ExerciseNavigation> {
    override fun accept(nav: ExerciseNavigation) {
        navigate(nav)
    }

    private fun navigate(navigation: ExerciseNavigation) {
        // When WeakReferenceUtil.get yields null, the event is dropped and nothing starts.
        val ctx = WeakReferenceUtil.get(wContext) ?: return
        // Each new ExerciseNavigation subclass needs its own branch here to launch anything.
        when (navigation) {
            is ExerciseNavigation.ToExerciseDetail ->
                ctx.startActivity(ExerciseDetailActivity.createIntent(ctx, navigation.dto))
            is ExerciseNavigation.ToPress ->
                ctx.startActivity(PressActivity.createIntent(ctx, navigation.press, navigation.bookmarkViewState))
        }
    }
}
