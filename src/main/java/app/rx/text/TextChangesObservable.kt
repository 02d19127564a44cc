/*
 * Turns a TextView's text changes into an Rx stream. As an InitialValueObservable, it supplies the
 * view's current text as the initial value, and subscribeListener attaches a watcher for later
 * changes. Each subscriber gets its own TextWatcherDisposable, which is both the watcher
 * registered on the view and the handle given to the observer. Disposing it runs onDispose on the
 * main thread, which removes the watcher so no more text reaches the observer.
 */
package app.rx.text

import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

internal class TextChangesObservable(
    private val view: TextView
) : InitialValueObservable<CharSequence>() {
    override val initialValue: CharSequence
        get() = view.text

    /**
     * onSubscribe is called before the watcher is added, so the observer holds its disposable
     * before any text change can arrive.
     */
    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextWatcherDisposable(view, observer)
        observer.onSubscribe(listener)

        view.addTextChangedListener(listener)
    }

    private class TextWatcherDisposable(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {
        /**
         * Emits the CharSequence passed to this callback, which holds the text after the change.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Only forward changes while the subscription is still active.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        /**
         * Only onTextChanged emits; this callback does nothing.
         */
        override fun afterTextChanged(s: Editable) = Unit

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        /**
         * Unregisters this watcher so the view stops calling it once the subscription is disposed.
         */
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
