/*
 * Gives a TextView an observable of its text that starts with the current text.
 */
package app.rx.text

import com.jakewharton.rxbinding4.InitialValueObservable
import android.widget.TextView

fun TextView.textChanges(): InitialValueObservable<CharSequence> {
    return TextChangesObservable(this)
}
