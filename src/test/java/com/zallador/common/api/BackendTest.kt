package com.zallador.common.api

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.time.Duration
import javax.imageio.ImageIO

/** Runs each test against a fresh backend stand-in, which the app's base URL points at. */
abstract class BackendTest {
    /**
     * Replaced before and stopped after every test, so no backend state carries over between
     * tests.
     */
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start()
    }

    @After
    fun stopServer() = server.stop()

    /** Lets the main looper run until the view model has posted a value. */
    fun <T> LiveData<T>.await(): T {
        // The deadline is in real time, up to 20 s, since the value comes from work off the main
        // thread that idling alone does not wait for.
        val end = System.currentTimeMillis() + 20_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Still null at the deadline fails the test instead of returning null.
        return value ?: throw AssertionError("no value posted")
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the main looper and real time (for the backend) run until [done] holds. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock on by 200 ms so delayed posts fire, and the sleep
            // gives other threads real time.
            idle(200)
            Thread.sleep(5)
        }
        assertTrue(what, done())
    }

    /** The next started screen of the given class (others started in between are skipped). */
    fun started(cls: Class<*>): Intent {
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: throw AssertionError("${cls.simpleName} not started")
            // Intents for other classes are taken off the queue and dropped; an empty queue fails.
            if (next.component?.className == cls.name) return next
        }
    }

    inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** A small gradient photo on disk. */
    fun photo(): File = File(Files.createTempDirectory("photo").toFile(), "in.png").also { f ->
        val img = BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB)
        // Red grows with x (0 to 240), green with y (0 to 220), and blue stays at 0x40, so no two
        // pixels are equal.
        for (y in 0 until 12) for (x in 0 until 16) img.setRGB(x, y, (x * 16 shl 16) or (y * 20 shl 8) or 0x40)
        ImageIO.write(img, "png", f)
    }

    fun decode(base64: String): BufferedImage = ImageIO.read(java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(base64)))
}
