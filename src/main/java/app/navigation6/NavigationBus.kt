/*
 * Carries navigation actions from posters to observers that each filter one subtype; nothing is
 * buffered, so actions posted before subscribing are lost.
 */
package app.navigation6

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

class NavigationBus {
    private val actions = PublishProcessor.create<NavigationAction>()

    /**
     * post
     */
    fun post(navigation: NavigationAction) {
        actions.onNext(navigation)
    }

    fun <T : NavigationAction> observe(clazz: Class<T>): Flowable<T> {
        return actions
            .ofType(clazz)
            .hide()
    }
}
