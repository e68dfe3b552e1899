/*
 * Checks ApiClientBuilder, which turns a base URL and its settings into Retrofit services. Those
 * settings include a converter factory, interceptors, header lines, a read timeout, a retry count,
 * a context, and a request listener. Created services are kept in a shared serviceCache that setUp
 * clears before each test. The tests cover interceptor order and headers, service reuse, retries
 * on error statuses, and an offline response cache shared by all services of one builder. They
 * also cover a resend after a redirect ends at an error, and reporting of failed requests to a
 * RequestListener.
 */
package net

import android.content.Context
import android.net.ConnectivityManager
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@RunWith(RobolectricTestRunner::class)
class ApiClientBuilderTest {

    /**
     * Api parses user lookups to JSON and returns raw bodies for other paths; Other repeats the
     * raw method so that two service types can share one builder.
     */
    interface Api {
        @GET("user/{id}")
        fun user(@Path("id") id: Int): Call<JSONObject>

        @GET("{path}")
        fun get(@Path("path") path: String): Call<ResponseBody>
    }

    interface Other {
        @GET("{path}")
        fun get(@Path("path") path: String): Call<ResponseBody>
    }

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The server starts on a free loopback port in each test before builder() reads its URL.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        ApiClientBuilder.serviceCache.clear()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Each call makes a new builder for the server root, so reuse of a service can only come from
     * the shared cache.
     */
    private fun builder() = ApiClientBuilder(server.url("/").toString())

    private fun ok(body: String) = MockResponse().setBody(body)

    @Test
    fun buildsAServiceWithHeadersInterceptorsAndConverterAndCallsIt() {
        val seen = mutableListOf<String>()
        val b = builder().setConverterFactory(Retrofit2ConverterFactory())
            .addInterceptor(Interceptor { seen += "app " + it.request().url.encodedPath; it.proceed(it.request()) })
        // Headers are given as "Name: value" lines.
        b.headers.add("X-App: mirror")
        b.networkInterceptors.add(Interceptor { seen += "net " + it.request().header("X-App"); it.proceed(it.request()) })
        // The read timeout is 1 here, and the 3-second body delay below must exceed it.
        b.readTimeout = 1
        server.enqueue(ok("""{"id":7,"name":"Ann"}"""))

        val api = b.create(Api::class.java)
        val user = api.user(7).execute().body()!!

        assertEquals("Ann", user.getString("name"))
        // The application interceptor runs first and sees the path. The network interceptor runs
        // after it and already sees the builder's header on the request.
        assertEquals(listOf("app /user/7", "net mirror"), seen)
        assertEquals("mirror", server.takeRequest().getHeader("X-App"))
        // A fresh builder with none of these settings returns the same service object, so settings
        // on a later builder do not reach an interface that is already cached.
        assertSame(api, builder().create(Api::class.java))

        // The read timeout set on the builder ends a call whose answer does not come.
        server.enqueue(ok("late").setBodyDelay(3, TimeUnit.SECONDS))
        try {
            api.get("slow").execute()
            fail()
        } catch (e: IOException) {
        }
    }

    @Test
    fun retriesUntilASuccessfulResponse() {
        val b = builder()
        // With retryCount 2, the 500 and 503 answers are retried and the third attempt succeeds,
        // which makes three requests in total.
        b.retryCount = 2
        server.enqueue(MockResponse().setResponseCode(500).setBody("busy"))
        server.enqueue(MockResponse().setResponseCode(503).setBody("busy"))
        server.enqueue(ok("third"))

        val response = b.create(Api::class.java).get("x").execute()

        assertEquals("third", response.body()!!.string())
        assertEquals(3, server.requestCount)
    }

    @Test
    fun servesTheOfflineCacheWhenTheNetworkIsDown() {
        val context = RuntimeEnvironment.getApplication()
        val b = builder()
        b.context = context
        val api = b.create(Api::class.java)
        // The response is stored in the cache that the builder sets up from the context.
        server.enqueue(ok("cached").setHeader("Cache-Control", "max-age=1"))
        assertEquals("cached", api.get("a").execute().body()!!.string())

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network info makes the device look offline to code that checks
        // connectivity.
        shadowOf(cm).setActiveNetworkInfo(null)

        assertEquals("cached", api.get("a").execute().body()!!.string())
        // Offline, a path that was never cached gets a 504 without reaching the server, so the
        // server still counts only one request.
        assertEquals(504, api.get("never-fetched").execute().code())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun servicesOfOneBuilderShareOneOfflineCache() {
        val context = RuntimeEnvironment.getApplication()
        val b = builder()
        b.context = context
        val api = b.create(Api::class.java)
        val other = b.create(Other::class.java)
        server.enqueue(ok("b"))
        other.get("b").execute().body()!!.close()
        server.enqueue(ok("cached").setHeader("Cache-Control", "max-age=60"))
        assertEquals("cached", api.get("a").execute().body()!!.string())

        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        // Other never fetched a, yet it is served the entry that api stored, so both services use
        // one cache.
        assertEquals("cached", other.get("a").execute().body()?.string())
    }

    @Test
    fun resendsToTheUrlARedirectEndedAt() {
        // The client follows the 302 to /b, which answers 404; the builder then resends to /b,
        // where the redirect ended, and gets "found".
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "/b"))
        server.enqueue(MockResponse().setResponseCode(404).setBody("gone"))
        server.enqueue(ok("found"))

        val response = builder().create(Api::class.java).get("a").execute()

        assertEquals("found", response.body()!!.string())
        assertEquals(listOf("/a", "/b", "/b"), List(3) { server.takeRequest().path })
    }

    @Test
    fun reportsErrorStatusesAndFailuresToTheRequestListener() {
        val failed = mutableListOf<Request>()
        val b = builder()
        // The listener receives the request for each error status or transport failure; a 200
        // response is not reported.
        b.requestListener = RequestListener { failed += it }
        val api = b.create(Api::class.java)
        server.enqueue(ok("fine"))
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(200, api.get("ok").execute().code())
        assertEquals(500, api.get("bad").execute().code())
        assertEquals(listOf("/bad"), failed.map { it.url.encodedPath })

        // With the server shut down, the next call throws IOException, and that failure is also
        // reported.
        server.shutdown()
        try {
            api.get("down").execute()
            fail()
        } catch (e: IOException) {
        }
        assertEquals("/down", failed.last().url.encodedPath)
        assertTrue(failed.size == 2)
    }
}
