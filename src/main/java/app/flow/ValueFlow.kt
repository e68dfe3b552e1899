package app.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A state flow whose value a view model sets (null until the first result). */
class ValueFlow<T>(private val state: MutableStateFlow<T?> = MutableStateFlow(null)) : StateFlow<T?> by state {
    /**
     * As with any StateFlow, setting a value equal to the current one emits nothing.
     */
    override var value: T?
        get() = state.value
        set(v) {
            state.value = v
        }
}
