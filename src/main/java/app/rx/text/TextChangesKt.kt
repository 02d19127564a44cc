package app.rx.text

import H6.a_2
import android.widget.TextView

/**
 * Each call builds a new observable bound to this view.
 */
fun TextView.textChanges(): a_2<CharSequence> {
    return TextChangesObservable(this)
}
