import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.image.AppComponents
import backend.BackendServer
import com.zallador.common.api.RetrofitClient
import com.zallador.newmirror.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * README's start command: starts the app under Robolectric from the manifest's launcher, with the
 * backend stand-in running, agrees to the privacy dialog as a user would, and prints each screen it
 * reaches with its visible texts. The attribution is the system property "reyun.attribution"
 * ("organic" by default, or a paid channel's name). Not part of the test suite (its name does not
 * end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val backend = BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        println("Started ${app.javaClass.name}; server ${AppComponents.serverConfig.getUrl("base_url")}, backend stand-in at ${RetrofitClient.baseUrl}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        // At most four screens: screens takes 0 to 3 before the check fails. The loop stops sooner
        // when a screen opens nothing.
        while (intent != null && screens++ < 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Lets posted work and short timers run before the texts are read.
            idle(500)
            print(activity)
            if (activity is FragmentActivity) agreeToDialogs(activity)
            intent = waitForNext(activity)
        }
        backend.stop()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Ticks the consent box and taps agree, as a user would. */
    private fun agreeToDialogs(activity: FragmentActivity) {
        for (f in activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()) {
            val view = f.view ?: continue
            // The box is ticked before agree is tapped. A dialog without an agree button is
            // skipped and not reported as agreed.
            view.findViewById<View>(R.id.cb_agree)?.performClick()
            view.findViewById<View>(R.id.tv_agree)?.performClick() ?: continue
            println("  (agreed)")
            idle(1_000)
            print(activity)
        }
    }

    /** Lets the screen run (real time for the backend, clock time for timers) until it opens another. */
    private fun waitForNext(activity: Activity): Intent? {
        // Bounded by 20 s of real time. Each round moves the looper 100 ms but sleeps only 10 ms,
        // so simulated time runs about ten times faster.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // nextStartedActivity removes the intent from the recorded queue, so each started
            // screen is followed once.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            if (activity.isFinishing) return null
            idle(100)
            Thread.sleep(10)
        }
        return null
    }

    private fun print(activity: Activity) {
        println("Screen ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        if (activity is FragmentActivity) {
            for (f in activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()) {
                f.view?.let { println("  Dialog ${f.javaClass.simpleName}: ${texts(it)}") }
            }
        }
    }

    private fun texts(v: View): List<String> = when {
        // A hidden view hides its whole subtree; blank texts are dropped.
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }
}
