/*
 * Tests the photo features of the app_real shell against BackendTest's server. RealCameraActivity
 * is launched with an enterType from 1 to 5 and routes each shot, or each album pick, to the
 * matching feature screen. The path, the type and, for backgrounds, a template URL travel in the
 * intent extras. Feature screens are checked for the reward ad that non-members see first, for
 * results cached per type and position, and for saving into TestGallery. Helper functions find the
 * ad cover, lay out RecyclerViews so their rows exist, and read toast text.
 */
package com.zallador.app_real.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ai.TemplateUrls
import app.image.AppConfig
import app.media.BitmapBinder
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.zallador.app_real.R
import com.zallador.common.TestGallery
import com.zallador.common.api.BackendTest
import constants.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RealFeaturesTest : BackendTest() {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A member, with ads switched on as the app's earlier screens leave them. */
    @Before
    fun member() {
        // Every test starts as a member with ads on; tests for non-members set is_vip back to
        // false.
        AppConfig.get().put("is_vip", true)
        AppConfig.get().put("private_is_open_ad", true)
    }

    /**
     * An ad is recognised as a direct child of the content root whose text starts with "AD ".
     * Deeper views are not searched, and null means no ad is showing.
     */
    private fun adCover(activity: Activity): View? = activity.findViewById<ViewGroup>(android.R.id.content).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }.firstOrNull { it is TextView && it.text.startsWith("AD ") }
    }

    /**
     * A RecyclerView binds holders only after measure and layout. A 1080×1920 pass lays out a
     * screenful, and a position outside it has no holder, so the !! fails.
     */
    private fun RecyclerView.item(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Joins the texts in the latest toast's view. It gives "" when no toast has been shown or the
     * toast has no view.
     */
    private fun toastText(): String = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() } ?: ""

    /**
     * Collects the text of every TextView in the tree, depth first. Views of other kinds add
     * nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.filters() = findViewById<RecyclerView>(R.id.rv_filter)

    /** The screen's own save button (the title bar holds another tv_save). */
    private fun saveButton(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).let { root ->
            (0 until (root as ViewGroup).childCount).map { root.getChildAt(it) }.first { it.id == R.id.tv_save }
        }

    /**
     * Taps [view] to open the album picker. PictureSelector drops an open within 600 ms of its last
     * one, kept in a static field, while Robolectric's clock starts anew in each test: an earlier
     * test's later open would drop this one (no result listener set). The guard is cleared around
     * the tap, left as a new process has it.
     */
    private fun openPicker(view: View) = DoubleUtils::class.java.getDeclaredField("lastClickTime").run {
        isAccessible = true
        // Long.MIN_VALUE / 2 makes now minus lastClickTime very large without overflowing, as
        // MIN_VALUE itself would, so the 600 ms guard passes.
        setLong(null, Long.MIN_VALUE / 2)
        view.performClick()
        // Reset to 0 after the click.
        setLong(null, 0)
    }

    /**
     * Reads the ARGB value of pixel (10, 10) from an image file on disk.
     */
    private fun pixel(path: String) = ImageIO.read(File(path)).getRGB(10, 10)

    @Test
    fun cameraExplainsItsPermissionThenShootsSwitchesLensOrPicksIntoEachFeature() {
        // Template index 1 is passed only when launching type 3.
        val url = TemplateUrls.backgroundTemplateUrls[1]
        RealCameraActivity.launch(1)
        // On the first launch the camera shows PermissionDialog with the store and camera
        // explanation. Granting, then tapping agree, keeps the screen open.
        val camera = open<RealCameraActivity>(started(RealCameraActivity::class.java))
        val dialog = camera.supportFragmentManager.findFragmentByTag("PermissionDialog") as DialogFragment
        assertTrue(texts(dialog.requireView()).contains(camera.getString(com.zallador.common.R.string.permission_store_camera)))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        dialog.requireView().findViewById<View>(com.zallador.common.R.id.tv_agree).performClick()
        idle()
        assertTrue(!camera.isFinishing)

        // Front lens (the default): the shot is cropped to the screen and saved again.
        camera.binding.ivCameraBtn.performClick()
        idle()
        // Type 1 goes to the age screen with a saved file, and the type goes on as enterType 1.
        val age = started(RealTimeAgeActivityBasePhotoFilterActivity::class.java)
        assertEquals(1, age.getIntExtra("enterType", 0))
        assertTrue(File(age.getStringExtra("filePath")!!).exists())

        // The permission is held now: no explanation; the back lens shoots the photo as it is.
        for ((type, next) in listOf(2 to RealAiFaceActivity::class.java, 3 to RealGarteTiaActivity::class.java, 4 to RealGarteTiaActivity::class.java)) {
            RealCameraActivity.launch(type, if (type == 3) url else null)
            val shot = open<RealCameraActivity>(started(RealCameraActivity::class.java))
            assertNull(shot.supportFragmentManager.findFragmentByTag("PermissionDialog"))
            if (type == 2) shot.binding.ivReversalBtn.performClick()
            shot.binding.ivCameraBtn.performClick()
            idle()
            val opened = started(next)
            assertEquals(type, opened.getIntExtra("enterType", 0))
            assertTrue(File(opened.getStringExtra("filePath")!!).exists())
            assertEquals(if (type == 3) url else "", opened.getStringExtra("templateUrl") ?: "")
            // The colour check runs only for type 2, the shot from the switched lens.
            if (type == 2) pixel(opened.getStringExtra("filePath")!!).let { assertTrue(Color.blue(it) > Color.red(it)) }
        }

        // Hair: a photo picked from the album goes on as picked.
        RealCameraActivity.launch(5)
        val pick = open<RealCameraActivity>(started(RealCameraActivity::class.java))
        // The picker is opened by tap, then its result is delivered by calling the selector's
        // result listener directly with a LocalMedia for a test photo.
        openPicker(pick.binding.ivPhoto)
        val picked = photo()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(pick, picked.path)))
        val hair = started(RealDesignHairActivity::class.java)
        // The album photo goes on by its own path, not as a new copy.
        assertEquals(picked.path, hair.getStringExtra("filePath"))
        assertEquals(5, hair.getIntExtra("enterType", 0))
    }

    @Test
    fun ageChangeGivesEachAgeAfterTheRewardAdForANonMemberAndShowsCachedResultsAgain() {
        AppConfig.get().put("is_vip", false)
        RealTimeAgeActivityBasePhotoFilterActivity.start(photo().path, 1)
        val screen = open<RealTimeAgeActivityBasePhotoFilterActivity>(started(RealTimeAgeActivityBasePhotoFilterActivity::class.java))
        // Position 0 is selected when the screen opens, and each later age is tapped. For every
        // age the ad cover appears first, with the result still empty, and the cover is gone once
        // the result arrives.
        for (i in 0 until 6) {
            if (i > 0) screen.filters().item(i).performClick()
            idleUntil("ad before age $i") { adCover(screen) != null }
            assertEquals("", screen.getResult(1, i))
            idleUntil("age $i") { screen.getResult(1, i).isNotEmpty() }
            assertNull(adCover(screen))
        }
        // Six distinct results, one per age, cached under type 1 and their position.
        assertEquals(6, (0 until 6).map { screen.getResult(1, it) }.toSet().size)

        // A cached age is shown at once, without an ad or a request.
        screen.filters().item(2).performClick()
        assertNull(adCover(screen))
        // A cached age shows a decoded bitmap with non-zero width.
        assertTrue((screen.findViewById<ImageView>(R.id.iv_filter_content).drawable as BitmapDrawable).bitmap.width > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMembersAgeResultStaysOnScreenOnceTheOriginalHasLoaded() {
        RealTimeAgeActivityBasePhotoFilterActivity.start(photo().path, 1)
        val screen = open<RealTimeAgeActivityBasePhotoFilterActivity>(started(RealTimeAgeActivityBasePhotoFilterActivity::class.java))
        // A member gets age 0 with no ad.
        idleUntil("age 0") { screen.getResult(1, 0).isNotEmpty() }
        val result = decode(screen.getResult(1, 0))
        // The real-time sleep lets background loading finish, then 500 ms of looper time runs its
        // callbacks. Any later load of the original has then ended before the pixel comparison.
        Thread.sleep(500)
        idle(500)
        val shown = (screen.findViewById<ImageView>(R.id.iv_filter_content).drawable as BitmapDrawable).bitmap
        // The shown bitmap must match the result's pixel at (10, 10). NATIVE graphics mode gives
        // real pixel data.
        assertEquals(result.getRGB(10, 10), shown.getPixel(10, 10))
    }

    @Test
    fun faceSwapAndHairChangeRequestTheFirstItemOfTheWomanOrManListAndSaveTheResult() {
        val input = photo().path
        RealAiFaceActivity.launch(input, 2)
        val face = open<RealAiFaceActivity>(started(RealAiFaceActivity::class.java))
        // The man switch is visible from the start. The woman list is requested first, giving the
        // result at type 2, position 0.
        assertEquals(View.VISIBLE, face.findViewById<View>(R.id.tv_man).visibility)
        idleUntil("woman face") { face.getResult(2, 0).isNotEmpty() }
        val woman = face.getResult(2, 0)
        face.findViewById<View>(R.id.tv_man).performClick()
        // Switching to man sets the gender code, swaps the list for manAvatarResIds, and requests
        // position 0 again with a different result.
        assertEquals(Gender.MAN_CODE.code, face.gender)
        assertEquals(TemplateUrls.manAvatarResIds.size, face.filters().adapter!!.itemCount)
        idleUntil("man face") { face.getResult(2, 0).isNotEmpty() }
        assertNotEquals(woman, face.getResult(2, 0))

        RealDesignHairActivity.start(input, 5)
        val hair = open<RealDesignHairActivity>(started(RealDesignHairActivity::class.java))
        idleUntil("woman hair") { hair.getResult(5, 0).isNotEmpty() }
        // A second woman style is requested at position 1.
        hair.filters().item(1).performClick()
        idleUntil("second woman hair") { hair.getResult(5, 1).isNotEmpty() }
        hair.findViewById<View>(R.id.tv_man).performClick()
        idleUntil("man hair") { hair.getResult(5, 0).isNotEmpty() }
        // Back on woman, position 1's result is still present.
        hair.findViewById<View>(R.id.tv_woman).performClick()
        assertEquals(Gender.WOMAN_CODE.code, hair.gender)
        assertTrue(hair.getResult(5, 1).isNotEmpty())

        // Save: the result on show goes into the gallery.
        val gallery = TestGallery.install()
        saveButton(hair).performClick()
        idleUntil("saved") { toastText() == "保存成功" }
        assertTrue(ImageIO.read(gallery.items.single().second).width > 0)
    }

    @Test
    fun backgroundAndCartoonFaceGoThroughTheWaitingScreenToTheResult() {
        val url = TemplateUrls.backgroundTemplateUrls[0]
        RealGarteTiaActivity.start(photo().path, 3, url)
        val background = open<RealGarteTiaActivity>(started(RealGarteTiaActivity::class.java))
        // The waiting screen finishes itself once it starts the result screen.
        idleUntil("background result") { background.isFinishing }
        val result = started(RealResultActivity::class.java)
        assertEquals(3, result.getIntExtra("enterType", 0))
        assertEquals(url, result.getStringExtra("templateUrl"))
        // The bitmap travels in the extras as a BitmapBinder under imgBitmap, with enterType 3 and
        // the template URL.
        assertTrue((result.extras!!.getBinder("imgBitmap") as BitmapBinder).bitmap.width > 0)

        AppConfig.get().put("is_vip", false)
        RealGarteTiaActivity.start(photo().path, 4)
        val cartoon = open<RealGarteTiaActivity>(started(RealGarteTiaActivity::class.java))
        // The cartoon face for a non-member shows the ad before the waiting screen finishes.
        idleUntil("ad before the cartoon face") { adCover(cartoon) != null }
        idleUntil("cartoon result") { cartoon.isFinishing }
        assertEquals(4, started(RealResultActivity::class.java).getIntExtra("enterType", 0))
    }

    // MediaStore's insertImage decodes the file with ImageDecoder, which only the native graphics
    // of Robolectric can do on SDK 35.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun resultSavesAJpegToTheGalleryOpensTheLargeImageAndRecommendedTemplates() {
        // A 40×30 bitmap, so the saved JPEG's width of 40 shows the same image was written.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        val url = TemplateUrls.backgroundTemplateUrls[2]
        RealResultActivity.start(bitmap, 3, url)
        val result = open<RealResultActivity>(started(RealResultActivity::class.java))
        // The result screen for type 3 shows the template title.
        assertTrue(texts(result.window.decorView).contains(app.getString(R.string.result_title_template)))
        val gallery = TestGallery.install()
        saveButton(result).performClick()
        idle()
        // The JPEG written under the app's pictures is put into the gallery.
        assertEquals("保存成功", toastText())
        // Exactly one gallery item, read back as a 40 pixel wide image.
        assertEquals(40, ImageIO.read(gallery.items.single().second).width)

        // The title bar's right text opens the large image.
        result.findViewById<View>(R.id.title_bar).findViewById<View>(R.id.tv_save).performClick()
        val big = open<RealBigImageActivity>(started(RealBigImageActivity::class.java))
        // The same Bitmap instance reaches the large-image screen.
        assertSame(bitmap, (big.findViewById<ImageView>(R.id.iv_image).drawable as BitmapDrawable).bitmap)
        big.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(big.isFinishing)

        val recommend = result.findViewById<RecyclerView>(R.id.recycler_view)
        // Four recommended templates. Tapping row 3 must open a template whose position lies
        // between 3 and the last template index.
        assertEquals(4, recommend.adapter!!.itemCount)
        recommend.item(3).findViewById<View>(R.id.iv_image).performClick()
        val position = started(RealSingleTempleActivity::class.java).getIntExtra("position", -1)
        assertTrue("$position", position in 3 until TemplateUrls.beautyTemplateResIds.size)
    }

    @Test
    fun templateListOpensATemplateWhoseButtonOpensTheCameraWithItsBackground() {
        RealTempleListActivity.start()
        val list = open<RealTempleListActivity>(started(RealTempleListActivity::class.java))
        val grid = list.findViewById<RecyclerView>(R.id.recycler_view)
        // The grid lists every beauty template.
        assertEquals(TemplateUrls.beautyTemplateResIds.size, grid.adapter!!.itemCount)
        grid.item(2).findViewById<View>(R.id.iv_image).performClick()

        val single = open<RealSingleTempleActivity>(started(RealSingleTempleActivity::class.java))
        idle()
        single.findViewById<View>(R.id.camera_button).performClick()
        val camera = started(RealCameraActivity::class.java)
        // The template at position 2 opens the camera as type 3 with backgroundTemplateUrls[2],
        // the same index.
        assertEquals(3, camera.getIntExtra("enterType", 0))
        assertEquals(TemplateUrls.backgroundTemplateUrls[2], camera.getStringExtra("templateUrl"))
        single.findViewById<View>(R.id.back_button).performClick()
        assertTrue(single.isFinishing)
    }
}
