package codec

import http.exchange.RealConnection
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okio.Sink
import okio.Source

/** Writes one request and reads its response on a connection. */
interface ExchangeCodec {
    val connection: RealConnection

    fun writeRequestHeaders(request: Request)

    fun createRequestBody(request: Request, contentLength: Long): Sink

    /**
     * This pushes buffered request bytes out without ending the request; finishRequest marks the
     * request as complete.
     */
    fun flushRequest()

    fun finishRequest()

    /** Returns null for an interim 100 response when [expectContinue] is set. */
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

    /** The body length the response announces, or -1 when it runs to the end of the stream. */
    fun reportedContentLength(response: Response): Long

    fun openResponseBodySource(response: Response): Source

    /**
     * These are read after the response body; codecs without trailer support return empty headers.
     */
    fun trailers(): Headers

    fun cancel()
}
