/*
 * RxJava mapping function that turns every Unit emission into the single Retry view event.
 */
package jp.miratia.kinarinoapp.view.press

import app.event.ViewEvent
import io.reactivex.rxjava3.functions.Function

object RetryMapper : Function<Unit, ViewEvent> {

    override fun apply(event: Unit): ViewEvent {

        return ViewEvent.Retry
    }
}
