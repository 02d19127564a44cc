package app.navigation6

import io.reactivex.rxjava3.core.Flowable

/**
 * Carries [Action]s from whoever dispatches them to the stores that observe one action type.
 */
interface ActionDispatcher {
    fun <T : Action> observe(clazz: Class<T>): Flowable<T>

    fun dispatch(action: Action)
}
