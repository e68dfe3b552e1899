/*
 * Opens one direct socket for an address. It brackets the DNS lookup and the connect with
 * event-listener callbacks, and counts failed connects.
 */
package http.exchange

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Route

/** Connects directly to the address's host, reporting the lookup and the connect. */
class ExchangeFinder(val address: Address) {
    var failureCount = 0
        private set

    fun connect(call: RealCall, eventListener: EventListener, connectTimeoutMillis: Int, readTimeoutMillis: Int): RealConnection {
        val host = address.url.host
        eventListener.dnsStart(call, host)
        val addresses = address.dns.lookup(host)
        eventListener.dnsEnd(call, host, addresses)
        // Only the first resolved address is tried. An empty lookup result makes first() throw
        // NoSuchElementException.
        val target = InetSocketAddress(addresses.first(), address.url.port)
        eventListener.connectStart(call, target, Proxy.NO_PROXY)
        val socket = address.socketFactory.createSocket()
        try {
            socket.connect(target, connectTimeoutMillis)
            socket.soTimeout = readTimeoutMillis
        } catch (e: IOException) {
            socket.close()
            eventListener.connectFailed(call, target, Proxy.NO_PROXY, null, e)
            trackFailure(e)
            throw e
        }
        eventListener.connectEnd(call, target, Proxy.NO_PROXY, Protocol.HTTP_1_1)
        return RealConnection(Route(address, Proxy.NO_PROXY, target), socket)
    }

    fun trackFailure(e: IOException) {
        failureCount++
    }
}
