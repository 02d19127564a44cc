package app.rx

import disposal.DisposableGroup
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Adds this disposable to [compositeDisposable] and returns it.
 */
fun Disposable.addTo(compositeDisposable: DisposableGroup): Disposable {
  compositeDisposable.add(this)
  // Returning the receiver keeps call chains going after subscribe.
  return this
}
