/*
 * Checks that FileUtils.readFileContent reads a UTF-8 file by directory and name, joins its lines
 * with nothing between them, and gives null for a file that does not exist.
 */
package util.io

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    @Test
    fun readsAUtf8FileWithItsLinesJoined() {
        val dir = java.nio.file.Files.createTempDirectory("io").toFile()
        File(dir, "a.txt").writeBytes("héllo\n世界\r\n!".toByteArray(Charsets.UTF_8))
        assertEquals("héllo世界!", FileUtils.readFileContent(dir.path, "a.txt"))
        assertNull(FileUtils.readFileContent(dir.path, "missing.txt"))
        dir.deleteRecursively()
    }
}
