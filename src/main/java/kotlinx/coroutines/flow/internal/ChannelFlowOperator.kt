/*
 * Base for flow operators that use a channel only when they must. `collect` first tries to run
 * `flowCollect` directly in the collector's coroutine and falls back to ChannelFlow's
 * channel-based collection otherwise. Subclasses supply `flowCollect`. In the channel path,
 * `collectTo` wraps the producer scope in a SendingCollector, so the values a subclass emits are
 * sent into the channel.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no channel requested, so collect directly when the context allows it
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // Merging the operator's context changes nothing here, so the upstream is collected
            // inline with no coroutine switch.
            if (newContext == collectContext) return flowCollect(collector)
            // Only non-dispatcher elements differ, so the context can be switched without a
            // dispatch.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                return collectWithContextUndispatched(collector, newContext)
        }
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))

    /**
     * Runs `flowCollect` in newContext without dispatching. The collector is wrapped so that each
     * emitted value is delivered back in the original collecting context.
     */
    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) = withContextUndispatched(
        newContext,
        value = collector.withUndispatchedContextCollector(coroutineContext),
        block = { flowCollect(it) }
    )

    override fun toString(): String = "$flow -> ${super.toString()}"
}
