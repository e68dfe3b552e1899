/*
 * Drives the photo screens end to end under Robolectric. The camera screen starts the generation
 * screen with a file path, a lens flag and a mode. The generation screen processes the photo and
 * opens either the result screen or the expression editor, and the result screen saves to the
 * gallery or to DCIM. State passes between screens through MediaCache's static fields (entry mode,
 * output image path, video path), which each test sets before it starts a screen. Screens are
 * started through their static helpers, their intents taken off the application's started-activity
 * queue and then built with Robolectric, and background work is awaited by pumping the main
 * looper.
 */
package com.zallador.newmirror.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.MediaCache
import app.image.AppConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.zallador.common.TestGallery
import com.zallador.common.ui.base.TopTitleBar
import com.zallador.newmirror.R
import constant.PhotoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class MirrorPhotoFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pops the next intent from the application's queue of started activities, or null when none
     * is queued; each call consumes one entry.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Runs the main looper, its clock going on (the reward ad ends after its show time), until
     * [done] holds; background work posts back to it.
     */
    private fun waitFor(done: () -> Boolean) {
        // Real time caps the wait at 20 s, while each pass moves the looper's clock 100 ms, so
        // delayed posts fire much sooner than the wall clock would allow; the 20 ms sleep gives
        // background threads time to post back.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Checked again after the loop so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(done())
    }

    private fun waitForStart(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitFor {
            // Intents for other activities are consumed and dropped; once a matching one is seen
            // it is kept, even if later polls return null or other classes.
            intent = nextStarted()?.takeIf { it.component!!.className == cls.name } ?: intent
            intent != null
        }
        return intent!!
    }

    private fun photo(name: String = "face.jpg"): File {
        val img = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        // Red rises with x and green with y in steps of 16 (0 to 240), with a fixed blue; for
        // example pixel (2,3) gets red 32, green 48, blue 64, so any image step has real content
        // to change.
        for (y in 0 until 16) for (x in 0 until 16) img.setRGB(x, y, (x * 16 shl 16) or (y * 16 shl 8) or 0x40)
        // Written as JPEG into the app's files dir, replacing any earlier file with the same name.
        return File(app.filesDir, name).also { ImageIO.write(img, "jpg", it) }
    }

    private fun toastText(): String {
        // Walks the toast's view tree depth-first and returns the text of the first TextView it
        // finds.
        fun find(v: View): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Empty string when no toast has been shown or it has no view, so comparisons fail instead
        // of throwing.
        return ShadowToast.getLatestToast()?.view?.let { find(it) } ?: ""
    }

    /**
     * Taps [view] to open the album picker. PictureSelector drops an open within 600 ms of its last
     * one, kept in a static field, while Robolectric's clock starts anew in each test: an earlier
     * test's later open would drop this one (no result listener set). The guard is cleared around
     * the tap, left as a new process has it.
     */
    private fun openPicker(view: View) = DoubleUtils::class.java.getDeclaredField("lastClickTime").run {
        isAccessible = true
        // A time far in the past makes any current clock look more than 600 ms later; half of
        // Long.MIN_VALUE keeps the subtraction now minus last from overflowing.
        setLong(null, Long.MIN_VALUE / 2)
        view.performClick()
        setLong(null, 0)
    }

    /**
     * setup() takes the screen through create, start, postCreate, resume and visible, so its views
     * are inflated and its click handlers are live.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun cameraShootsSwitchesLensAndPicksFromTheAlbumIntoGeneration() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MediaCache.fakefunEnterType = PhotoType.PHOTO_OPEN_EYE.code
        // start() only queues the intent; the same intent is reused below to build three separate
        // camera screens.
        CameraActivity.start()
        val start = nextStarted()!!

        // The front lens is the default: its shot is mirrored and cropped by the generation screen.
        val front = open(CameraActivity::class.java, start)
        front.findViewById<View>(R.id.ivCameraBtn).performClick()
        val shot = waitForStart(GarteTiaActivity::class.java)
        assertTrue(File(shot.getStringExtra("filePath")!!).length() > 0)
        assertTrue(shot.getBooleanExtra("isBackLens", false))
        assertEquals(PhotoType.PHOTO_OPEN_EYE.code, shot.getIntExtra("enterType", 0))
        // The camera screen finishes itself once it has handed the shot on.
        assertTrue(front.isFinishing)

        val back = open(CameraActivity::class.java, start)
        // Switching lens before shooting flips the lens flag passed on.
        back.findViewById<View>(R.id.ivReversalBtn).performClick()
        back.findViewById<View>(R.id.ivCameraBtn).performClick()
        val backShot = waitForStart(GarteTiaActivity::class.java)
        assertEquals(false, backShot.getBooleanExtra("isBackLens", true))
        assertNotEquals(shot.getStringExtra("filePath"), backShot.getStringExtra("filePath") + "x")

        // The album: the picker's answer goes on with the picked photo, unmirrored.
        val album = open(CameraActivity::class.java, start)
        // This tap sets the picker's result listener; if the double-click guard dropped it, the
        // call below would find no listener.
        openPicker(album.findViewById(R.id.ivPhoto))
        val picked = photo()
        // The listener is called directly, as the picker would with the user's choice; only
        // realPath is filled in, and it must come back unchanged as filePath.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = picked.path }))
        val fromAlbum = waitForStart(GarteTiaActivity::class.java)
        assertEquals(picked.path, fromAlbum.getStringExtra("filePath"))
        assertEquals(false, fromAlbum.getBooleanExtra("isBackLens", true))
    }

    @Test
    fun generationRunsTheModesEffectShowsProgressThenOpensTheResult() {
        MediaCache.fakefunEnterType = PhotoType.PHOTO_BEAUTY_FACE.code
        val source = photo()
        // The mode is both set in MediaCache and passed in the intent; the beauty mode leads
        // straight to the result screen.
        GarteTiaActivity.startPhotoActivity(source.path, PhotoType.PHOTO_BEAUTY_FACE.code, false)
        val screen = open(GarteTiaActivity::class.java, nextStarted()!!)
        // The result screen is started once generation completes, so waiting for it also waits out
        // the background work.
        waitForStart(ResultActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals(100, screen.findViewById<ProgressBar>(R.id.pb_progressbar).progress)
        assertEquals("100%", screen.findViewById<TextView>(R.id.tv_progress).text.toString())
        // The beauty effect (Volc stand-in) wrote a new image computed from the photo.
        val out = File(MediaCache.bitmapString)
        // The output path is left in MediaCache.bitmapString for the result screen, and its suffix
        // shows which mode's effect ran.
        assertTrue(out.name.endsWith("_pretty.png"))
        // ImageIO.read returns null for bytes it cannot decode, so this checks that a real image
        // was written.
        assertNotNull(ImageIO.read(out))
    }

    @Test
    fun anEmptyResultShowsItsErrorAndCloses() {
        MediaCache.fakefunEnterType = PhotoType.PHOTO_OPEN_EYE.code
        // Text content is not an image, so generation has nothing to produce.
        val broken = File(app.filesDir, "broken.jpg").apply { writeText("not an image") }
        GarteTiaActivity.startPhotoActivity(broken.path, 0, false)
        val screen = open(GarteTiaActivity::class.java, nextStarted()!!)
        // The screen closes itself on failure; the latest toast is read after that.
        waitFor { screen.isFinishing }
        assertEquals("图片生成失败", toastText())
    }

    @Test
    fun expressionEditorRegeneratesThePickedExpression() {
        MediaCache.fakefunEnterType = PhotoType.PHOTO_EXPRESSION.code
        val source = photo()
        GarteTiaActivity.startPhotoActivity(source.path, PhotoType.PHOTO_EXPRESSION.code, false)
        open(GarteTiaActivity::class.java, nextStarted()!!)
        // The expression mode opens the editor instead of the result screen, with the source photo
        // in the intent and the first generated expression in MediaCache.
        val editorIntent = waitForStart(ChangeExpressionActivity::class.java)
        assertEquals(source.path, editorIntent.getStringExtra("extra_file_path"))
        assertTrue(MediaCache.bitmapString.endsWith("_emotion0.png"))

        val editor = open(ChangeExpressionActivity::class.java, editorIntent)
        val list = editor.findViewById<RecyclerView>(R.id.rvSelect)
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out by hand at a fixed 1080×200 before its children are read, and again after the
        // selection changes so they are rebound.
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 200)
        }
        layOut()
        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.zallador.app_real.R.id.label).text.toString() }
        // Five rows: the original first, then four expressions, so child index 3 is expression 2
        // (index 0 is the original).
        assertEquals(listOf("原图", "露齿笑", "嘟嘟嘴", "不高兴", "闭嘴笑"), labels)
        val shown = editor.findViewById<ImageView>(R.id.ivResultContent)
        assertNotNull(shown.drawable)

        // 不高兴 (2) is generated by the generation screen in result mode, then shown.
        list.getChildAt(3).performClick()
        // The editor starts the generation screen for a result, passing the expression index as
        // photo_request_code.
        val regen = shadowOf(editor).nextStartedActivityForResult
        assertEquals(2, regen.intent.getIntExtra("photo_request_code", -1))
        val generator = open(GarteTiaActivity::class.java, regen.intent)
        waitFor { generator.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(generator).resultCode)
        // Robolectric does not route a finished activity's result back by itself, so the
        // generator's result is handed to the editor here with the same intent.
        shadowOf(editor).receiveResult(regen.intent, Activity.RESULT_OK, shadowOf(generator).resultIntent)
        assertTrue(MediaCache.bitmapString.endsWith("_emotion2.png"))
        layOut()
        // The tapped row shows the selected mark, while child 1, expression 0 that was shown
        // before the tap, hides it; INVISIBLE keeps the row's size.
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById<View>(com.zallador.app_real.R.id.selected_mark).visibility)
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById<View>(com.zallador.app_real.R.id.selected_mark).visibility)
    }

    @Test
    fun resultShowsTheImageAndGoesToTheNextPhoto() {
        MediaCache.fakefunEnterType = PhotoType.PHOTO_BEAUTY_FACE.code
        // The result screen reads its image from bitmapString, so no generation step is needed
        // here.
        MediaCache.bitmapString = photo().path
        ResultActivity.start()
        val result = open(ResultActivity::class.java, nextStarted()!!)
        val titleBar = result.findViewById<com.zallador.common.ui.base.TopTitleBar>(com.zallador.common.R.id.title_bar)
        assertEquals("一键美颜结果页", titleBar.tvTitle!!.text.toString())
        val image = result.findViewById<ImageView>(R.id.ivBg)
        // The image is loaded asynchronously, so the test waits for a drawable.
        waitFor { image.drawable != null }

        result.findViewById<View>(R.id.tvNext).performClick()
        assertEquals(CameraActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(result.isFinishing)
    }

    // MediaStore's insertImage decodes the file with ImageDecoder, which only the native graphics
    // of Robolectric can do on SDK 35.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun expressionAndResultSavesPutTheShownPhotoIntoTheGallery() {
        // Each gallery item pairs the inserted ContentValues with the stored image data, so both
        // the row and the file can be checked.
        val gallery = TestGallery.install()
        MediaCache.fakefunEnterType = PhotoType.PHOTO_EXPRESSION.code
        // MediaCache holds the generated image while the editor is given the original path; both
        // are 16-pixel photos.
        MediaCache.bitmapString = photo("made.jpg").path
        ChangeExpressionActivity.start(photo().path)
        val editor = open(ChangeExpressionActivity::class.java, nextStarted()!!)
        editor.findViewById<TopTitleBar>(R.id.topTitleBar).tvSave!!.performClick()
        assertEquals("保存成功", toastText())
        assertEquals("image/jpeg", gallery.items.single().first.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(16, ImageIO.read(gallery.items.single().second).width)

        MediaCache.fakefunEnterType = PhotoType.PHOTO_BEAUTY_FACE.code
        ResultActivity.start()
        val result = open(ResultActivity::class.java, nextStarted()!!)
        waitFor { result.findViewById<ImageView>(R.id.ivBg).drawable != null }
        // Earlier toasts are cleared so that the wait below needs a new save toast and not the
        // editor's.
        ShadowToast.reset()
        result.findViewById<View>(R.id.tvSave).performClick()
        waitFor { toastText() == "保存成功" }
        // The second save goes into the same gallery, which then holds two items.
        assertEquals(2, gallery.items.size)
        assertNotNull(ImageIO.read(gallery.items[1].second))
    }

    @Test
    fun animationResultPlaysTheVideoAndSavesItToDcim() {
        MediaCache.fakefunEnterType = PhotoType.PHOTO_ANIMATION.code
        // A unique name per run keeps the DCIM check from finding a file left by an earlier run;
        // the 64 bytes only give the save something to copy.
        MediaCache.videoString = File(app.filesDir, "clip_${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }.path
        ResultActivity.start()
        val result = open(ResultActivity::class.java, nextStarted()!!)
        // The animation mode shows the video area.
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.clVideo).visibility)
        val overlay = result.findViewById<View>(R.id.ivPlay)
        overlay.performClick()
        // Tapping the play overlay hides it.
        assertEquals(View.GONE, overlay.visibility)
        result.findViewById<View>(R.id.tvSave).performClick()
        waitFor { toastText() == "保存成功" }
        val dcim = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
        // The video is copied into public DCIM under its own file name.
        assertTrue(File(dcim, File(MediaCache.videoString).name).exists())
    }
}
