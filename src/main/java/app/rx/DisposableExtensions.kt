package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Adds this disposable to [compositeDisposable] and returns it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
  compositeDisposable.add(this)
  // Returning the receiver keeps call chains going after subscribe.
  return this
}
