package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns a flow that performs the given [action] on each element of the original flow
 * before the element is emitted downstream.
 */
fun <T> Flow<T>.onEach(action: suspend (T) -> Unit): Flow<T> {
    // A cold flow: nothing runs until collect, and each collect re-collects upstream.
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // A fresh collector per collection, so action runs separately for every collector.
            val safeCollector = OnEachCollector(collector,action)
            this@onEach.collect(safeCollector)
        }
    }
}
