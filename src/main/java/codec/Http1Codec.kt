/*
 * Speaks HTTP/1.1 on a connection's shared source and sink for exactly one exchange, asking the
 * server to close afterwards. Headers are written by hand, the status line and headers are parsed
 * line by line, and the response body is read through a counter that stops at Content-Length.
 * Closing the body streams only flushes or does nothing, leaving the socket to the connection and
 * to cancel.
 */
package codec

import http.exchange.RealConnection
import java.io.IOException
import java.net.ProtocolException
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.ForwardingSink
import okio.ForwardingSource
import okio.Sink
import okio.Source

/**
 * HTTP/1.1 on one connection that is closed after the exchange. Bodies are sent and read with a
 * Content-Length, or (responses only) up to the end of the stream.
 */
class Http1Codec(override val connection: RealConnection) : ExchangeCodec {
    private val source = connection.source
    private val sink = connection.sink

    override fun writeRequestHeaders(request: Request) {
        val url = request.url
        // E.g. GET with path /a and query b=1 writes "GET /a?b=1 HTTP/1.1".
        sink.writeUtf8("${request.method} ${url.encodedPath}${url.encodedQuery?.let { "?$it" } ?: ""} HTTP/1.1\r\n")
        val headers = request.headers.newBuilder()
        // The Host value always carries the port, e.g. "example.com:443".
        if (request.header("Host") == null) headers.add("Host", "${url.host}:${url.port}")
        headers.set("Connection", "close")
        val length = request.body?.contentLength() ?: -1L
        // A body of unknown length (-1) is sent without Content-Length; with Connection: close,
        // the stream's end is then the only boundary.
        if (length != -1L) headers.set("Content-Length", length.toString())
        val all = headers.build()
        for (i in 0 until all.size) sink.writeUtf8("${all.name(i)}: ${all.value(i)}\r\n")
        sink.writeUtf8("\r\n")
    }

    override fun createRequestBody(request: Request, contentLength: Long): Sink =
        object : ForwardingSink(sink) {
            // The socket stays open for the response.
            override fun close() = flush()
        }

    override fun flushRequest() = sink.flush()

    override fun finishRequest() = sink.flush()

    override fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
        val statusLine = source.readUtf8LineStrict()
        // The limit of 3 keeps spaces in the reason phrase: "HTTP/1.1 404 Not Found" gives code
        // 404 and message "Not Found"; "HTTP/1.1 200" gives an empty message.
        val parts = statusLine.split(' ', limit = 3)
        if (parts.size < 2 || !parts[0].startsWith("HTTP/1.")) throw ProtocolException("Unexpected status line: $statusLine")
        val code = parts[1].toIntOrNull() ?: throw ProtocolException("Unexpected status line: $statusLine")
        val headers = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict()
            if (line.isEmpty()) break
            headers.add(line)
        }
        // The 100 response's headers are already consumed, so the next call reads the final
        // response.
        if (expectContinue && code == 100) return null
        return Response.Builder()
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message(parts.getOrElse(2) { "" })
            .headers(headers.build())
    }

    override fun reportedContentLength(response: Response): Long =
        response.header("Content-Length")?.toLongOrNull() ?: -1L

    override fun openResponseBodySource(response: Response): Source {
        val length = reportedContentLength(response)
        return object : ForwardingSource(source) {
            private var left = length

            override fun read(sink: Buffer, byteCount: Long): Long {
                // left counts body bytes still owed: -1 for unknown length, 0 once the body is
                // done.
                if (left == 0L) return -1L
                // Caps each read so it never consumes past the body; with Content-Length 10 and
                // byteCount 8192, at most 10 bytes are read, left reaches 0, and the next read
                // returns -1.
                val read = super.read(sink, if (left == -1L) byteCount else minOf(byteCount, left))
                if (read == -1L) {
                    // An end of stream before the announced length is a protocol error; with
                    // unknown length it is the normal end.
                    if (left != -1L) throw ProtocolException("unexpected end of stream")
                    return -1L
                }
                if (left != -1L) left -= read
                return read
            }

            // The call closes the connection when the exchange is done.
            override fun close() {}
        }
    }

    /**
     * No chunked encoding is read, so there are never trailers.
     */
    override fun trailers(): Headers = Headers.headersOf()

    override fun cancel() {
        try {
            // Closing the socket makes a read or write blocked on it fail, ending the exchange; a
            // failure while closing is ignored.
            connection.socket.close()
        } catch (_: IOException) {
        }
    }
}
