/*
 * Holds loading state in four LiveData fields and updates them from actions observed on a
 * dispatcher. observeEvents must be called to start listening. Its subscriptions go into the
 * caller's CompositeDisposable, which owns their lifetime. Values are set with postValue, so
 * observers see them later on the main thread, not at once.
 */
package jp.miratia.component.core.loadingcommon

import androidx.lifecycle.MutableLiveData
import app.navigation6.ActionDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo

class LoadingStore {

  val success = MutableLiveData<Boolean>().apply { setValue(false) }
  /**
   * Starts as false rather than null, and is reset to false by both non-success events.
   */
  val data = MutableLiveData<Any?>().apply { setValue(false) }
  val loading = MutableLiveData<Boolean>().apply { setValue(false) }
  val error = MutableLiveData<Any?>().apply { setValue(null) }

  fun observeEvents(
    dispatcher: ActionDispatcher,
    disposable: CompositeDisposable
  ): LoadingStore {
    // A LoadingStateListener action marks success and clears loading and error, but leaves data as
    // it was.
    dispatcher.observe(LoadingStateListener::class.java)
      .subscribeBy {
        success.postValue(true)
        loading.postValue(false)
        error.postValue(null)
      }
      .addTo(disposable)

    dispatcher.observe(LoadingPayload::class.java)
      .subscribeBy {
        success.postValue(false)
        data.postValue(false)
        loading.postValue(true)
        // The LoadingPayload action's payload is stored as the error while loading is set to true.
        error.postValue(it.payload)
      }
      .addTo(disposable)

    dispatcher.observe(LoadingEventListener::class.java)
      .subscribeBy {
        success.postValue(false)
        data.postValue(false)
        loading.postValue(false)
      }
      .addTo(disposable)

    // Returns this so that creating the store and subscribing can be chained.
    return this
  }
}
