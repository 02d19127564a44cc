/*
 * Handles TopNavigation by opening the exercise top screen and closing the current activity.
 */
package navigation

import android.app.Activity
import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.exercise.ExerciseTopActivity

class ExerciseTopNavigator(
    private val wContext: WeakReference<Context>,
    private val wActivity: WeakReference<Activity>,
) : Consumer<TopNavigation> {
    override fun accept(nav: TopNavigation) {
        navigate(nav)
    }

    private fun navigate(navigation: TopNavigation) {
        val ctx = WeakReferenceUtil.get(wContext) ?: return
        // Both references must resolve. If either is gone, nothing is started or finished.
        val act = WeakReferenceUtil.get(wActivity) ?: return
        when (navigation) {
            is TopNavigation.ExerciseTop -> {
                ctx.startActivity(ExerciseTopActivity.createIntent(ctx))
                // finish runs after startActivity, so the current screen leaves the back stack
                // once the top screen has been launched.
                act.finish()
            }
        }
    }
}
