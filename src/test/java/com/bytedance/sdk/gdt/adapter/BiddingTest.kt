/*
 * Tests the bidding client. It looks up the device IP, posts a bid request built from the app,
 * device and position ids, and parses the price list; both endpoints are redirected through system
 * properties to a MockWebServer. The first test checks request order and body fields, the second
 * that a non-JSON reply gives null while the body still carries the app's label, and the third the
 * Android ID fallback. Bidding is obtained through getInstance, so each test calls init and
 * initAppId again before bidding.
 */
package com.bytedance.sdk.gdt.adapter

import android.provider.Settings
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BiddingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun biddingLooksUpTheIpPostsItsRequestAndReadsThePrices() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"data":"192.0.2.7"}"""))
            // Responses are served in order: the first answers the IP lookup, the second the bid
            // request.
            server.enqueue(MockResponse().setBody("""{"id":"r1","token":"t","seatbid":[{"bid":[{"price":3.5},{"price":12.5},{"price":7}]}]}"""))
            server.start()
            System.setProperty("gdt.ip.url", server.url("/getIp").toString())
            System.setProperty("gdt.bidding.url", server.url("/server_bidding").toString())
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
            val bidding = Bidding.getInstance()
            bidding.init(context)
            bidding.initAppId("app-9")

            // bidding returns its result directly, so both requests have been made by the time it
            // returns and can be taken at once.
            val res = bidding.bidding("pos-1")!!

            assertEquals("/getIp", server.takeRequest().path)
            val request = server.takeRequest()
            assertEquals("POST", request.method)
            val body = JSONObject(request.body.readUtf8())
            // The impression id must match the request id.
            assertEquals(body.getString("id"), body.getJSONArray("imp").getJSONObject(0).getString("id"))
            assertEquals("pos-1", body.getJSONArray("imp").getJSONObject(0).getString("tagid"))
            assertEquals("app-9", body.getJSONObject("app").getString("id"))
            assertEquals("NewMirror", body.getJSONObject("app").getString("name"))
            val device = body.getJSONObject("device")
            assertEquals("192.0.2.7", device.getString("ip"))
            // No IMEI from Android 10 on: the device id and its digest are empty.
            assertEquals("", device.getString("ifa"))
            assertEquals("", device.getString("didmd5"))
            assertEquals("a1b2", device.getJSONObject("ext").getString("android_id"))

            assertEquals("t", res.token)
            // The three bids 3.5, 12.5 and 7 must all parse, and the largest is 12.5.
            assertEquals(12.5, res.seatbid[0].bids.max().price, 0.0)
        }
    }

    @Test
    fun anErrorPageGivesNoBidAndAPlainTextLabelIsTheAppName() {
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo
        // Clearing labelRes and setting a plain label makes the app name come from
        // nonLocalizedLabel.
        info.labelRes = 0
        info.nonLocalizedLabel = "Mirror"
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                // Every request gets an HTML error page, so neither the IP lookup nor the bid
                // returns JSON.
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody("<html>502 Bad Gateway</html>")
            }
            server.start()
            System.setProperty("gdt.ip.url", server.url("/getIp").toString())
            System.setProperty("gdt.bidding.url", server.url("/server_bidding").toString())
            val bidding = Bidding.getInstance()
            bidding.init(context)
            bidding.initAppId("app-9")

            assertEquals(null, bidding.bidding("pos-1"))
            val request = server.takeRequest()
            // The bid request body is read whether or not the IP lookup came first.
            val body = if (request.path == "/getIp") server.takeRequest().body else request.body
            assertEquals("Mirror", JSONObject(body.readUtf8()).getJSONObject("app").getString("name"))
        }
    }

    @Test
    fun androidIdFallsBackToZeros() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, null)
        // A null ANDROID_ID falls back to sixteen zeros.
        assertEquals("0000000000000000", Bidding.getAndroidID(context))
    }
}
