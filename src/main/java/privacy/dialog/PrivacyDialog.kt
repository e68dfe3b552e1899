/*
 * Shows a centered consent dialog that can be left only through its two buttons, reporting the
 * choice to the AgreementListener passed in. A checkbox drives the agreed flag and the agree
 * button's background. The agree button confirms only while agreed is true and otherwise shows a
 * toast. Two clickable spans in the prompt open PrivacyActivity with 0 or 1. Each button listener
 * disables its view and re-enables it through a delayed Runnable.
 */
package privacy.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.image.ToastHelper
import com.zallador.app_real.R
import com.zallador.common.activity.PrivacyActivity

class PrivacyDialog(val listener: AgreementListener) : DialogFragment() {

    /**
     * Mirrors the checkbox. initView seeds it from the box, updateCheckBackground changes it, and
     * AgreeClickListener reads it through isAgreed.
     */
    private var agreed = false

    interface AgreementListener {
        fun confirm()
        fun cancel()
    }

    companion object {
        private fun isAgreed(dialog: PrivacyDialog): Boolean {
            return dialog.agreed
        }

        /**
         * A filled background while checked and an outline while unchecked, so the agree button
         * shows whether a tap will confirm.
         */
        private fun updateCheckBackground(view: View, dialog: PrivacyDialog, check: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                dialog.agreed = true
                view.background = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.bg_theme_filled)
            } else {
                dialog.agreed = false
                view.background = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.bg_theme_stroke)
            }
        }
    }

    /**
     * requestFeature only takes effect before content is added to the window, which is why this
     * runs at the start of onCreateView. Each window!! throws if there is no dialog.
     */
    private fun configureWindow() {
        val window = dialog?.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        dialog?.window!!.attributes = params
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Neither an outside touch nor back closes the dialog, so only the two buttons end it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        configureWindow()
        val view = inflater.inflate(2131492946, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Sets the width to 80% of the display width; for example, 1080 px gives 864. Without an
        // activity the width falls back to 0.
        dialog?.let {
            val displayMetrics = DisplayMetrics()
            var ratio = 0.8
            val windowWidth = activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)?.run {
                displayMetrics.widthPixels
            } ?: 0
            it.window!!.setLayout(
                (windowWidth * ratio).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun initView(view: View) {
        val tvConfirm: View = view.findViewById(R.id.tv_agree)
        tvConfirm.setOnClickListener(AgreeClickListener(tvConfirm, this))
        val tvCancel: View = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(CancelClickListener(tvCancel, this))

        val cb: CheckBox = view.findViewById(R.id.cb_agree)
        cb.setOnCheckedChangeListener { check, isChecked ->
            updateCheckBackground(tvConfirm, this, check, isChecked)
        }
        // Setting a listener does not fire it for the current state, so the flag is synced here by
        // hand.
        agreed = cb.isChecked

        val spanText = SpannableString(getString(R.string.prompt_privacy_dialog))
        // Each linked title, brackets included, is six characters long
        val userStart = spanText.indexOf("《用户协议》")
        val userEnd = userStart + 6
        val privacyStart = spanText.indexOf("《隐私政策》")
        val privacyEnd = privacyStart + 6
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The first span opens PrivacyActivity with 0 and the second with 1.
                PrivacyActivity.start(0, requireActivity())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both spans draw in the theme colour without underline, so the titles look like
                // coloured text rather than default links.
                ds.color = resources.getColor(R.color.theme)
                ds.isUnderlineText = false
            }
        }, userStart, userEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.start(1, requireActivity())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.theme)
                ds.isUnderlineText = false
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val tvContent: TextView = view.findViewById(R.id.tv_content)
        // ClickableSpan gets taps only with LinkMovementMethod, and the transparent highlight
        // hides the tap flash.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT
        tvContent.text = spanText
    }

    class CancelClickListener(private val view: View, private val dialog: PrivacyDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Dismisses before notifying the listener, so the dialog is already closing when
            // cancel runs.
            view.isClickable = false
            dialog.dismiss()
            dialog.listener.cancel()
            // Blocks repeated taps for one second
            view.postDelayed(CancelResetTask(view), 1000)
        }
    }

    class CancelResetTask(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    class AgreeClickListener(private val view: View, private val dialog: PrivacyDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.isClickable = false
            // Without agreement only the toast appears and the dialog stays open. With agreement
            // the dialog is dismissed, then confirm is called.
            if (!isAgreed(dialog)) {
                ToastHelper.show("您需要同意本隐私政策才能继续使用")
            } else {
                dialog.dismiss()
                dialog.listener.confirm()
            }
            // Blocks repeated taps for one second
            view.postDelayed(AgreeResetTask(view), 1000)
        }
    }

    class AgreeResetTask(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

}
