package api.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientProfileTest {

    @Test
    fun defaultsToSignedHttpsPostsAndKeepsWhatIsSet() {
        val profile = ClientProfile()
        assertEquals("TC3-HMAC-SHA256", profile.signMethod)
        assertFalse(profile.isDebug)
        assertNull(profile.language)
        val http = profile.httpProfile
        assertEquals(listOf<Any>("POST", "https://", "tencentcloudapi.com", 60, 0, 0),
            listOf(http.method, http.protocol, http.endpoint, http.timeout, http.readTimeout, http.retries))

        assertEquals("TC3-HMAC-SHA256", ClientProfile("", http).signMethod)
        val other = HttpProfile().apply { endpoint = "cvm.tencentcloudapi.com"; setToken("t") }
        val custom = ClientProfile("HmacSHA256", other).apply { setDebug(true) }
        assertEquals("HmacSHA256", custom.signMethod)
        assertTrue(custom.isDebug)
        assertSame(other, custom.httpProfile)
        assertEquals("t", custom.httpProfile.token)
        assertEquals("zh-CN", Language.ZH_CN.code)
        assertEquals("en-US", Language.EN_US.toString())
    }
}
