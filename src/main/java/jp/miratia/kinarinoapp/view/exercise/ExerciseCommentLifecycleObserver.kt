/*
 * Opens a main-thread subscription to the exercise comment event bus when the owner is created,
 * and disposes of it when the owner is destroyed. A Show state opens the comment bottom sheet with
 * its completed-exercise data. An Empty state dismisses the fragment found under a fixed tag, but
 * only if that fragment is an ExerciseCommentBottomSheetFragment.
 */
package jp.miratia.kinarinoapp.view.exercise

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.exercise3.ExerciseState
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.kinarinoapp.service.eventbus.exercise.ExerciseCommentEventBusHolder
import app.common2.observeOnMain
import app.common2.subscribeOnIo

class ExerciseCommentLifecycleObserver(
    private val fragmentManager: FragmentManager
) : DefaultLifecycleObserver {

    /**
     * Holds the bus subscription between onCreate and onDestroy, and is null before onCreate runs.
     */
    private var subscription: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Events are delivered on the main thread because showing and dismissing fragments goes
        // through the FragmentManager.
        subscription = ExerciseCommentEventBusHolder.bus.asObservable()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe({
                when (it) {
                    is ExerciseState.Show -> {
                        ExerciseCommentBottomSheetFragment.show(fragmentManager, it.exerciseDoneDTO)
                    }

                    is ExerciseState.Empty -> {
                        (fragmentManager.findFragmentByTag("ExerciseCommonBottomSheetFragment") as? ExerciseCommentBottomSheetFragment)?.dismissAllowingStateLoss()
                    }
                }
            }, {})
    }

    override fun onDestroy(owner: LifecycleOwner) {
        subscription?.dispose()
    }
}
