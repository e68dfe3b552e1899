/*
 * Checks how TaskStore reads its flags and numbers. Flags come from saved preferences until a
 * server config is set, and from the config after that. The gold rate and ad count fall back to
 * defaults when the query config is absent or unparsable. A per-day finish counter is kept under a
 * key built from the date. A red-packet list is split from a total. The After method clears both
 * configs, because TaskStore keeps them across tests.
 */
package app.gold

import com.jalrabex.task.api.models.Config
import com.jalrabex.task.api.models.QueryConfigRes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TaskStoreTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        TaskStore.setConfig(null)
        TaskStore.setQueryConfig(null)
    }

    @Test
    fun flagsComeFromTheServerConfigElseFromPrefs() {
        TaskStore.setConfig(null)
        assertTrue(TaskStore.isFirst(ctx))
        TaskStore.setFirst(ctx, false)
        TaskStore.saveWechatBind(ctx)
        TaskStore.saveSignIn(ctx, true)
        // With no config, these three values are read back from what was just saved.
        assertEquals(listOf(false, true, true), listOf(TaskStore.isFirst(ctx), TaskStore.isBound(ctx), TaskStore.isSignedIn(ctx)))

        TaskStore.setConfig(Config().apply { fist = true })
        // Once a config is set, it overrides the saved bound and signed-in values, which now read
        // false. Only fist turns isFirst on.
        assertEquals(listOf(true, false, false, false), listOf(TaskStore.isFirst(ctx), TaskStore.isBound(ctx), TaskStore.isSignedIn(ctx), TaskStore.isWithdrawEnabled(ctx)))
        TaskStore.enableWithdraw(ctx)
        // Enabling withdraw takes effect even while a config is set.
        assertTrue(TaskStore.isWithdrawEnabled(ctx))
    }

    @Test
    fun goldRateAndAdCountFallBackWithoutConfig() {
        // The gold rate is 10000 when no query config is set.
        assertEquals(10000.0, TaskStore.getGoldRate(), 0.0)
        TaskStore.setQueryConfig(QueryConfigRes.QueryConfig().apply { goldRate = "5000"; lookAdNum = "x" })
        assertEquals(5000.0, TaskStore.getGoldRate(), 0.0)
        // An unparsable lookAdNum falls back to 10.
        assertEquals(10, TaskStore.getLookAdNum())
    }

    @Test
    fun dailyLuckCounterCountsPerDay() {
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        // Seeds today's count in the task_file preferences under the date followed by finish_num.
        ctx.getSharedPreferences("task_file", 0).edit().putInt(today + "finish_num", 3).commit()
        TaskStore.finishNum = 9
        // The in-memory count of 9 is tied to a different day, so it is ignored and today's stored
        // count is used.
        TaskStore.finishDay = "19700101"
        assertEquals(3, TaskStore.nextFinishCount(ctx))
        assertEquals(4, TaskStore.nextFinishCount(ctx))
        // The first call returned the stored 3 and the second returned 4. Each call returns the
        // current count and saves the next one, so the preferences end up holding 5.
        assertEquals(5, ctx.getSharedPreferences("task_file", 0).getInt(today + "finish_num", 0))
    }

    @Test
    fun randomPacketListAddsUpAndIsNewestFirst() {
        // 194.12 is split into 49 amounts, each at least 0.01, that add up to the total within
        // 0.05. They are ordered by timestamp, newest first, and each has an image resource.
        val items = TaskStore.buildRandomItems(194.12f)
        assertEquals(49, items.size)
        assertEquals(194.12, items.sumOf { it.amount.toDouble() }, 0.05)
        assertTrue(items.all { it.amount >= 0.01f })
        assertEquals(items.sortedByDescending { it.timestamp }, items)
        assertFalse(items.map { it.imageRes }.contains(0))
    }
}
