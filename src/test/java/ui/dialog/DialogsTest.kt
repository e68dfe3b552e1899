/*
 * Checks four DialogFragments shown from an activity. A permission explanation dialog and a cancel
 * dialog report confirm or cancel and then dismiss themselves. A PermissionX rationale dialog
 * exposes its buttons and permission list. A privacy dialog cannot be cancelled, ignores agree
 * until its box is ticked, and opens the legal page for each link in its text. The helpers run
 * pending main-looper work so that showing and dismissal have taken effect before each assertion.
 */
package ui.dialog

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.zallador.app_real.R
import com.zallador.common.activity.AboutActivity
import com.zallador.common.activity.PrivacyActivity
import dialog.CancelDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privacy.dialog.PrivacyDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * setup brings the activity through its lifecycle so that its fragment manager can show
     * dialogs.
     */
    private val host: AppCompatActivity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    /**
     * Callbacks append to this list, so the assertions check both which callbacks ran and their
     * order.
     */
    private val calls = ArrayList<String>()

    /**
     * executePendingTransactions attaches the fragment, and idling the main looper lets the dialog
     * window appear; requireView then gives the content to search.
     */
    private fun show(dialog: DialogFragment): View {
        dialog.show(host.supportFragmentManager, "dialog")
        host.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.requireDialog().isShowing)
        return dialog.requireView()
    }

    /**
     * Idling after the click lets any dismissal triggered by the click finish before isAdded is
     * checked.
     */
    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The string is the message the dialog displays, compared with tv_content below.
     */
    private fun permissionDialog() = PermissionDialog("需要相机权限", object : PermissionDialog.PermissionClickCallback {
        override fun onConfirm() { calls.add("confirm") }
        override fun cancel() { calls.add("cancel") }
    })

    private fun cancelDialog() = CancelDialog(object : CancelDialog.ClickListener {
        override fun onConfirm() { calls.add("confirm") }
        override fun cancel() { calls.add("cancel") }
    })

    private fun privacyDialog() = PrivacyDialog(object : PrivacyDialog.AgreementListener {
        override fun confirm() { calls.add("confirm") }
        override fun cancel() { calls.add("cancel") }
    })

    @Test
    fun permissionExplanationDialogsAgreeAndCancel() {
        val agree = permissionDialog()
        val view = show(agree)
        assertEquals("需要相机权限", view.findViewById<TextView>(R.id.tv_content).text.toString())
        click(view, R.id.tv_agree)
        // Dismissal removes the fragment, so isAdded turns false after either button.
        assertFalse(agree.isAdded)
        val cancel = permissionDialog()
        click(show(cancel), R.id.tv_cancel)
        assertFalse(cancel.isAdded)
        assertEquals(listOf("confirm", "cancel"), calls)

        // The PermissionX rationale dialog hands its own buttons and permissions to PermissionX.
        val info = PermissionInfoDialog("需要存储权限", listOf("android.permission.CAMERA"))
        val infoView = show(info)
        // The buttons handed out must be the very views in the layout, not merely views with equal
        // ids.
        assertSame(infoView.findViewById<View>(R.id.tv_agree), info.positiveButton)
        assertSame(infoView.findViewById<View>(R.id.tv_cancel), info.negativeButton)
        assertEquals(listOf("android.permission.CAMERA"), info.permissionsToRequest)
    }

    @Test
    fun cancelDialogConfirmAndCancel() {
        val confirm = cancelDialog()
        click(show(confirm), R.id.tv_agree)
        assertFalse(confirm.isAdded)
        val cancel = cancelDialog()
        click(show(cancel), R.id.tv_cancel)
        assertFalse(cancel.isAdded)
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    @Test
    fun privacyConsentNeedsTheTickThenAgreesOrCancels() {
        val dialog = privacyDialog()
        val view = show(dialog)
        assertFalse(shadowOf(dialog.requireDialog()).isCancelable)
        // Unticked: agree keeps the dialog up and reports nothing.
        click(view, R.id.tv_agree)
        assertTrue(dialog.isAdded)
        assertTrue(calls.isEmpty())

        // Both links open the legal page of their type.
        val text = view.findViewById<TextView>(R.id.tv_content).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The spans are sorted by where they start in the text, so each index matches the link's
        // position.
        links.sortBy { text.getSpanStart(it) }
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The index doubles as the expected type extra: the first link opens type 0 and the second
        // type 1.
        links.forEachIndexed { type, link ->
            link.onClick(view)
            // The shadow application records started activities; nextStartedActivity takes the
            // next one.
            val intent = app.nextStartedActivity
            assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getIntExtra("type", -1))
        }

        view.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        // The test both ticks the box and makes the agree view clickable before clicking it, and
        // this time the click must confirm and dismiss.
        view.findViewById<View>(R.id.tv_agree).isClickable = true
        click(view, R.id.tv_agree)
        assertFalse(dialog.isAdded)
        // The earlier unticked click reported nothing, so confirm is the only entry.
        assertEquals(listOf("confirm"), calls)

        val cancel = privacyDialog()
        click(show(cancel), R.id.tv_cancel)
        assertFalse(cancel.isAdded)
        assertEquals(listOf("confirm", "cancel"), calls)
    }
}
