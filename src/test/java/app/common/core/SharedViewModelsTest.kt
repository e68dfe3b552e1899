/*
 * Checks that the shared view-model store gives back one event bus instance whether it is asked
 * for by EventBusViewModel, EventBus, EventBusCore or core.EventBus. It then checks that an
 * observer bound to an activity at STARTED receives only events posted under its own key, and
 * nothing once the activity is stopped. The main looper is idled after registering and after each
 * post, because the observer collects on Dispatchers.Main.immediate.
 */
package app.common.core

import android.os.Looper
import com.zallador.common.activity.AboutActivity
import eventbus.AppScopeViewModelProvider
import eventbus.EventBusCore
import eventbus.EventBusViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.Lifecycle

@RunWith(RobolectricTestRunner::class)
class SharedViewModelsTest {

    /**
     * The event type. Posted values are read back through errCode.
     */
    data class PayResult(val errCode: Int)

    @Test
    fun eventBusDeliversPostedEventsToStartedObservers() {
        val bus = SharedViewModels.getViewModel(EventBusViewModel::class.java)
        // One bus under all of its names.
        assertSame(bus, SharedViewModels.instance.getViewModel(EventBus::class.java))
        assertSame(bus, AppScopeViewModelProvider.getViewModel(EventBusCore::class.java))
        assertSame(bus, SharedViewModels.getViewModel(core.EventBus::class.java))

        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        val received = ArrayList<Int>()
        bus.observeEvent<PayResult>(
            controller.get(), "pay", Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { received.add(it.errCode) }
        /**
         * Runs the registration on the main looper before anything is posted.
         */
        shadowOf(Looper.getMainLooper()).idle()

        bus.postEvent("pay", PayResult(0), 0L)
        /**
         * Posted under a different key, so the "pay" observer must not receive it.
         */
        bus.post("other", PayResult(5), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), received)

        // Stopped screens get nothing.
        controller.pause().stop()
        bus.postEvent("pay", PayResult(-2), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * The -2 event posted while stopped never reaches the observer.
         */
        assertEquals(listOf(0), received)
    }
}
