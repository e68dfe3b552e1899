/*
 * Shows a message in a centred dialog fragment with a transparent background and agree and cancel
 * buttons. Each button dismisses the dialog and then calls the matching callback method.
 * onCreateView sets up the window, inflates dialog_permission and binds the views; onStart then
 * fixes the width at 85% of the display width, with height wrapping content.
 */
package ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zallador.common.R

class PermissionDialog(
    private val content: String,
    private val listener: PermissionClickCallback
) : DialogFragment() {
    fun bindViews(parent: View) {
        val tvContent: TextView = parent.findViewById(R.id.tv_content)
        tvContent.text = content
        parent.findViewById<View>(R.id.tv_agree).setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
        parent.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener.cancel()
        }
    }

    fun setupWindow() {
        val layoutParams = dialog?.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        dialog?.window!!.attributes = layoutParams
        // requestFeature must run before the dialog's content is installed, which is why
        // setupWindow is called at the start of onCreateView.
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupWindow()
        val view = inflater.inflate(R.layout.dialog_permission,container,false)
        bindViews(view)
        return view
    }
    /**
     * Its methods are called only after the dialog has already been dismissed.
     */
    interface PermissionClickCallback {
        fun onConfirm()
        fun cancel()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Example: a display 1080 pixels wide gives a window 918 pixels wide.
            val width = (displayMetrics.widthPixels * 0.85).toInt()
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
