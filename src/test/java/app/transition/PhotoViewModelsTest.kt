/*
 * Runs the photo view models against the test backend and checks what they post. The cases are age
 * change, face merge and hair change, cartoon face and background change, and the AI painting task
 * that is created and then polled. Inputs come from BackendTest's photo helper, and results are
 * decoded with its decode helper. Each failure case expects a text on the model's error or message
 * live data.
 */
package app.transition

import age.AgeInfo
import com.zallador.common.api.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoViewModelsTest : BackendTest() {

    @Test
    fun ageChangeTurnsThePhotoToTheAge() {
        val input = photo()
        val vm = AgeViewModel()
        vm.requestAge(input.path, AgeInfo().apply { setAge(60) })
        // Ages 60 and 10 on separate models must give different pixels, which shows the age value
        // reaches the request.
        val young = AgeViewModel().apply { requestAge(input.path, AgeInfo().apply { setAge(10) }) }
        val old = decode(vm.ageResult.await().image!!)
        assertEquals(16, old.width)
        assertNotEquals(old.getRGB(3, 3), decode(young.ageResult.await().image!!).getRGB(3, 3))

        val broken = AgeViewModel()
        // A missing input file posts the generic failure text.
        broken.requestAge(File(input.parentFile, "none.png").path, AgeInfo())
        assertEquals("生成失败", broken.errorMessage.await())
    }

    @Test
    fun faceMergeAndHairChangePostTheMergedImage() {
        val input = photo()
        val face = FaceViewModel()
        face.generateFace(input.path, "https://server.example/face/1.png")
        val hair = DesignHairViewModel()
        hair.getAiFaceData(input.path, "https://server.example/hair/2.png")
        val merged = face.faceResult.await()
        assertEquals(0, merged.error_code)
        // The merged image decodes to height 12, and face and hair requests with different
        // templates return different images.
        assertEquals(12, decode(merged.result.merge_image).height)
        assertNotEquals(merged.result.merge_image, hair.faceResult.await().result.merge_image)

        // Not an image: the service's error_msg reaches errorMessage.
        val text = File(input.parentFile, "note.png").apply { writeText("no image") }
        val bad = FaceViewModel()
        bad.generateFace(text.path, "https://server.example/face/1.png")
        assertEquals("pic not has face", bad.errorMessage.await())
    }

    @Test
    fun cartoonFaceAndBackgroundChange() {
        val input = photo()
        val vm = AiImageViewModel()
        // Type 4 posts its result to cartoonFaceResult.
        vm.requestChange(input.path, 4, null)
        assertEquals(16, decode(vm.cartoonFaceResult.await().image!!).width)

        // Type 3 with a background URL served by the backend posts a bitmap instead.
        vm.requestChange(input.path, 3, server.url + "ai/file/bg/0.png")
        assertNotNull(vm.bitmapResult.await())
        // A background URL the server cannot serve ends in the failure text on messageData.
        vm.requestChangeBg(input.path, server.url + "missing.png")
        assertEquals("生成失败", vm.messageData.await())
    }

    @Test
    fun aiPaintingIsCreatedThenPolledToImages() {
        val vm = AiImageViewModel()
        vm.requestVilgAiTask("a cat on the moon", "油画")
        val taskId = vm.paintingTaskId.await()
        vm.requestTaskData(taskId)
        // The first poll finds the task still running, with status 0.
        assertEquals(0, vm.vilgAiResult.await().data.status)
        // Clearing the value makes the next await wait for the second poll's answer instead of
        // returning the first one again.
        vm.vilgAiResult.value = null
        vm.requestTaskData(taskId)
        val done = vm.vilgAiResult.await().data
        // The second poll sees the task done, with status 1, the prompt and two image URLs.
        assertEquals(1, done.status)
        assertEquals("a cat on the moon", done.text)
        assertEquals(2, done.imgUrls.size)

        // An unknown task id posts the server's message.
        vm.requestTaskData(9999)
        assertEquals("task not found", vm.messageData.await())
    }
}
