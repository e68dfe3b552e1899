package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's event bus, kept in SharedViewModels: events are posted under a key (usually the event
 * class name) and delivered to the observers of that key while their lifecycle is at least the
 * given state. A sticky observer also gets the last event posted before it started observing.
 */
class EventBusViewModel : ViewModel() {
    private val events = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEvents = HashMap<String, MutableSharedFlow<Any>>()

    /**
     * Sticky flows replay the last event so late collectors still get it. The unbounded extra
     * buffer means emit never suspends, so a slow observer cannot hold up a post.
     */
    private fun flowOf(key: String, sticky: Boolean): MutableSharedFlow<Any> {
        val map = if (sticky) stickyEvents else events
        return map.getOrPut(key) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        key: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = owner.lifecycleScope.launch(dispatcher) {
        // Collection stops when the lifecycle drops below minState and restarts when it rises
        // again. Each restart of a sticky collection receives the last event again. A plain event
        // posted while below minState is not delivered.
        owner.repeatOnLifecycle(minState) {
            flowOf(key, isSticky).collect { event ->
                @Suppress("UNCHECKED_CAST")
                onReceived(event as T)
            }
        }
    }

    fun <T : Any> observe(
        owner: LifecycleOwner,
        key: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = observeEvent(owner, key, minState, dispatcher, isSticky, onReceived)

    /**
     * Each event is emitted to both flows of the key after the delay, so plain and sticky
     * observers of the same key both receive it.
     */
    fun postEvent(key: String, event: Any, timeMillis: Long) {
        viewModelScope.launch {
            delay(timeMillis)
            flowOf(key, false).emit(event)
            flowOf(key, true).emit(event)
        }
    }

    fun post(key: String, event: Any, timeMillis: Long) = postEvent(key, event, timeMillis)

    /**
     * Observers already collecting keep the removed flows; later posts create new flows that those
     * observers do not see.
     */
    fun unregister(key: String) {
        events.remove(key)
        stickyEvents.remove(key)
    }
}
