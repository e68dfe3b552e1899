/*
 * Checks FastJsonProvider, a JAX-RS message body reader and writer, along with its auto-discovery
 * hook. A Photo bean is written to JSON and read back through writeTo and readFrom. isReadable and
 * isWriteable are probed with media types and classes the provider must accept or decline.
 * FastjsonAutoDiscoverable must be found by ServiceLoader and must register the provider in a
 * Jersey config only while its static enabled flag is true.
 */
package jaxrs

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.ServiceLoader
import javax.ws.rs.RuntimeType
import javax.ws.rs.core.MediaType
import org.glassfish.jersey.internal.spi.AutoDiscoverable
import org.glassfish.jersey.model.internal.CommonConfig
import org.glassfish.jersey.model.internal.ComponentBag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A mutable bean with a no-argument constructor, so the reader can create it and fill id and title
 * through their setters.
 */
class Photo {
    var id: Int = 0
    var title: String? = null
}

@RunWith(RobolectricTestRunner::class)
class FastJsonProviderTest {

    private val json = MediaType.APPLICATION_JSON_TYPE

    @Test
    fun writesAndReadsJson() {
        val provider = FastJsonProvider()
        val photo = Photo().apply { id = 3; title = "Sea" }
        val out = ByteArrayOutputStream()

        provider.writeTo(photo, Photo::class.java, Photo::class.java, emptyArray(), json, null, out)
        // The expected text has no spaces and lists id before title, and the whole string is
        // compared.
        assertEquals("""{"id":3,"title":"Sea"}""", out.toString("UTF-8"))

        // readFrom takes a Class<Any>, so the Photo class is cast unchecked and the result is cast
        // back to Photo.
        @Suppress("UNCHECKED_CAST")
        val read = provider.readFrom(Photo::class.java as Class<Any>, Photo::class.java, emptyArray(), json, null,
            ByteArrayInputStream(out.toByteArray())) as Photo
        assertEquals(3, read.id)
        assertEquals("Sea", read.title)
    }

    @Test
    fun takesOnlyJsonMediaTypesAndLeavesStreamsAndExcludedTypes() {
        val provider = FastJsonProvider()
        val c = Photo::class.java
        // A +json suffix type counts as JSON for reading, and the wildcard type is accepted for
        // writing; text/plain is declined.
        assertTrue(provider.isReadable(c, c, emptyArray(), MediaType.valueOf("application/vnd.photo+json")))
        assertTrue(provider.isWriteable(c, c, emptyArray(), MediaType.WILDCARD_TYPE))
        assertFalse(provider.isReadable(c, c, emptyArray(), MediaType.TEXT_PLAIN_TYPE))
        // Stream types are declined even with a JSON media type.
        assertFalse(provider.isReadable(InputStream::class.java, null, emptyArray(), json))
        assertFalse(provider.isWriteable(ByteArrayOutputStream::class.java, null, emptyArray(), json))
        // Adding Photo to excludedTypes makes the same write check that passed above fail.
        provider.excludedTypes = arrayOf(Photo::class.java)
        assertFalse(provider.isWriteable(c, c, emptyArray(), json))
    }

    @Test
    fun autoDiscoveryRegistersTheProviderUnlessSwitchedOff() {
        assertTrue(ServiceLoader.load(AutoDiscoverable::class.java).any { it is FastjsonAutoDiscoverable })

        val on = CommonConfig(RuntimeType.CLIENT, ComponentBag.INCLUDE_ALL)
        FastjsonAutoDiscoverable().configure(on)
        assertTrue(on.isRegistered(FastJsonProvider::class.java))

        // enabled is static, so the finally block restores it for the test above and for any later
        // test.
        FastjsonAutoDiscoverable.enabled = false
        try {
            val off = CommonConfig(RuntimeType.CLIENT, ComponentBag.INCLUDE_ALL)
            FastjsonAutoDiscoverable().configure(off)
            assertFalse(off.isRegistered(FastJsonProvider::class.java))
        } finally {
            FastjsonAutoDiscoverable.enabled = true
        }
    }
}
