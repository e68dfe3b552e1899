/*
 * Exercises small library pieces one at a time under Robolectric with native graphics. It covers
 * the media cache fields, compositing a cut-out person over a background, image file naming and
 * sampled decoding, cache-key generation, table sizing, image matrix maths, a bounded object pool,
 * per-thread random sources, a chained onEach flow and suppressed exceptions. The tests share only
 * the application context and the bitmap helpers. The decoder test switches to legacy graphics
 * mode and reads a JPEG written by javax.imageio.
 */
package app

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import app.bitmap.ByteArrayBitmapDecoder
import app.bitmap.FileBitmapDecoder
import app.bitmap.InSampleSizeCalculator
import app.cache.MediaCache
import app.cache.KeyTable
import app.cache.StripedCache
import app.cachekey.FileCacheKeyGenerator
import app.cachekey.UriCacheKeyGenerator
import app.compat.IMPLEMENTATIONS
import app.enter.EnterType
import app.flow.AbstractFlow
import app.flow.onEach
import app.image.AppConfig
import app.imagescale.ImageMatrixHelper
import app.imagescale.ObjectPool
import app.imagescale.ScaleBounds
import app.media.BitmapDecoder
import app.media.ImageFiles
import app.media.PortraitComposer
import app.random.RandomSource
import app.random.ThreadLocalRandomSource
import coil.request.Options
import com.zallador.app_real.model.BaiduChangeBgModel
import com.zallador.app_real.model.BaiduPersonInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryPartsTest {
    /**
     * A getter, so each access reads the application Robolectric has set up for the running test.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    private fun bitmap(w: Int, h: Int, color: Int) = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Compresses the bitmap to PNG and then to Base64, the form in which the composer's model
     * takes the foreground image.
     */
    private fun base64Png(bm: Bitmap) =
        Base64.encodeToString(ByteArrayOutputStream().also { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray(), Base64.DEFAULT)

    /** A JPEG written by the JVM, for the decoders run in legacy graphics mode. */
    private fun jvmJpeg(name: String, w: Int, h: Int): File = File(ctx.cacheDir, name).apply {
        // A new BufferedImage has all pixels zero, so the file is a plain black JPEG of the given
        // size.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", this)
    }

    @Test
    fun mediaCacheKeepsResultsAndTheEnterType() {
        // With nothing stored yet, the enter type reads as PHOTO_ANIMATION.
        assertEquals(EnterType.PHOTO_ANIMATION.code, MediaCache.fakefunEnterType)
        MediaCache.fakefunEnterType = EnterType.PHOTO_OPEN_EYE.code
        MediaCache.bitmapString = "/a.jpg"
        MediaCache.videoString = "/b.mp4"
        assertEquals(EnterType.PHOTO_OPEN_EYE.code, MediaCache.fakefunEnterType)
        // Setting bitmapString writes it to AppConfig under the key "bitmapString", so it can be
        // read back from there.
        assertEquals("/a.jpg", AppConfig.get().getString("bitmapString"))
        assertEquals("/b.mp4", MediaCache.videoString)
    }

    @Test
    fun composesThePersonOverTheBackground() {
        val background = bitmap(100, 200, Color.RED)
        val person = base64Png(bitmap(400, 400, Color.BLUE))
        // Several people: the whole foreground fits the background (scale 0.25), centred.
        val group = PortraitComposer.composite(background, BaiduChangeBgModel(person, listOf(BaiduPersonInfo(10.0, 10.0, 0.0, 0.0, 0.0), BaiduPersonInfo(10.0, 10.0, 0.0, 0.0, 0.0))))!!
        // The result keeps the background's size. The 400 px foreground is scaled to 100 px and
        // centred in the 200 px height, so it spans y 50 to 150. That makes (50, 100) blue and
        // (50, 20) red.
        assertEquals(200, group.height)
        assertEquals(Color.BLUE, group.getPixel(50, 100))
        assertEquals(Color.RED, group.getPixel(50, 20))
        // One person: scaled by the person's box less 0.3 (100/40 = 2.5 -> 2.2), so 50 px become 110.
        val one = PortraitComposer.composite(background, BaiduChangeBgModel(base64Png(bitmap(50, 50, Color.BLUE)), listOf(BaiduPersonInfo(40.0, 40.0, 0.0, 0.0, 0.0))))!!
        assertEquals(Color.BLUE, one.getPixel(1, 100))
        assertEquals(Color.RED, one.getPixel(50, 30))
        // An empty person list yields null rather than an image.
        assertNull(PortraitComposer.composite(background, BaiduChangeBgModel(person, emptyList())))
        // A location that can't be downloaded yields null.
        assertNull(PortraitComposer.downloadAndComposite("no url", BaiduChangeBgModel(person, listOf(BaiduPersonInfo(1.0, 1.0, 0.0, 0.0, 0.0)))))
    }

    @Test
    fun imagesNamedInOneSecondGetTwoNames() {
        val first = ImageFiles.createFileName()
        Thread.sleep(5)
        // Two names taken 5 ms apart differ, so a name is finer than one second.
        assertNotEquals(first, ImageFiles.createFileName())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun decodersSampleLargeImagesDown() {
        val file = jvmJpeg("big.jpg", 2000, 1000)
        // A 2000x1000 image asked for 500x250 is decoded at a quarter of its size.
        assertEquals(500, BitmapDecoder.decodeScaled(file.path, 500, 250)!!.width)
        assertEquals(500, FileBitmapDecoder.decodeSampled(file.path, 500, 250)!!.width)
        // A requested width of 0 turns sampling off, so the full 2000 px width is kept.
        assertEquals(2000, FileBitmapDecoder.decodeSampled(file.path, 0, 250)!!.width)
        // Decoding from bytes for 250x100 gives 250 px, an eighth of 2000, while the height of 125
        // still covers the 100 asked for.
        assertEquals(250, ByteArrayBitmapDecoder.decodeSampled(file.readBytes(), 250, 100)!!.width)
        val options = android.graphics.BitmapFactory.Options().apply { outWidth = 4000; outHeight = 3000 }
        // 4000x3000 down to 1000x750 gives a sample size of 4. When the requested width is larger
        // than the image, the size stays 1.
        assertEquals(4, InSampleSizeCalculator.calculate(options, 1000, 750))
        assertEquals(1, InSampleSizeCalculator.calculate(options, 5000, 750))
        // New image paths sit in a pic directory and are named img_ followed by 17 digits and
        // .jpg.
        assertTrue(ImageFiles.nextImagePath().matches(Regex(".*/pic/img_\\d{17}\\.jpg")))
    }

    @Test
    @Config(qualifiers = "night")
    fun cacheKeysFollowTheFileAndTheConfiguration() {
        val options = Options(ctx)
        val file = File(ctx.cacheDir, "k.png").apply { writeText("x") }
        // With true, the key adds the file's last-modified time after a colon. With false, it is
        // the path alone.
        assertEquals(file.path + ":" + file.lastModified(), FileCacheKeyGenerator(true).generateKey(file, options))
        assertEquals(file.path, FileCacheKeyGenerator(false).generateKey(file, options))
        val res = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://pkg/1")
        // Resource URIs get the night-mode value appended. Under the night qualifier this is 32,
        // which is Configuration.UI_MODE_NIGHT_YES. Other schemes, such as file, keep the plain
        // URI string.
        assertEquals("$res-32", UriCacheKeyGenerator().generateKey(res, options))
        assertEquals("file:///a", UriCacheKeyGenerator().generateKey(Uri.parse("file:///a"), options))
    }

    @Test
    fun tablesStartWithTheirRoundedCapacity() {
        val table = StripedCache.withSeed(7).table.get()
        // The mask is always capacity minus one, so the capacity here is a power of two.
        assertEquals(64, table.capacity)
        assertEquals(63, table.mask)
        // A requested size of 100 rounds up to 128 nodes, and a size of 3 still gets 16 hashes.
        assertEquals(128, StripedCache(100, true, 1).table.get().nodes.size)
        assertEquals(16, StripedCache(3, false, 1).table.get().hashes.size)
        val keys = KeyTable.ofHash(5)
        assertEquals(5, keys.hash)
        assertEquals(48, keys.threshold)
        assertEquals(32, keys.segments.size)
        // A newly created key table gets an odd hash.
        assertTrue(KeyTable.createNew().hash and 1 == 1)
    }

    @Test
    fun matrixPlacesTheImageForEachScaleType() {
        val helper = ImageMatrixHelper()
        // The view is 100x200 and the drawable 200x100. CENTER_CROP takes the larger ratio, 2,
        // which makes the drawable 400 px wide, so transX is (100 - 400) / 2 = -150. FIT_CENTER
        // takes the smaller ratio, 0.5, which makes it 50 px high, so transY is (200 - 50) / 2 =
        // 75. FIT_END moves it to 200 - 50 = 150. FIT_XY scales each axis on its own, 100/200 and
        // 200/100.
        helper.computeMatrix(100f, 200f, 200f, 100f, ImageView.ScaleType.CENTER_CROP)
        assertEquals(2f, helper.scale)
        assertEquals(-150f, helper.transX)
        helper.computeMatrix(100f, 200f, 200f, 100f, ImageView.ScaleType.FIT_CENTER)
        assertEquals(0.5f, helper.scale)
        assertEquals(75f, helper.transY)
        assertTrue(helper.isScaledByWidth)
        helper.computeMatrix(100f, 200f, 200f, 100f, ImageView.ScaleType.FIT_END)
        assertEquals(150f, helper.transY)
        helper.computeMatrix(100f, 200f, 200f, 100f, ImageView.ScaleType.FIT_XY)
        assertEquals(0.5f, helper.scaleX)
        assertEquals(2f, helper.scaleY)
        helper.computeMatrix(0f, 200f, 200f, 100f, ImageView.ScaleType.CENTER)
        assertEquals(2f, helper.scale)
        // The four values are left, top, right and bottom, so the width is 40 - 10 and the height
        // is 70 - 20.
        assertEquals(30.0, ScaleBounds(10.0, 20.0, 40.0, 70.0).width(), 0.0)
        assertEquals(50.0, ScaleBounds(10.0, 20.0, 40.0, 70.0).height(), 0.0)
    }

    @Test
    fun poolHandsBackTheLastReleasedAndRefusesDoubles() {
        // A capacity of 2. An empty pool hands back null, and a capacity of 0 is rejected with
        // IllegalArgumentException.
        val pool = ObjectPool<StringBuilder>(2)
        assertNull(pool.acquire())
        val a = StringBuilder()
        val b = StringBuilder()
        assertTrue(pool.release(a))
        // Releasing an object that is already in the pool throws instead of storing it twice.
        assertTrue(runCatching { pool.release(a) }.exceptionOrNull() is IllegalStateException)
        assertTrue(pool.release(b))
        // Once the pool is full, further releases return false.
        assertFalse(pool.release(StringBuilder()))
        // acquire hands back the most recently released object first.
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertTrue(runCatching { ObjectPool<String>(0) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun randomSourcesAreOnePerThreadAndTheDefaultStaysOne() {
        val source = ThreadLocalRandomSource()
        var other: java.util.Random? = null
        // A different thread receives its own Random, while the same thread always gets back the
        // same one.
        Thread { other = source.getRandom() }.apply { start(); join() }
        assertSame(source.getRandom(), source.getRandom())
        assertTrue(other !== source.getRandom())
        // Twenty draws from the shared source are not all equal.
        assertTrue((1..20).map { RandomSource.nextInt() }.toSet().size > 1)

        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(RandomSource.DefaultRandomSource) }.toByteArray()
        // Serialising and deserialising the default source gives back the very same instance.
        assertSame(RandomSource.DefaultRandomSource, ObjectInputStream(bytes.inputStream()).readObject())
    }

    @Test
    fun flowsRunTheActionBeforeEachEmission() = runBlocking {
        val seen = mutableListOf<String>()
        val flow = object : AbstractFlow<Int>() {
            override suspend fun collectSafely(collector: FlowCollector<Int>) {
                collector.emit(1)
                collector.emit(2)
            }
        }
        // Two onEach stages are chained. For each value, the upstream action runs before the
        // downstream one, and both finish before the next value is emitted.
        val out = flow.onEach { seen += "action $it" }.onEach { seen += "next $it" }.toList()
        assertEquals(listOf(1, 2), out)
        assertEquals(listOf("action 1", "next 1", "action 2", "next 2"), seen)
    }

    @Test
    fun suppressedExceptionsAreAttached() {
        val cause = IllegalStateException("a")
        val other = RuntimeException("b")
        // After this call, the second exception is the only suppressed exception on the first.
        IMPLEMENTATIONS.addSuppressed(cause, other)
        assertSame(other, cause.suppressed.single())
    }
}
