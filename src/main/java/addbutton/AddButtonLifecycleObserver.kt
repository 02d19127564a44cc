package addbutton

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.kinarinoapp.service.eventbus.AddMyPocketContentButtonEventBusHolder
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton

/**
 * Feeds the "add to my pocket" events to the screen's button while the screen is in front, so a
 * screen left behind does not react to events meant for the one above it.
 */
class AddButtonLifecycleObserver(
    private val button: AddMyPocketContentButton,
    private val fragmentManager: FragmentManager,
) : DefaultLifecycleObserver {

    private var disposable: Disposable? = null

    override fun onResume(owner: LifecycleOwner) {
        disposable = AddMyPocketContentButtonEventBusHolder.getBus().asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> button.handleEvent(event, fragmentManager) }
    }

    override fun onPause(owner: LifecycleOwner) {
        disposable?.dispose()
        disposable = null
        // The button is not left on screen for the next one.
        button.hideButton()
    }
}
