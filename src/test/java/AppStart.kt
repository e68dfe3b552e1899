import app.image.AppComponents
import backend.BackendServer
import com.zallador.common.api.RetrofitClient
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
        val backend = BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        println("Started ${app.javaClass.name}; server ${AppComponents.serverConfig.getUrl("base_url")}, backend stand-in at ${RetrofitClient.baseUrl}")
        backend.stop()
    }
}
