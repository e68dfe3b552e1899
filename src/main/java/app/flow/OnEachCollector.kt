/*
 * Runs action on each value and waits for it before passing that value downstream.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class OnEachCollector<T>(val downstream: FlowCollector<T>, val action: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
        downstream.emit(value)
    }
}
