/*
 * Base fragment that inflates the given layout, calls the subclass hooks initViews and then
 * initData once its view exists, and owns a single non-cancelable loading dialog. showLoading and
 * dismissLoading post to the UI thread through mContext, which is only assigned in onCreate, so
 * they cannot be called before then. The dialog is dismissed and dropped when the view is
 * destroyed.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.image.NetLog
import ui.dialog.LoadingDialog

abstract class BaseDialogFragment(@LayoutRes private val layoutId: Int) : Fragment(layoutId) {
    private var loadingDialog: LoadingDialog? = null
    protected var rootView: View? = null
    private var resumed = false
    private var viewCreated = false
    lateinit var mContext: FragmentActivity
    private var active: Boolean = false
    protected abstract fun initViews()
    protected abstract fun initData()

    /**
     * Reuses the cached dialog or builds one with no dim that back and outside touches cannot
     * cancel; if building or showing throws, the cache is cleared so the next call rebuilds.
     */
    private fun showDialog(baseFragment: BaseDialogFragment) {
        try {
            val dialog =
                baseFragment.loadingDialog ?: LoadingDialog(baseFragment.mContext)
                    .apply {
                        baseFragment.loadingDialog = this

                        this.window?.setDimAmount(0f)
                        this.setCancelable(false)
                        this.setCanceledOnTouchOutside(false)
                    }

            if (dialog.isShowing) {
                return
            }
            dialog.show()
        } catch (e: Exception) {
            baseFragment.loadingDialog = null
            NetLog.errorLog(e.message)
        }
    }

    private fun dismissDialog(baseFragment: BaseDialogFragment) {
        with(baseFragment.loadingDialog) {
            if (this != null) {
                if (this.isShowing) {
                    this.dismiss()
                }
            }
            // Clearing the reference after every dismiss means the next showDialog builds a fresh
            // dialog.
            baseFragment.loadingDialog = null;
        }
    }

    fun showLoading() {
        mContext.runOnUiThread {
            showDialog(this)
        }

    }

    fun dismissLoading() {
        mContext.runOnUiThread {
            dismissDialog(this)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context as FragmentActivity
    }


    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog(this)
        rootView = null
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        active = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        active = true
        resetFlags()
    }

    /**
     * Both flags are cleared only once view creation and resume have both happened, whichever of
     * the two comes last.
     */
    private fun resetFlags() {
        if (viewCreated && active) {
            viewCreated = false
            active = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        initViews()
        initData()
        resetFlags()
    }
}
