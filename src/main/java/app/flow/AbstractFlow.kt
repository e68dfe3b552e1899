@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Abstraction for cold flows. Inheritors should implement [collectSafely].
 * Collecting this flow wraps the downstream collector in a safe collector, hands it to [collectSafely]
 * and releases it again once collection ends.
 */
abstract class AbstractFlow<T> : Flow<T> {
    abstract suspend fun collectSafely(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // SafeCollector keeps the collecting coroutine's context so emissions from a different
        // context can be detected.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // Runs in finally, so the collector is released even when collectSafely throws or is
            // cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
