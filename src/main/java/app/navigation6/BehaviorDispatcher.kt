/*
 * Dispatches actions on a local stream that replays its newest action to each new subscriber, with
 * each observer filtered by type.
 */
package app.navigation6

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

class BehaviorDispatcher : ActionDispatcher {
    private val processor = BehaviorProcessor.create<Action>()

    /**
     * Observes
     */
    override fun <T : Action> observe(clazz: Class<T>): Flowable<T> {
        return processor
            .ofType(clazz)
            .hide()
    }

    /**
     * dispatch
     */
    override fun dispatch(action: Action) {
        processor.onNext(action)
        // Every action also reaches the app-wide bus.
        GlobalDispatcher.dispatch(action)
    }
}
