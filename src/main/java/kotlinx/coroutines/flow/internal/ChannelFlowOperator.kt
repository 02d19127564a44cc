package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

/**
 * Runs the upstream through a channel only when buffering or a dispatcher change needs one;
 * otherwise it collects in place.
 */
internal abstract class ChannelFlowOperator<S, T> (
    @JvmField protected val upstreamFlow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T> (context, capacity, onBufferOverflow) {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Only an unbuffered operator can skip the channel; any requested capacity takes the slow
        // path.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // fast-path if is not buffered
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // The merged context adds nothing, so upstream runs directly in the caller's
            // coroutine.
            if (newContext == collectContext) {
                return flowCollect(collector)
            }
            // Only non-dispatcher elements differ, so the context switches without a dispatch; a
            // different dispatcher needs the channel.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // slow-path default
        super.collect(collector)
    }

    // shared code for Flow.collect with the right context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // upstream is collected in newContext while the collector keeps the caller's context
        withContextUndispatched(newContext, withUndispatchedContextCollector(collector, coroutineContext)) {
            flowCollect(it)
        }
    }

    // debug toString
    override fun toString(): String = "$upstreamFlow -> ${super.toString()}"

    // sends the collected values into the producer scope
    override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))

    // Implemented by subclasses
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)
}
