/*
 * Runs one HTTP request over a new direct socket. execute builds an address, connects through
 * ExchangeFinder and drives an HttpExchange to write the request and read the response headers; it
 * returns a response whose body streams from that exchange. requestOpen and responseOpen track the
 * two directions. Once messageDone clears both, finish closes the socket, stops the timeout and
 * reports the end. cancel and the timeout watchdog share the canceled flag and the exchange field.
 */
package http.exchange

import codec.Http1Codec
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Address
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.AsyncTimeout
import okio.Timeout
import okio.buffer

/**
 * A call that runs its request as one [HttpExchange] over a new plain-HTTP connection (no TLS, no
 * proxy, no redirects), closed when both the request and the response body are done.
 */
class RealCall(private val client: OkHttpClient, private val originalRequest: Request) : Call {
    private val eventListener = client.eventListenerFactory.create(this)
    private val executed = AtomicBoolean()
    @Volatile private var canceled = false
    @Volatile private var exchange: HttpExchange? = null
    private var requestOpen = true
    private var responseOpen = true
    private var finished = false
    /**
     * When the call timeout elapses, okio's watchdog thread calls timedOut, which cancels the
     * call.
     */
    private val timeout = object : AsyncTimeout() {
        override fun timedOut() = cancel()
    }.apply { timeout(client.callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS) }

    override fun request(): Request = originalRequest

    override fun execute(): Response {
        // A second execute on the same object throws IllegalStateException; clone gives a fresh
        // call instead.
        check(executed.compareAndSet(false, true)) { "Already Executed" }
        timeout.enter()
        eventListener.callStart(this)
        var connection: RealConnection? = null
        try {
            val url = originalRequest.url
            val address = Address(url.host, url.port, client.dns, client.socketFactory, null, null, null,
                client.proxyAuthenticator, null, client.protocols, client.connectionSpecs, client.proxySelector)
            val finder = ExchangeFinder(address)
            connection = finder.connect(this, eventListener, client.connectTimeoutMillis, client.readTimeoutMillis)
            val exchange = HttpExchange(this, eventListener, finder, Http1Codec(connection))
            this.exchange = exchange
            // cancel sets the flag before it reads exchange, and exchange is stored before this
            // check. So a concurrent cancel is either seen here or reaches exchange.cancel().
            if (canceled) throw IOException("Canceled")
            exchange.writeRequestHeaders(originalRequest)
            val body = originalRequest.body
            if (body != null) {
                val sink = exchange.createRequestBody(originalRequest, false).buffer()
                body.writeTo(sink)
                sink.close()
            } else {
                exchange.noRequestBody()
            }
            exchange.finishRequest()
            exchange.reportResponseHeadersStart()
            val response = exchange.readResponseHeaders(false)!!.build()
            exchange.reportResponseHeadersEnd(response)
            // Success does not call finish. The call ends later, when messageDone sees both
            // directions done.
            return response.newBuilder().body(exchange.openResponseBody(response)).build()
        } catch (e: IOException) {
            // Any IOException, including one caused by a cancel, ends the call as failed before it
            // is rethrown.
            finish(connection, e)
            throw e
        }
    }

    override fun enqueue(responseCallback: Callback) {
        // execute runs on the dispatcher's executor. A thrown IOException goes to onFailure, and
        // return@execute skips onResponse.
        client.dispatcher.executorService.execute {
            val response = try {
                execute()
            } catch (e: IOException) {
                responseCallback.onFailure(this, e)
                return@execute
            }
            responseCallback.onResponse(this, response)
        }
    }

    override fun cancel() {
        canceled = true
        exchange?.cancel()
        eventListener.canceled(this)
    }

    override fun isExecuted(): Boolean = executed.get()

    override fun isCanceled(): Boolean = canceled

    override fun timeout(): Timeout = timeout

    override fun clone(): Call = RealCall(client, originalRequest)

    /** Ends the call timeout now, for an exchange that goes on as a web socket. */
    fun timeoutEarlyExit() {
        timeout.exit()
    }

    /** Notes that one or both directions of [exchange] are done; the call ends when both are. */
    @Synchronized
    fun <E : IOException?> messageDone(exchange: HttpExchange, requestDone: Boolean, responseDone: Boolean, e: E): E {
        // Example: if the request reports done first, the call keeps running. When the response
        // later reports done, both flags are false and finish runs.
        if (requestDone) requestOpen = false
        if (responseDone) responseOpen = false
        if (!requestOpen && !responseOpen) finish(exchange.connection, e)
        return e
    }

    @Synchronized
    private fun finish(connection: RealConnection?, e: IOException?) {
        // Both the catch in execute and messageDone can reach finish, so this flag limits the
        // socket close and the end event to one time.
        if (finished) return
        finished = true
        connection?.socket?.close()
        timeout.exit()
        if (e != null) eventListener.callFailed(this, e) else eventListener.callEnd(this)
    }
}

/** Ties a response builder to its exchange: the call's request and the time it was received. */
internal fun Response.Builder.initExchange(exchange: HttpExchange): Response.Builder =
    request(exchange.call.request()).receivedResponseAtMillis(System.currentTimeMillis())
