/*
 * Works as a PermissionX rationale fragment that shows content in the dialog_permission layout and
 * returns permissions as the list to request. onCreateView sets up the window, inflates the layout
 * and stores the agree and cancel views. onStart then widens the window to 85% of the display
 * width, with height wrapping content.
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
import com.permissionx.guolindev.dialog.RationaleDialogFragment
import com.zallador.common.R

/**
 * Same layout as PermissionDialog, but button handling goes to RationaleDialogFragment through
 * getPositiveButton and getNegativeButton.
 */
class PermissionInfoDialog(private val content: String, private val permissions: List<String>) : RationaleDialogFragment() {
    override fun getPermissionsToRequest(): List<String> = permissions

    /**
     * Both views stay null until bindViews runs from onCreateView.
     */
    private var agreeView: TextView? = null
    private var cancelView: TextView? = null
    fun setupWindow() {
        val layoutParams = dialog?.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        dialog?.window!!.attributes = layoutParams
        dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getPositiveButton(): View {
        // The !! turns a call made before onCreateView into a NullPointerException.
        return agreeView!!
    }
    /**
     * Same precondition as getPositiveButton: null until bindViews.
     */
    override fun getNegativeButton(): View {
        return cancelView!!
    }

    fun bindViews(parent: View) {
        val tvContent: TextView = parent.findViewById(R.id.tv_content)
        tvContent.text = content
        agreeView =  parent.findViewById(R.id.tv_agree)
        // Unlike PermissionDialog, this sets no click listeners; the views are only kept for the
        // two button getters.
        cancelView = parent.findViewById(R.id.tv_cancel)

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

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Example: a display 1440 pixels wide gives 1224; if activity is null, the metrics
            // stay zero and the width becomes 0.
            val width = (displayMetrics.widthPixels * 0.85).toInt()
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


}
