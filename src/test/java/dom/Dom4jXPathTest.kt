/*
 * Checks Dom4jXPath, which evaluates an XPath expression against dom4j nodes. It can return a node
 * list, a string value or a single node, and it supports document(), which loads another XML file
 * by URI through Dom4jNavigator. A malformed expression fails when the Dom4jXPath is constructed,
 * not when it is evaluated.
 */
package dom

import java.io.File
import org.dom4j.DocumentHelper
import org.dom4j.Element
import org.jaxen.FunctionCallException
import org.jaxen.JaxenException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Dom4jXPathTest {

    @Test
    fun evaluatesRelativeAndAbsolutePathsOverADom4jDocument() {
        val doc = DocumentHelper.parseText("<root><a id='1'>x</a><a id='2'>y<b>z</b></a></root>")
        val all = Dom4jXPath("//a").selectNodes(doc)
        assertEquals(2, all.size)
        // The string value of the second a joins all its descendant text, y then z.
        assertEquals("yz", Dom4jXPath("//a[@id='2']").stringValueOf(doc))
        val second = all[1] as Element
        assertEquals("z", Dom4jXPath("b").stringValueOf(second))
        // An absolute path starts at the context node's document root, so evaluating from the
        // second element still yields both a elements.
        assertEquals(all, Dom4jXPath("/root/a").selectNodes(second))
        // From the first a, .. is root, its second a child has id 2, and the attribute's string
        // value is "2".
        assertEquals("2", Dom4jXPath("../a[2]/@id").stringValueOf(all[0]))
        assertSame(doc.rootElement, Dom4jXPath("..").selectSingleNode(all[0]))
        // The unclosed predicate throws in the constructor, before any node is given.
        assertThrows(JaxenException::class.java) { Dom4jXPath("//a[") }
    }

    @Test
    fun loadsADocumentByUriForTheDocumentFunction() {
        val file = File.createTempFile("xpath", ".xml").apply { writeText("<r><v>7</v></r>"); deleteOnExit() }
        val empty = DocumentHelper.parseText("<e/>")
        assertEquals("7", Dom4jXPath("document('${file.toURI()}')/r/v").stringValueOf(empty))

        val missing = File(file.parentFile, "absent-${System.nanoTime()}.xml").toURI().toString()
        // A URI that names no file makes getDocument throw FunctionCallException, and the message
        // must contain that URI.
        val e = assertThrows(FunctionCallException::class.java) { Dom4jNavigator.getInstance().getDocument(missing) }
        assertTrue(e.message!!.contains(missing))
    }
}
