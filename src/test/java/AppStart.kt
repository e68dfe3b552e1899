import app.image.AppComponents
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * README's start command: starts the app under Robolectric as the manifest declares it and prints
 * what it reaches. Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Started ${app.javaClass.name}; server ${AppComponents.serverConfig.getUrl("base_url")}")
    }
}
