package mvi.reactor

import app.common2.applySchedulers
import app.common2.observeOnMain
import app.navigation2.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import render.ViewStateRenderer

class ReactorHost(
    reactor: Reactor<*, *, *>,
    viewStateReflector: ViewStateRenderer<*>,
    listener: Consumer<*>?
) {
    // The renderer takes the reactor's own state type and the listener its effects; the two are
    // paired by the screen that builds this host.
    @Suppress("UNCHECKED_CAST")
    private val reactor = reactor as Reactor<*, *, Any>

    @Suppress("UNCHECKED_CAST")
    private val viewStateReflector = viewStateReflector as ViewStateRenderer<Any>

    @Suppress("UNCHECKED_CAST")
    val listener = listener as Consumer<Any>?

    private var disposables = CompositeDisposable()

    private fun resetDisposables() {
        // A disposed CompositeDisposable drops additions, so a fresh one lets bind work again
        // after unbind.
        if (disposables.isDisposed) disposables = CompositeDisposable()
    }

    private fun bindStreams(withListener: Boolean) {
        resetDisposables()

        // Subscribed here on the binding thread, where the store's states arrive, so none comes
        // between viewStates reading the latest state and the subscription.
        val viewStateDisposable = reactor.viewStates
            .observeOnMain()
            .subscribe { viewStateReflector.render(it) }

        disposables.add(viewStateDisposable)

        // Effects are forwarded only when bound with the listener; a null listener drops them.
        if (withListener) {
            val effectDisposable = reactor.effectStream.applySchedulers()
                .subscribe { event -> listener?.accept(event) }

            disposables.add(effectDisposable)
        }
    }

    fun bind() = bindStreams(true)

    fun bindWithoutListener() = bindStreams(false)

    /**
     * Ends only this host's subscriptions; the reactor keeps running.
     */
    fun unbind() = disposables.dispose()
}
