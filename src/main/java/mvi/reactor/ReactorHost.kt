package mvi.reactor

import app.common2.applySchedulers
import app.navigation2.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import render.ViewStateRenderer

class ReactorHost(
    private val reactor: Reactor,
    private val viewStateReflector: ViewStateRenderer,
    val listener: Consumer?
) {
    private var disposables = CompositeDisposable()

    private fun resetDisposables() {
        // A disposed CompositeDisposable drops additions, so a fresh one lets bind work again
        // after unbind.
        if (disposables.isDisposed) disposables = CompositeDisposable()
    }

    private fun bindStreams(withListener: Boolean) {
        resetDisposables()

        val viewStateDisposable = reactor.viewStates
            .applySchedulers()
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
