/*
 * Drives one request/response exchange over a single ExchangeCodec, passing each step to the codec
 * and reporting start, end and failure to the EventListener. Each IOException from a step is
 * reported, sent through trackFailure to the exchange finder and the connection, and rethrown.
 * RequestBodySink and ResponseBodySource wrap the bodies, count bytes and enforce the expected
 * length. Each of them calls finishExchange at most once, which tells the call through messageDone
 * that its side is done. createRequestBody sets the duplex flag that isDuplex reads back.
 */
package http.exchange

import codec.ExchangeCodec
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketException
import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okhttp3.internal.ws.RealWebSocket
import okio.Buffer
import okio.ForwardingSink
import okio.ForwardingSource
import okio.Sink
import okio.Source
import okio.buffer

class HttpExchange(
    internal val call: RealCall,
    internal val eventListener: EventListener,
    internal val exchangeFinder: ExchangeFinder,
    private val codec: ExchangeCodec
) {
    /**
     * Taken from the codec once at construction; hasDifferentHost compares its route against the
     * exchange finder's address.
     */
    val connection: RealConnection = codec.connection
    private var duplex: Boolean = false

    internal fun getTrailers(): Headers = codec.trailers()

    /**
     * Unlike cancel below, this also reports both sides as done to the call, with no exception.
     */
    internal fun cancelCodec() {
        codec.cancel()
        call.messageDone(this, true, true, null)
    }

    internal fun reportResponseHeadersStart() {
        eventListener.responseHeadersStart(call)
    }

    @Throws(SocketException::class)
    internal fun newWebSocketStreams(): RealWebSocket.Streams {
        call.timeoutEarlyExit()
        return codec.connection.newWebSocketStreams(this)
    }

    internal fun noNewExchanges() {
        codec.connection.noNewExchanges()
    }

    /**
     * Compares only host names: the finder's target address against the address of the route this
     * connection was built on.
     */
    internal fun hasDifferentHost(): Boolean {
        return exchangeFinder.address.url.host != connection.route().address.url.host
    }

    internal fun trackFailure(e: IOException) {
        exchangeFinder.trackFailure(e)
        codec.connection.onFailure(call, e)
    }

    internal fun cancel() {
        codec.cancel()
    }

    internal fun closeWithoutBody() {
        // Passes -1 as the byte count and no error, so the listener gets requestBodyEnd and
        // responseBodyEnd with -1 and the call learns that both sides are done.
        finishExchange(-1L, true, true, null)
    }

    internal fun writeRequestHeaders(request: Request) {
        try {
            eventListener.requestHeadersStart(call)
            codec.writeRequestHeaders(request)
            eventListener.requestHeadersEnd(call, request)
        } catch (e: IOException) {
            eventListener.requestFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    internal fun createRequestBody(request: Request, duplex: Boolean): Sink {
        this.duplex = duplex
        // The request must have a body (the !! throws otherwise). A length of -1 means unknown and
        // turns off the length checks in RequestBodySink.
        val contentLength = request.body!!.contentLength()

        eventListener.requestBodyStart(call)
        val rawRequestBody = codec.createRequestBody(request, contentLength)
        return RequestBodySink(rawRequestBody, contentLength)
    }

    internal fun finishRequest() {
        try {
            codec.finishRequest()
        } catch (e: IOException) {
            eventListener.requestFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    internal fun flushRequest() {
        try {
            codec.flushRequest()
        } catch (e: IOException) {
            eventListener.requestFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    internal fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
        try {
            val result = codec.readResponseHeaders(expectContinue)
            // A null builder is returned unchanged. Otherwise this exchange is attached to the
            // builder before it goes back to the caller.
            if (result != null) {
                result.initExchange(this)
            }
            return result
        } catch (e: IOException) {
            eventListener.responseFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    internal fun reportResponseHeadersEnd(response: Response) {
        eventListener.responseHeadersEnd(call, response)
    }

    internal fun openResponseBody(response: Response): ResponseBody {
        return try {
            val contentType = response.header("Content-Type")
            // The same length goes to both the counting source and RealResponseBody, so the body
            // reports what the codec reported.
            val contentLength = codec.reportedContentLength(response)
            val rawSource = codec.openResponseBodySource(response)
            val source = ResponseBodySource(rawSource, contentLength)
            RealResponseBody(contentType, contentLength, source.buffer())
        } catch (e: IOException) {
            eventListener.responseFailed(call, e)
            trackFailure(e)
            throw e
        }
    }

    internal fun isDuplex(): Boolean = duplex

    internal fun noRequestBody() {
        call.messageDone(this, true, false, null)
    }

    // Reports the end or failure of a body to the listener, then to the call
    private fun <E : IOException?> finishExchange(bytesRead: Long, responseDone: Boolean, requestDone: Boolean, e: E): E {
        // The failure is recorded with the finder and connection before any listener event is
        // sent.
        e?.let { trackFailure(it) }

        if (requestDone) {
            if (e != null) {
                eventListener.requestFailed(call, e)
            } else {
                eventListener.requestBodyEnd(call, bytesRead)
            }
        }
        if (responseDone) {
            if (e != null) {
                eventListener.responseFailed(call, e)
            } else {
                eventListener.responseBodyEnd(call, bytesRead)
            }
        }
        // Whatever messageDone returns is handed back, and the body wrappers throw it through
        // complete(e).
        return call.messageDone(this, requestDone, responseDone, e)
    }

    /**
     * Counts written bytes against the request's declared length and reports the request side's
     * end or failure exactly once.
     */
    private inner class RequestBodySink(delegate: Sink, private val expectedLength: Long) : ForwardingSink(delegate) {

        private var closed = false
        private var bytesWritten = 0L
        private var completed = false

        override fun write(source: Buffer, byteCount: Long) {
            check(!closed) { "closed" }
            // Checked before delegating and outside the try. For example, with expected 10,
            // written 8 and byteCount 3, the total is 11 > 10, so it throws without calling
            // complete.
            if (expectedLength != -1L && bytesWritten + byteCount > expectedLength) {
                throw ProtocolException(
                    "expected ${expectedLength} bytes but received ${bytesWritten + byteCount}"
                )
            }
            try {
                super.write(source, byteCount)
                // Bytes are counted only after the delegate accepts them, so a failed write does
                // not raise bytesWritten.
                this.bytesWritten += byteCount
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        override fun flush() {
            try {
                super.flush()
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        override fun close() {
            if (closed) return
            closed = true
            // closed is set first, so a second close returns quietly even after this throws. For
            // example, with expected 10 and written 7, close fails as a short body.
            if (expectedLength != -1L && bytesWritten != expectedLength) {
                throw ProtocolException("unexpected end of stream")
            }
            try {
                super.close()
                complete(null)
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        private fun <E : IOException?> complete(e: E): E {
            // The guard makes finishExchange run at most once per sink, even when a flush fails
            // after close.
            if (completed) return e
            completed = true
            return finishExchange(bytesWritten, false, true, e)
        }
    }

    /**
     * Counts bytes read against the reported response length, sends responseBodyStart once, and
     * reports the response side's end or failure exactly once.
     */
    private inner class ResponseBodySource(delegate: Source, private val expectedLength: Long) : ForwardingSource(delegate) {

        private var totalRead = 0L
        private var completed = false
        private var closed = false
        private var responseBodyStartPending = true

        init {
            // An empty body finishes at construction, so the listener sees start and end with 0
            // bytes before any read.
            if (expectedLength == 0L) complete(null)
        }

        override fun read(sink: Buffer, byteCount: Long): Long {
            check(!closed) { "closed" }
            try {
                val read = delegate.read(sink, byteCount)
                // Fires after the first delegate read returns, even if that read hits end of
                // stream straight away.
                if (responseBodyStartPending) {
                    responseBodyStartPending = false
                    eventListener.responseBodyStart(call)
                }
                if (read == -1L) {
                    complete(null)
                    return -1L
                }
                val newTotalRead = totalRead + read
                // This check is inside the try, so its exception goes through complete(e). For
                // example, with expected 100, totalRead 90 and read 20, the total is 110, which is
                // reported as a failure.
                if (expectedLength != -1L && newTotalRead > expectedLength) {
                    throw ProtocolException("expected ${expectedLength} bytes but received ${newTotalRead}")
                }
                totalRead = newTotalRead
                // Reaching the exact length finishes without waiting for -1. A later -1 calls
                // complete again, but the guard makes that call do nothing.
                if (totalRead == expectedLength) {
                    complete(null)
                }
                return read
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        override fun close() {
            if (closed) return
            closed = true
            try {
                super.close()
                complete(null)
            } catch (e: IOException) {
                throw complete(e)
            }
        }

        private fun <E : IOException?> complete(e: E): E {
            if (completed) return e
            completed = true
            // On success, this keeps responseBodyStart ahead of responseBodyEnd even when no read
            // happened, for example on close or an empty body.
            if (e == null && responseBodyStartPending) {
                responseBodyStartPending = false
                eventListener.responseBodyStart(call)
            }
            return finishExchange(totalRead, true, false, e)
        }
    }

}
