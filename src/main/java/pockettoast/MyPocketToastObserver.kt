package pockettoast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import jp.miratia.kinarinoapp.service.eventbus.PocketPromoteDialogEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.PocketPromoteDialogEventBusHolder.PocketPromoteDialogEvent
import jp.miratia.kinarinoapp.view.addmypocketcontent.AddMyPocketContentButton
import jp.miratia.kinarinoapp.view.util.dialogfragment.PromotePocketDialogFragment

/**
 * Shows the pocket promotion dialog that PocketPromotionHelper posts, instead of the add button,
 * while the screen is in front; the dialog opens full screen when the screen's button does.
 */
class MyPocketToastObserver(
    private val addMyPocketContentButton: AddMyPocketContentButton,
    private val fragmentManager: FragmentManager
) : LifecycleObserver {

    private var disposable: Disposable? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        disposable = PocketPromoteDialogEventBusHolder.getBus()
            .asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    is PocketPromoteDialogEvent.Show ->
                        PromotePocketDialogFragment.newInstance(
                            event.promotePocketDTO,
                            event.addMyPocketContentDTO,
                            addMyPocketContentButton.fullScreen
                        ).show(fragmentManager, PromotePocketDialogFragment::class.java.name)
                }
            }
    }

    /**
     * Disposed on pause, so a screen behind another does not open the dialog too.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        disposable?.dispose()
    }
}
