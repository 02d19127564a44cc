/*
 * Runs a unidirectional state loop on RxJava. Dispatched actions and the optional action stream go
 * through mutate into batches of mutations. Each batch is folded into the view state by reduce,
 * and each mutation is also sent to processEffect. Both pipelines share one upstream and are
 * connected in the constructor, so they run before anyone subscribes. dispose stops both.
 */
package mvi.reactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

abstract class Reactor<Action : Any, Mutation : Any, ViewState : Any>(
    viewState: ViewState,
    actionStream: Observable<out Action> = Observable.empty()
) {
    private val actionSubject = PublishSubject.create<Action>()

    private val initialViewState: ViewState

    /**
     * Set by doOnNext as each state passes, so it holds the latest reduced state.
     */
    var currentViewState = viewState
        private set

    private val disposables = CompositeDisposable()

    val viewStateStream: Observable<ViewState>

    val effectStream: Observable<Any>

    /**
     * A new subscriber gets the latest state first, then later updates.
     */
    val viewStates: Observable<ViewState>
        get() = viewStateStream.startWithItem(currentViewState)

    fun dispose() = disposables.dispose()

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract fun mutate(action: Action): Observable<List<Mutation>>

    abstract fun reduce(viewState: ViewState, mutation: Mutation): ViewState

    abstract fun processEffect(mutation: Mutation): Observable<out Any>

    fun dispatch(action: Action) = actionSubject.onNext(action)

    init {
        this.initialViewState = viewState

        // With replay().refCount(), the state and effect pipelines share one mutate call per
        // action.
        val shared = actionSubject.mergeWith(actionStream)
            .flatMap { this.mutate(it) }
            .replay()
            .refCount()

        val viewStatePublisher = shared
            .scan(viewState) { state, mutations ->
                // Each batch of mutations is applied to the state in order.
                var newState = state

                // Example: the batch [m1, m2] gives reduce(reduce(state, m1), m2), emitted as a
                // single new state.
                for (mutation in mutations) {
                    newState = reduce(newState, mutation)
                }

                newState
            }
            .startWithItem(viewState)
            .doOnNext { currentViewState = it }
            .publish()

        // Connecting here starts reducing at once, so currentViewState updates even with no
        // subscriber.
        disposables.add(viewStatePublisher.connect())

        viewStateStream = viewStatePublisher

        // Each mutation in a batch goes to processEffect on its own, and flatMap may interleave
        // their outputs.
        val effectPublisher = shared
            .flatMap { Observable.fromIterable(it) }
            .flatMap { processEffect(it) }
            .publish()

        disposables.add(effectPublisher.connect())

        effectStream = effectPublisher
    }
}
