/*
 * Drives RealCall against a local MockWebServer and records each EventListener callback as a
 * string, so the stages of one exchange can be compared as an ordered list. One test follows a
 * successful POST from callStart to callEnd, checking what the server received. The other sends a
 * body that writes more bytes than it declares and expects a ProtocolException with callFailed as
 * the last event. The server is shut down after each test.
 */
package http.exchange

import java.net.InetAddress
import java.net.ProtocolException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.BufferedSink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RealCallTest {

    /**
     * Binding to port 0 on loopback lets the system choose a free port; server.url then builds
     * URLs with whatever port was assigned.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Each overridden callback appends one entry, with its byte count or status code where it has
     * one. Only these callbacks are overridden, so other stages never appear in the list.
     */
    private val events = mutableListOf<String>()
    private val client = OkHttpClient.Builder().eventListener(object : EventListener() {
        override fun callStart(call: Call) { events += "callStart" }
        override fun connectEnd(call: Call, inetSocketAddress: java.net.InetSocketAddress, proxy: java.net.Proxy, protocol: okhttp3.Protocol?) { events += "connectEnd" }
        override fun requestHeadersEnd(call: Call, request: Request) { events += "requestHeadersEnd" }
        override fun requestBodyEnd(call: Call, byteCount: Long) { events += "requestBodyEnd $byteCount" }
        override fun requestFailed(call: Call, ioe: IOException) { events += "requestFailed" }
        override fun responseHeadersEnd(call: Call, response: Response) { events += "responseHeadersEnd ${response.code}" }
        override fun responseBodyStart(call: Call) { events += "responseBodyStart" }
        override fun responseBodyEnd(call: Call, byteCount: Long) { events += "responseBodyEnd $byteCount" }
        override fun callEnd(call: Call) { events += "callEnd" }
        override fun callFailed(call: Call, ioe: IOException) { events += "callFailed" }
    }).build()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun oneExchangeReportsEachStage() {
        server.enqueue(MockResponse().setResponseCode(201).setBody("stored"))
        val request = Request.Builder().url(server.url("/upload?x=1"))
            .post("hello".toRequestBody("text/plain".toMediaType())).build()

        val response = RealCall(client, request).execute()

        assertEquals(201, response.code)
        assertEquals("stored", response.body!!.string())
        val recorded = server.takeRequest()
        assertEquals("POST /upload?x=1 HTTP/1.1", recorded.requestLine)
        assertEquals("hello", recorded.body.readUtf8())
        // The 5 is the length of "hello" and the 6 the length of "stored"; the list must match in
        // both order and sizes.
        assertEquals(
            listOf("callStart", "connectEnd", "requestHeadersEnd", "requestBodyEnd 5", "responseHeadersEnd 201",
                "responseBodyStart", "responseBodyEnd 6", "callEnd"),
            events
        )
    }

    @Test
    fun aBodyLongerThanItsDeclaredLengthFailsTheCall() {
        server.enqueue(MockResponse())
        // This body declares 3 bytes but writes the 8 bytes of "too long", so writing it must be
        // rejected.
        val lying = object : RequestBody() {
            override fun contentType() = null
            override fun contentLength() = 3L
            override fun writeTo(sink: BufferedSink) {
                sink.writeUtf8("too long")
            }
        }
        val request = Request.Builder().url(server.url("/")).post(lying).build()

        try {
            RealCall(client, request).execute()
            fail()
        } catch (e: ProtocolException) {
            // The message states both the declared count and the count actually written.
            assertEquals("expected 3 bytes but received 8", e.message)
        }
        // After the failure the final recorded event must be callFailed rather than callEnd.
        assertEquals("callFailed", events.last())
    }
}
