/*
 * Checks, under Robolectric, that the application class named in the manifest is the one created
 * and that it sets up the process-wide singletons, the debug configuration, the server URLs and
 * the CameraX settings. A second test writes values of several types into the AppConfig key-value
 * store and reads them back, both through the store and straight from the app_config shared
 * preferences file.
 */
package com.zallador.newmirror

import android.content.Context
import android.util.Log
import app.config.AppConfigBuilder
import app.image.AppComponents
import app.image.AppConfig
import com.zallador.common.CommonApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun startsFromTheManifestAndSetsUpTheProcess() {
        // Robolectric creates the manifest's application for each test and runs its onCreate
        // first, so this instance is already set up.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        assertSame(app, CommonApplication.instance)
        assertSame(app, MainApplication.context)
        val config = (app as MainApplication).appConfig
        assertTrue(config is AppConfigBuilder)
        assertTrue(config.isDebug())
        // A debug build is not a release build: the server URL comes from the flavour branch.
        assertEquals("https://server.example/", AppComponents.serverConfig.getUrl("base_url"))
        // An unknown key gives an empty string, not null.
        assertEquals("", AppComponents.serverConfig.getUrl("other"))

        val cameraX = app.cameraXConfig
        // Passing null as the fallback means a non-null result can only come from an executor the
        // config sets itself.
        assertNotNull(cameraX.getCameraExecutor(null))
        assertEquals(Log.ERROR, cameraX.minimumLoggingLevel)
    }

    @Test
    fun keyValueStoreKeepsValuesInPreferences() {
        val store = AppConfig.get()
        store.put("is_vip", true)
        store.put("count", 3)
        store.put("user", mapOf("name" to "a"))
        store.putString("oaIdOrImei", "id-1")

        // Reading the raw preferences file shows the store writes through to SharedPreferences and
        // does not only hold values in memory.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("is_vip", false))
        assertEquals("id-1", prefs.getString("oaIdOrImei", null))
        assertSame(store, AppConfig.getInstance())
        assertEquals(3, AppConfig.getInstance().getInt("count"))
        // The map comes back as a Map with the same entry, so objects are stored in a form that
        // can be rebuilt.
        assertEquals("a", AppConfig.getInstance().getObject("user", Map::class.java)["name"])
        assertEquals("", AppConfig.getInstance().getString("missing"))
    }
}
