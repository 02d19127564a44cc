package rx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

/**
 * Ends the stream when the owner is destroyed, so a screen's subscription goes with the screen.
 */
fun <T : Any> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> =
    takeUntil(Observable.create<Unit> { emitter ->
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                emitter.onNext(Unit)
            }
        }
        owner.lifecycle.addObserver(observer)
        emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
    })
