/*
 * Exercises this module's image and media helpers under Robolectric: toasts, density conversion,
 * saving bitmaps and videos to disk and to the gallery, loading through an image loader, picking
 * and compressing images, cropping and scaling decoded files, Base64 round trips, screen-ratio
 * classes and the VIP check. Small private helpers build solid-colour bitmaps and JPEG files in
 * the cache directory. idleUntil drives the main looper until asynchronous work finishes. Tests
 * that decode files written by the JVM switch to legacy graphics, while the rest use native
 * graphics so that real encoders and decoders run.
 */
package app.image

import app.media.ScreenRatio as MediaScreenRatio
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import coil.request.ImageRequest
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zallador.common.R
import com.zallador.common.TestGallery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Random
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Native graphics mode gives real bitmap compression and decoding, which the byte and pixel checks
 * below depend on; single tests override it with legacy mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageHelpersTest {
    /**
     * Read through a getter, so each use sees the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun bitmap(w: Int, h: Int, color: Int = Color.RED) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Always writes JPEG at quality 100 whatever the name says, so files such as local.png and
     * b64.png hold JPEG bytes.
     */
    private fun imageFile(name: String, bm: Bitmap): File =
        File(app.cacheDir, name).apply { outputStream().use { bm.compress(Bitmap.CompressFormat.JPEG, 100, it) } }

    /**
     * Searches depth first and returns the text of the first TextView found, or null when the tree
     * has none; it is used for the system toast, whose layout the helper does not define.
     */
    private fun textOf(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textOf(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Gives up silently after ten seconds, so a timeout shows up as the failing assertion that
     * follows and not here.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs posted main-thread work such as result callbacks; the sleep gives background
            // threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Both helpers read the latest toast and expect a custom view: a TextView with the message id,
     * over a plain colour background.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.zallador.app_real.R.id.message).text.toString()
    private fun toastColor() = (ShadowToast.getLatestToast().view!!.background as ColorDrawable).color

    @Test
    fun toastsShowTheMessageInTheLayoutOfTheVariant() {
        ToastHelper.show("plain")
        assertEquals("plain", toastText())
        val plainColor = toastColor()

        // With this flag set, the helper uses the other layout variant, which the test tells apart
        // only by its background colour.
        AppConfig.get().putBoolean("isGenuine", true)
        ToastHelper.show("genuine")
        assertEquals("genuine", toastText())
        assertTrue(plainColor != toastColor())

        // The success toast takes no argument and carries a fixed text.
        ToastHelper.showSuccessToast()
        assertEquals("解约成功", toastText())

        ToastHelper.show("system", ToastHelper.MODE_SYSTEM)
        // The system-mode toast is inspected only after the main looper has run, and its text is
        // found by walking the view tree.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("system", textOf(ShadowToast.getLatestToast().view!!))

        // Neither an empty message nor the unknown mode 7 may show a toast, so the shown count
        // stays where it was.
        val count = ShadowToast.shownToastCount()
        ToastHelper.show("", ToastHelper.MODE_CUSTOM)
        ToastHelper.show("unknown mode", 7)
        assertEquals(count, ShadowToast.shownToastCount())
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun dpToPxRoundsToTheNearestPixel() {
        // At xxhdpi the density is 3: 10 dp gives 30 px, and 0.5 dp gives 1.5, which rounds to 2
        // instead of truncating to 1.
        assertEquals(30, DensityUtils.dpToPx(app, 10f))
        assertEquals(2, DensityUtils.dpToPx(app, 0.5f))
    }

    @Test
    fun savesBitmapsAndCopiesVideos() {
        var path: String? = null
        // The success callback receives the written path; the failure callback throws, so an
        // unexpected error fails the test.
        MediaSaver.saveBitmapAsJpeg(bitmap(40, 30), { path = it }, { throw AssertionError(it) })
        val saved = File(path!!)
        // The file lands in a directory named pic and is named img_ followed by seventeen digits
        // and .jpg.
        assertTrue(saved.parent!!.endsWith("/pic") && saved.name.matches(Regex("img_\\d{17}\\.jpg")))
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the written bytes really are JPEG.
        assertEquals(listOf(0xFF, 0xD8), saved.readBytes().take(2).map { it.toInt() and 0xFF })
        val picDir = MediaSaver.picDir
        // Pointing picDir at an ordinary file makes writing under it fail, which drives the error
        // callback; the old value is restored before the assertion, so a failure cannot leave it
        // changed.
        MediaSaver.picDir = File(app.cacheDir, "not-a-dir").apply { writeText("") }.path
        MediaSaver.saveBitmapAsJpeg(bitmap(4, 4), { throw AssertionError(it) }, { path = "error:$it" })
        MediaSaver.picDir = picDir
        assertEquals("error:图片生成失败", path)

        // Sixty-four bytes counting up from zero, so the copy can be compared byte for byte.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val results = mutableListOf<String>()
        // Results are checked as soon as the calls return, so each callback is expected to run
        // synchronously.
        MediaSaver.copyVideoToDcim(video.path, { results += "ok:$it" }, { results += "error:$it" })
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "clip.mp4")
        assertTrue(video.readBytes().contentEquals(copy.readBytes()))
        MediaSaver.copyVideoToDcim(video.path, { results += "ok:$it" }, { results += "error:$it" })
        MediaSaver.copyVideoToDcim(File(app.cacheDir, "gone.mp4").path, { results += "ok:$it" }, { results += "error:$it" })
        // A first copy and a repeat copy of the same file report different success texts, and a
        // missing source reports failure.
        assertEquals(listOf("ok:保存成功", "ok:视频已保存", "error:保存失败"), results)
    }

    @Test
    fun savesToTheAlbumThroughMediaStore() {
        // TestGallery records each item inserted into the album, so the saved bytes can be read
        // back.
        val album = TestGallery.install()
        val results = LinkedBlockingQueue<String>()
        // This save completes asynchronously, so its result is taken from a blocking queue with a
        // ten-second wait.
        MediaSaver.saveBitmapInBackground(bitmap(8, 8), { results += "ok:$it" }, { results += "error:$it" })
        assertEquals("ok:保存成功", results.poll(10, TimeUnit.SECONDS))
        // 0x89 opens the PNG signature, so bitmaps saved this way are stored as PNG.
        assertEquals(0x89, album.items.single().second.readBytes()[0].toInt() and 0xFF)
        // A recycled bitmap cannot be compressed and must reach the error callback.
        MediaSaver.saveBitmapInBackground(bitmap(8, 8).apply { recycle() }, { results += "ok:$it" }, { results += "error:$it" })
        assertEquals("error:保存失败", results.poll(10, TimeUnit.SECONDS))

        MediaSaver.saveImageToGallery(app, imageFile("shot.jpg", bitmap(8, 8)).path) { results += it }
        MediaSaver.saveImageToGallery(app, File(app.cacheDir, "none.jpg").path) { results += it }
        // The two polls above already removed their entries, so the queue now holds only the two
        // gallery results, in call order.
        assertEquals(listOf("保存成功", "照片文件不存在"), results.toList())
        // The second byte 0xD8 shows that the item added from the file is JPEG, unlike the PNG
        // from saveBitmapInBackground.
        assertEquals(0xD8, album.items.last().second.readBytes()[1].toInt() and 0xFF)
    }

    @Test
    fun imageLoaderLoadsALocalFileIntoAnImageView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val file = imageFile("local.png", bitmap(20, 10, Color.BLUE))
        val view = ImageView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(100, 100))
        var done = false
        val request = ImageRequest.Builder(activity).data(file).target(view)
            .listener(onSuccess = { _, _ -> done = true }, onError = { _, e -> throw e.throwable }).build()
        ImageLoaders.buildImageLoader(activity).enqueue(request)
        idleUntil { done }
        val shown = (view.drawable as BitmapDrawable).bitmap
        // The shown bitmap keeps the file's 20-pixel width, and the colour checks allow for JPEG
        // loss instead of requiring exact blue.
        assertEquals(20, shown.width)
        assertTrue(Color.blue(shown.getPixel(5, 5)) > 200 && Color.red(shown.getPixel(5, 5)) < 60)
    }

    @Test
    fun picksAnImageWithCompressionAndHandsTheResultToTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The picker ignores a second open within 600 ms of the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val results = mutableListOf<LocalMedia>()
        PictureSelectorHelper.pickImages(activity, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                results += result
            }

            override fun onCancel() {}
        })
        // Opening the picker starts the selector's supporter activity, which Robolectric records
        // instead of launching.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started.component!!.className)
        val config = SelectorProviders.getInstance().selectorConfig
        // The helper configures single selection.
        assertEquals(1, config.maxSelectNum)

        // Over 4000 KB: compressed under a QM_ name; small files stay as they are.
        val noise = IntArray(2000 * 1600).also { val r = Random(1); for (i in it.indices) it[i] = r.nextInt() or (0xFF shl 24) }
        // Random opaque pixels from a fixed seed hardly compress, so a 2000x1600 JPEG at quality
        // 100 exceeds the 4000 KB threshold; the assertion message prints the real length if it
        // does not.
        val big = imageFile("big.x_photo.jpg", Bitmap.createBitmap(noise, 2000, 1600, Bitmap.Config.ARGB_8888))
        assertTrue("${big.length()}", big.length() > 4000 * 1024)
        val small = imageFile("small.jpg", bitmap(10, 10))
        val compressed = mutableMapOf<String, String?>()
        config.compressFileEngine.onStartCompress(activity, arrayListOf(android.net.Uri.fromFile(big), android.net.Uri.fromFile(small)),
            OnKeyValueResultCallbackListener { key, value -> compressed[key] = value })
        // The engine reports each input under a key, and both keys must arrive before the outputs
        // are checked; the small file's entry is not examined further.
        idleUntil { compressed.size == 2 }
        // The key is matched on the substring big, so the lookup works whatever form of the path
        // the engine uses as key.
        val out = compressed.entries.first { it.key.contains("big") }.value!!
        assertTrue(out, File(out).name.startsWith("QM_") && out.endsWith(".jpg"))
        assertTrue(File(out).length() < big.length())

        // Calling the configured result listener directly checks that it forwards the picked media
        // unchanged to the listener given to pickImages.
        config.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(activity, big.path)))
        assertEquals(big.path, results.single().realPath)
    }

    /** A JPEG written by the JVM, for the tests that decode files in legacy graphics mode. */
    private fun jvmJpeg(name: String, w: Int, h: Int): File = File(app.cacheDir, name).apply {
        // ImageIO writes a JPEG of the given size that legacy-mode decoding can read.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", this)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun cropsToTheScreenAspectAndAppliesExifRotation() {
        val metrics = app.resources.displayMetrics
        // Height over width of the display: the aspect the helper crops to.
        val ratio = metrics.heightPixels * 1.0 / metrics.widthPixels
        // The file is twice as tall as that aspect needs, so only the height is cut; for example,
        // with a ratio of 2.0, 100x400 becomes 100x200.
        val cropped = MediaSaver.decodeAndCropToScreen(app, jvmJpeg("tall.jpg", 100, (100 * ratio * 2).toInt()).path, false)
        assertEquals(100, cropped!!.width)
        assertEquals((100 * ratio).toInt(), cropped.height)

        val jpeg = jvmJpeg("rot.jpg", 60, 20)
        ExifInterface(jpeg.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        // Upright it is 20x60, taller than the screen: cropped to the screen's aspect after turning.
        val rotated = MediaSaver.decodeAndCropToScreen(app, jpeg.path, true)
        // A width of 20 shows that the quarter turn was applied before cropping.
        assertEquals(20, rotated!!.width)
        assertEquals((20 * ratio).toInt(), rotated.height)
    }

    @Test
    fun cropGivesNullForAFileThatIsNoImage() {
        val text = File(app.cacheDir, "note.jpg").apply { writeText("no image") }
        // Content that cannot be decoded gives null instead of an exception.
        assertNull(MediaSaver.decodeAndCropToScreen(app, text.path, false))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun scalesLargeImagesDownToTheCap() {
        // 2000 pixels wide counts as large, and 100x100 does not.
        val big = jvmJpeg("large.jpg", 2000, 500)
        assertTrue(BitmapScaler.isLargeImage(big.path))
        assertFalse(BitmapScaler.isLargeImage(jvmJpeg("little.jpg", 100, 100).path))
        // Decoding toward 1000x250 keeps the 4:1 aspect and yields exactly 1000 pixels wide.
        assertEquals(1000, BitmapScaler.decodeScaledFile(big.path, 1000, 250)!!.width)
        val scaled = BitmapScaler.scaleBitmap(bitmap(3800, 1000))
        // A 3800-wide bitmap is scaled to the helper's targetWidth.
        assertEquals(BitmapScaler.targetWidth, scaled.width)
    }

    @Test
    fun base64RoundTripsFilesAndBitmaps() {
        // The file holds JPEG bytes despite its .png name, and decoding still gives the 7-pixel
        // width.
        val file = imageFile("b64.png", bitmap(7, 5, Color.GREEN))
        val fromFile = Base64ImageCodec.encodeFileToBase64(file.path)!!
        assertEquals(7, Base64ImageCodec.decodeBase64ToBitmap(fromFile)!!.width)
        // Quality 80 is passed for the bitmap encoding, and the solid green pixel still comes back
        // exact.
        val back = Base64ImageCodec.decodeBase64ToBitmap(Base64ImageCodec.encodeBitmapToBase64(bitmap(3, 9, Color.GREEN), 80))!!
        assertEquals(9, back.height)
        assertEquals(Color.GREEN, back.getPixel(1, 1))
        // Empty, missing and non-Base64 input each give null instead of throwing.
        assertNull(Base64ImageCodec.encodeFileToBase64(""))
        assertNull(Base64ImageCodec.encodeFileToBase64(File(app.cacheDir, "none.png").path))
        assertNull(Base64ImageCodec.decodeBase64ToBitmap("!!not base64!!"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun screenRatioPicksTheClosestClass() {
        // At 360x640 dp the ratio is 640/360, about 1.78, which falls in class 1.
        assertEquals(640 / 360.0, ScreenRatio.getScreenRatio(app), 0.001)
        assertEquals(1, ScreenRatio.getClosestRatioIndex(app))
        // The image and media ScreenRatio helpers must agree on the class.
        assertEquals(1, MediaScreenRatio.getScreenRatioType(app))
    }

    @Test
    @Config(qualifiers = "w480dp-h600dp-mdpi")
    fun screenRatioNearFourToThreeIsClassZero() {
        // 480x600 dp gives 1.25, nearest to 4:3 (about 1.33), so it is class 0 in both helpers.
        assertEquals(0, ScreenRatio.getClosestRatioIndex(app))
        assertEquals(0, MediaScreenRatio.getScreenRatioType(app))
    }

    @Test
    fun vipComesFromTheStoredMemberFlagOrTheVipFlag() {
        // With nothing stored, the user is not VIP.
        assertFalse(VipChecker.isVipUser())
        AppConfig.get().putString("user_info", "{\"userId\":\"u1\",\"member\":\"0\"}")
        assertFalse(VipChecker.isVipUser())
        AppConfig.get().putString("user_info", "{\"userId\":\"u1\",\"member\":\"1\"}")
        // A member value of "1" in the stored user_info JSON is enough on its own.
        assertTrue(VipChecker.isVipUser())
        AppConfig.get().putString("user_info", "{\"userId\":\"u1\",\"member\":\"0\"}")
        // is_vip alone makes the user VIP even while member is "0".
        AppConfig.get().putBoolean("is_vip", true)
        assertTrue(VipChecker.isVipUser())
    }
}
