/*
 * Checks PluginRouter lookups through PluginRequest. A name is resolved from localPlugins to a
 * PluginInfo, and opening it yields an instance of that entry's class. An unknown name raises
 * RouterException. localPlugins and pluginRegistry are static, so tearDown empties both after each
 * test.
 */
package router

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An empty class whose name serves only as the target class of the registered entries.
 */
class EchoPlugin

@RunWith(RobolectricTestRunner::class)
class TRouterTest {

    @After
    fun tearDown() {
        PluginRouter.localPlugins.clear()
        PluginRouter.pluginRegistry = null
    }

    @Test
    fun resolvesAPluginByNameAndOpensIt() {
        // Both entries point at the same class; they differ in type and in the last flag, and
        // together these decide whether open reuses an instance.
        PluginRouter.localPlugins["echo"] = PluginInfo.create(PluginType.PROVIDER, null, EchoPlugin::class.java.name, true)
        PluginRouter.localPlugins["echo-each"] = PluginInfo.create(PluginType.PLUGIN, null, EchoPlugin::class.java.name, false)
        val context = RuntimeEnvironment.getApplication()

        val request = PluginRequest("echo").putInt("n", 1)
        val provider = request.open(context)

        assertTrue(provider is EchoPlugin)
        // The request's type is filled in from the resolved entry when it is opened.
        assertEquals(PluginType.PROVIDER, request.type)
        // An enabled provider is kept and handed out again; a plugin is made anew each time.
        assertSame(provider, PluginRequest("echo").openWithoutContext())
        assertNotSame(PluginRequest("echo-each").open(context), PluginRequest("echo-each").open(context))
    }

    @Test
    fun anUnknownNameRaisesRouterException() {
        try {
            PluginRequest("missing").open(RuntimeEnvironment.getApplication())
            fail()
        } catch (e: RouterException) {
            assertEquals("No plugin named missing", e.message)
        }
    }
}
