/*
 * Runs each of GarteTiaViewModel's four photo effects against BackendTest's backend. Each effect
 * must post a path to an existing image 16 px wide, the four outputs must all differ, and the
 * first must differ from the input photo. imageResult is cleared before every request so that
 * await returns the new value and not a leftover one.
 */
package app.gartetia

import com.zallador.common.api.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class GarteTiaViewModelTest : BackendTest() {

    @Test
    fun eachVolcEffectPostsAnImageComputedFromThePhoto() {
        val ctx = RuntimeEnvironment.getApplication()
        val input = photo()
        val vm = GarteTiaViewModel()
        val effects = listOf<() -> Unit>(
            { vm.requestPhotoExpress(ctx, input.path, 2) },
            { vm.requestPhotoBeautyFace(ctx, input.path) },
            { vm.requestPhotoOpenEye(ctx, input.path) },
            { vm.requestPhotoAnimation(ctx, input.path) })
        val outputs = effects.map { run ->
            vm.imageResult.value = null
            run()
            val out = File(vm.imageResult.await())
            assertTrue(out.exists())
            val img = ImageIO.read(out)
            assertEquals(16, img.width)
            // Keeps the raw bytes, so the outputs can be compared as a set.
            out.readBytes().toList()
        }
        // Four distinct byte lists mean no two effects produced the same image.
        assertEquals(4, outputs.toSet().size)
        assertNotEquals(input.readBytes().toList(), outputs[0])

        // An unreadable photo and the clear request (-1) both post "".
        vm.imageResult.value = null
        // The request is for a file that doesn't exist next to the photo.
        vm.requestPhotoBeautyFace(ctx, File(input.parentFile, "missing.png").path)
        assertEquals("", vm.imageResult.await())
        vm.imageResult.value = null
        vm.requestPhotoExpress(ctx, input.path, -1)
        assertEquals("", vm.imageResult.await())
    }
}
