package http.exchange

import java.io.IOException
import java.net.Socket
import java.net.SocketException
import okhttp3.Route
import okhttp3.internal.ws.RealWebSocket
import okio.buffer
import okio.sink
import okio.source

/** A plain socket to one route, used by one exchange at a time. */
class RealConnection(private val route: Route, val socket: Socket) {
    /**
     * Buffered once; the web socket streams reuse these same buffers, so bytes already read stay
     * available.
     */
    val source = socket.source().buffer()
    val sink = socket.sink().buffer()

    /** Set once the connection must carry no further exchange. */
    var noNewExchanges = false
        private set
    var failureCount = 0
        private set

    fun route(): Route = route

    /** Hands the socket's streams over to a web socket; closing them ends the exchange. */
    @Throws(SocketException::class)
    fun newWebSocketStreams(exchange: HttpExchange): RealWebSocket.Streams {
        // A read timeout of 0 means reads wait indefinitely, so an idle web socket is not dropped.
        socket.soTimeout = 0
        noNewExchanges()
        return object : RealWebSocket.Streams(true, source, sink) {
            override fun close() {
                exchange.closeWithoutBody()
            }
        }
    }

    fun noNewExchanges() {
        noNewExchanges = true
    }

    /**
     * The call is not used; any failure bars further exchanges.
     */
    fun onFailure(call: RealCall, e: IOException) {
        noNewExchanges = true
        failureCount++
    }
}
