package app.navigation6

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * This event bus dispatches generic [Action]s to its subscribers.
 * This is app level Singleton scoped event bus.
 */
object GlobalDispatcher : ActionDispatcher {
    /**
     * PublishProcessor keeps no history, so subscribers only receive actions dispatched after they
     * subscribe.
     */
    private val processor = PublishProcessor.create<Action>()

    /**
     * Observes
     */
    override fun <T : Action> observe(clazz: Class<T>): Flowable<T> {
        // hide() stops callers from casting back to the processor and emitting actions themselves.
        return processor
            .ofType(clazz)
            .hide()
    }

    /**
     * dispatch
     */
    override fun dispatch(action: Action) {
        processor.onNext(action)
    }
}
