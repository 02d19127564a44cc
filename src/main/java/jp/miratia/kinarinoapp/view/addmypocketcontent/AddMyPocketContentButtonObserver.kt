/*
 * Connects an AddMyPocketContentButton to the AddMyPocketContentButtonEventBusHolder bus only
 * between resume and pause. It subscribes on resume through the subscribeOnIo and observeOnMain
 * helpers, and it disposes that subscription on pause.
 */
package jp.miratia.kinarinoapp.view.addmypocketcontent

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.rxjava3.disposables.Disposable

import app.common2.observeOnMain
import app.common2.subscribeOnIo
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder

class AddMyPocketContentButtonObserver(
        private val addMyPocketContentButton: AddMyPocketContentButton,
        private val fragmentManager: FragmentManager
) : LifecycleObserver {

    private var disposable: Disposable? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The field is null until the first resume. Disposing it here stops bus events from
        // reaching the button while the owner is paused.
        disposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        disposable = AddMyPocketContentButtonEventBusHolder
                .getBus()
                .asObservable()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe {
                    // Each bus event is passed to the button along with the fragment manager given
                    // at construction.
                    addMyPocketContentButton.handleEvent(it, fragmentManager)
                }
    }
}
