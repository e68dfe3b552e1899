/*
 * Tests the withdraw page, ChangeActivity. Gold is earned straight through the server's gold call,
 * then the test checks the balance and money shown, moves between amount options, and opens the
 * rules page. A withdrawal must pass a reward video, a WeChat bind and a second video. Another
 * test resolves the deep link in the manifest and, with WeChat already bound, withdraws as soon as
 * the page opens.
 */
package com.jalrabex.task

import android.content.Intent
import android.net.Uri
import com.jalrabex.task.api.models.AddGold
import com.jalrabex.task.ui.activities.ChangeActivity
import com.jalrabex.task.ui.activities.Web
import com.jalrabex.task.ui.dialogs.BindWechatDialog
import com.jalrabex.task.ui.dialogs.ChangeSuccessDialog
import com.jalrabex.task.ui.dialogs.HintWatchVideoDialog
import com.zallador.common.api.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawTest : TaskTest() {

    /** Earns gold through the server's own gold call (each doubled task gives 100). */
    private fun earn(times: Int) = repeat(times) {
        // Calls the server directly, so the module learns of the gold only when the page loads its
        // balance.
        RetrofitClient.api.addGold(AddGold().apply { source = "7"; isDouble = "1" }).execute()
    }

    /**
     * The link that the manifest must route to ChangeActivity, with change=true.
     */
    private fun link() = Intent(Intent.ACTION_VIEW, Uri.parse("activity://com.zallador.newmirror/change?change=true"))

    @Test
    fun balanceAmountsRulesBindAdThenWithdrawal() {
        earn(10)
        val page = Robolectric.buildActivity(ChangeActivity::class.java, Manager.getInstance().changeActivity).setup().get()
        // The balance loads asynchronously. Ten earn calls give 1000 gold.
        await { page.allGoldNum.get() == "1000" }
        // 1000 gold at the rate of 10000 gold to one unit shows as 0.10.
        assertEquals("0.10元", page.allMoney.get())
        // Option 1 needs 1000 gold. Tapping "100" selects option 2, which needs 1000000 gold (100
        // × 10000), and tapping "0.1" selects option 1 again.
        assertEquals(listOf(1, 1000), listOf(page.pos.get(), page.needGoldNum.get()))
        page.tap("100")
        assertEquals(listOf(2, 1000000), listOf(page.pos.get(), page.needGoldNum.get()))
        page.tap("0.1")
        assertEquals(listOf(1, 1000), listOf(page.pos.get(), page.needGoldNum.get()))

        page.tap("提现规则")
        val rules = shadowOf(page).nextStartedActivity
        assertEquals(Web::class.java.name, rules.component!!.className)
        val web = Robolectric.buildActivity(Web::class.java, rules).setup().get()
        assertEquals("https://server.example/task/rule.html", web.url.get())
        assertEquals("提现规则", web.myTitle.get())

        // The first attempt plays a video, then asks for a WeChat bind. Once bound, the hint
        // dialog returns, and a second video completes the withdrawal.
        page.tap("立即提现")
        shown<HintWatchVideoDialog>().tap("看视频提现")
        watchAd()
        shown<BindWechatDialog>().tap("绑定微信")
        await { dialog() is HintWatchVideoDialog }
        shown<HintWatchVideoDialog>().tap("看视频提现")
        watchAd()
        await { dialog() is ChangeSuccessDialog }
        val state = serverState()
        // All 1000 gold is spent, the server marks the user as withdrawn, and the page moves its
        // selection to option 2.
        assertEquals(0L, state.gold.toLong())
        assertEquals(1, state.isWithdraw)
        assertEquals(listOf(2, 1000000), listOf(page.pos.get(), page.needGoldNum.get()))
        shown<ChangeSuccessDialog>().tap("知道了")
        assertTrue(page.isFinishing)
    }

    @Test
    fun deepLinkOpensWithdrawAndWithdraws() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        // Both the VIEW intent and an intent carrying only the same data must resolve to
        // ChangeActivity.
        assertEquals(ChangeActivity::class.java.name, pm.resolveActivity(link(), 0)!!.activityInfo.name)
        assertEquals(ChangeActivity::class.java.name, pm.resolveActivity(Intent().setData(link().data), 0)!!.activityInfo.name)

        earn(10)
        // WeChat is bound on the server before re-initialising with the same uuid, so the module
        // starts with the bound state.
        RetrofitClient.api.bindUserWechat(com.jalrabex.task.api.models.BindUserWechatReq().apply { code = "wx" }).execute()
        initModule(Manager.getInstance().uuid)
        // Opening from the link goes straight to a successful withdrawal, with no taps.
        Robolectric.buildActivity(ChangeActivity::class.java, link()).setup()
        await { dialog() is ChangeSuccessDialog }
        assertEquals(1, serverState().isWithdraw)
    }
}
