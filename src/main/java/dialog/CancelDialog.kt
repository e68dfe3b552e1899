/*
 * A confirm/cancel dialog fragment that back press and outside touches cannot dismiss. Each button
 * dismisses it and then calls the matching listener method. onCreateView configures the window
 * before inflating the layout and wiring the two buttons. onStart later sizes the window.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.zallador.app_real.R

class CancelDialog(var listener: ClickListener) : DialogFragment() {

    interface ClickListener {
        fun onConfirm()
        fun cancel()
    }

    private fun onCancelClick(view: View) {
        // dismiss runs before the callback, so the listener is notified with the dialog already
        // closing.
        dismiss()
        listener.cancel()
    }

    private fun onAgreeClick(view: View) {
        dismiss()
        listener.onConfirm()
    }

    fun initView(view: View) {
        view.findViewById<View>(R.id.tv_agree).setOnClickListener {
            onAgreeClick(it)
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(it)
        }
    }

    fun initWindow() {
        val window = dialog?.window
        val attr = window!!.attributes
        attr.gravity = Gravity.CENTER
        dialog?.window!!.attributes = attr
        // requestFeature must run before the window's content is set, which is why initWindow is
        // called before inflation in onCreateView.
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        // With both flags off, only the two buttons close the dialog.
        dialog?.setCancelable(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        val window: Window
        if (dialog != null) {
            // requireDialog cannot fail here because the null check above has confirmed the dialog
            // exists.
            window = requireDialog().window!!
            val displayMetrics = DisplayMetrics()
            if (activity != null) {
                requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            }
            // Width is 80% of the screen, for example 864 px on a 1080 px display; the height
            // wraps the content. If no activity is attached the metrics stay zero and
            // the width becomes 0.
            window.setLayout((0.8 * displayMetrics.widthPixels).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        initWindow()
        val view = inflater.inflate(R.layout.dialog_cancel_right, container, false)
        initView(view)
        return view
    }
}
