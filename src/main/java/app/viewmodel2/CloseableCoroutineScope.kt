/*
 * Wraps a coroutine context as a scope that closing cancels.
 */
package app.viewmodel2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * An implementation of [CoroutineScope] with auto close capability.
 */
class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        // Cancels the context's Job; if the context holds no Job, this does nothing.
        coroutineContext.cancel()
    }
}
