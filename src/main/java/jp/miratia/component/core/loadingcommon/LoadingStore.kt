package jp.miratia.component.core.loadingcommon

import androidx.lifecycle.MutableLiveData
import app.navigation6.ActionDispatcher
import disposables.DisposableBag
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.addTo

class LoadingStore {

  /**
   * data starts as false, not null.
   */
  val success = MutableLiveData<Boolean>().apply { o(false) }
  val data = MutableLiveData<Any?>().apply { o(false) }
  val loading = MutableLiveData<Boolean>().apply { o(false) }
  val error = MutableLiveData<Any?>().apply { o(null) }

  fun setUpConverter(
    dispatcher: ActionDispatcher,
    disposable: DisposableBag
  ): LoadingStore {
    // Each subscription is disposed together with the given bag.
    dispatcher.observe(LoadingStateListener::class.java)
      .subscribeBy {
        // data is left as the previous action set it.
        success.m(true)
        loading.m(false)
        error.m(null)
      }
      .addTo(disposable)

    dispatcher.observe(LoadingPayload::class.java)
      .subscribeBy {
        success.m(false)
        data.m(false)
        loading.m(true)
        error.m(it.payload)
      }
      .addTo(disposable)

    // error keeps whatever value the previous action set.
    dispatcher.observe(LoadingEventListener::class.java)
      .subscribeBy {
        success.m(false)
        data.m(false)
        loading.m(false)
      }
      .addTo(disposable)

    // Returns this so the call can be chained after construction.
    return this
  }
}
