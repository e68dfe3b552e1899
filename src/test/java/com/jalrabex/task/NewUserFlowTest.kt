/*
 * Drives three new-user paths from FistActivity. The first goes through red packets, doubled gold,
 * WeChat binding and the withdrawal hint; the second through sign-in, gold and binding; the third
 * through double-gold mode to a failed binding. At each step the test finds the expected dialog,
 * taps one of its labelled buttons and completes an ad where one is asked for. It then checks the
 * gold, sign-in and binding counts kept by the backend. pops collects the names from logged pop-up
 * events, so the order of dialogs can be checked.
 */
package com.jalrabex.task

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.jalrabex.task.ui.activities.FistActivity
import com.jalrabex.task.ui.activities.RedPacketActivity
import com.jalrabex.task.ui.dialogs.DoubleGlobModeDialog
import com.jalrabex.task.ui.dialogs.DoubleRedPacketDialog
import com.jalrabex.task.ui.dialogs.FistDialog
import com.jalrabex.task.ui.dialogs.HintWatchVideoDialog
import com.jalrabex.task.ui.dialogs.NewBindWechatDialog
import com.jalrabex.task.ui.dialogs.ShowGetDoubleGlobDialog
import com.jalrabex.task.ui.dialogs.ShowGetGlobDialog
import com.jalrabex.task.ui.dialogs.SignInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewUserFlowTest : TaskTest() {

    /**
     * Only events named iaa_pop_show count, each reduced to its iaa_pop_name.
     */
    private fun pops() = events.filter { it.first == "iaa_pop_show" }.map { it.second["iaa_pop_name"] }

    @Test
    fun redPacketsDoubleGoldBindAndWithdrawHint() {
        val fist = Robolectric.buildActivity(FistActivity::class.java).setup().get()
        shown<FistDialog>().tap("开")
        watchAd()
        // The first ad grants 50 gold.
        assertEquals(50L, serverState().gold)
        val forResult = shadowOf(fist).nextStartedActivityForResult
        // The red packet screen is started for a result, so its outcome can be fed back to
        // FistActivity further down.
        assertEquals(RedPacketActivity::class.java.name, forResult.intent.component!!.className)

        // Built from the same intent FistActivity started.
        val packet = Robolectric.buildActivity(RedPacketActivity::class.java, forResult.intent).setup().get()
        pass(2_100)
        // After pass(2_100), the packet screen shows its title and close texts and a list of 49
        // items.
        assertTrue(packet.window.decorView.texts().containsAll(listOf("NewMirror发出的红包", "关闭")))
        assertEquals(49, packet.redPacketAdapter.itemCount)
        packet.tap("看视频领取更多")
        watchAd()
        // The extra ad adds 100, for 150 in all, and the screen then finishes with RESULT_OK.
        assertEquals(150L, serverState().gold)
        assertEquals(Activity.RESULT_OK, shadowOf(packet).resultCode)
        assertTrue(packet.isFinishing)

        // Delivering that result back to FistActivity opens the doubling dialog.
        shadowOf(fist).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        shown<DoubleRedPacketDialog>().tap("看视频翻倍领取")
        watchAd()
        val gold = shown<ShowGetGlobDialog>()
        // The labels pair the gold just won with the running total and its money amount: 150 gold
        // reads as 0.02.
        assertEquals(listOf("100", "150=0.02元"), listOf(gold.goldNum.get(), gold.allGoldNum.get()))
        gold.tap("看视频翻倍")
        watchAd()
        assertEquals(250L, serverState().gold)
        val double = shown<ShowGetDoubleGlobDialog>()
        pass(3_100)
        // Doubling brought the total to 250, shown as 0.03; after pass(3_100) the keep button is
        // clickable and visible.
        assertEquals(listOf("100", "250=0.03元", true, View.VISIBLE), listOf(double.goldNum.get(), double.allGoldNum.get(), double.clickAble.get(), double.visible.get()))
        double.tap("开心收下")

        shown<NewBindWechatDialog>().tap("绑定微信")
        // The test waits until the withdrawal hint replaces the bind dialog before it checks the
        // binding count.
        await { dialog() is HintWatchVideoDialog }
        assertEquals(1, serverState().bindWechat)
        shown<HintWatchVideoDialog>().tap("看视频提现")
        watchAd()
        val link = shadowOf(fist).nextStartedActivity
        // The withdrawal ad ends by opening the app's change link and finishing FistActivity.
        assertEquals("activity://com.zallador.newmirror/change?change=true", link.dataString)
        assertTrue(fist.isFinishing)
        // Seven pop-ups, in the order they appeared.
        assertEquals(listOf("红包1", "红包2", "红包3", "金币1", "金币2", "新人绑定", "广告提现"), pops())
    }

    @Test
    fun signInThenGoldThenBind() {
        val fist = Robolectric.buildActivity(FistActivity::class.java).setup().get()
        // Closing the first dialog without opening the packet leads to sign-in instead.
        pass(2_100)
        shown<FistDialog>().tap("关闭")
        val sign = shown<SignInDialog>()
        // Before signing in: 0 days signed, 100 gold on offer and a zero total.
        assertEquals(listOf("0", "100", "0=0.00元"), listOf(sign.signNum.get(), sign.goldNum.get(), sign.allGoldNum.get()))
        sign.tap("签到领金币")
        watchAd()
        assertEquals(1, serverState().signNum)
        val gold = shown<ShowGetGlobDialog>()
        assertEquals(listOf("100", "100=0.01元"), listOf(gold.goldNum.get(), gold.allGoldNum.get()))
        gold.tap("关闭")
        val bind = shown<NewBindWechatDialog>()
        pass(3_100)
        // After pass(3_100), closing the bind dialog ends FistActivity.
        bind.tap("关闭")
        assertTrue(fist.isFinishing)
    }

    @Test
    fun doubleGoldModeLeadsToBindingWhichCanFail() {
        Robolectric.buildActivity(FistActivity::class.java).setup()
        pass(2_100)
        shown<FistDialog>().tap("关闭")
        shown<SignInDialog>().tap("关闭")
        shown<DoubleGlobModeDialog>().tap("看视频开启双倍")
        watchAd()
        // Setting loginError makes the WeChat login fail, so binding shows the failure toast and
        // the server's binding count stays 0.
        loginError = "cancelled"
        shown<NewBindWechatDialog>().tap("绑定微信")
        assertEquals("微信绑定失败~", ShadowToast.getTextOfLatestToast())
        assertEquals(0, serverState().bindWechat)
    }
}
