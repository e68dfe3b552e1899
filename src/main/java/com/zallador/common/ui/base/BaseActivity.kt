/*
 * Gives screens a shared base. onCreate sets a translucent, light-mode status bar and assigns
 * mContext. It then calls preInit, initData and initViews in that order, and registers the
 * activity with ActivityTracker; onDestroy unregisters it. The class owns a single lazily built
 * loading dialog that the two async methods show and dismiss on the UI thread. After setup it
 * overlays a banner that reads and flips the "private_is_open_ad" flag in AppConfig.
 */
package com.zallador.common.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.zallador.common.CommonApplication
import com.zallador.common.R
import databinding.PrivacyBannerBinding
import ui.dialog.LoadingDialog
import utils.ActivityTracker
import app.image.AppComponents
import app.image.AppConfig
import app.image.DensityUtils
import app.image.NetLog
import app.image.StatusBarUtils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned to this in onCreate before initData and initViews run, so subclasses can use it
     * there; reading it earlier throws because it is lateinit.
     */
    lateinit var mContext: FragmentActivity

    var loadingDialog: LoadingDialog? = null

    open fun getLogTag(): String {
        return try {
            javaClass.name
        } catch (e: Exception) {
            "BaseActivity"
        }
    }

    /**
     * Callable from any thread because the work is posted with runOnUiThread. The dialog is built
     * once, non-cancelable and with no dim, and a call while it is already showing returns early.
     * If building or showing throws, the field is cleared so the next call builds a fresh dialog.
     */
    fun showLoadingDialogAsync() {
        runOnUiThread {
            try {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this@BaseActivity)
                    loadingDialog?.window?.setDimAmount(0f)
                    loadingDialog?.setCancelable(false)
                    loadingDialog?.setCanceledOnTouchOutside(false)
                } else if (loadingDialog?.isShowing == true) {
                    return@runOnUiThread
                }

                loadingDialog?.show()
            } catch (e: Exception) {
                loadingDialog = null
                NetLog.errorLog(e.message)
            }
        }
    }

    /**
     * The field is cleared even when the dialog was not showing, so the next
     * showLoadingDialogAsync builds a new dialog.
     */
    fun dismissLoadingDialogAsync() {
        runOnUiThread {
            if (loadingDialog != null && loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
            loadingDialog = null
        }
    }

    abstract fun initData()

    abstract fun initViews()

    fun preInit(){
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        StatusBarUtils.setTranslucent(this)
        StatusBarUtils.setLightMode(this, true)
        mContext = this

        preInit()
        initData()
        initViews()

        ActivityTracker.register(this)

        NetLog.errorLog(getLogTag())


        val appConfig = AppConfig.getInstance()

        // The first activity creation writes true here; later ones keep what was toggled on an
        // earlier screen.
        appConfig.putBoolean("private_is_open_ad", appConfig.getBoolean("private_is_open_ad", true))


        showPrivacyBanner()
    }

    fun showPrivacyBanner() {
        val app = AppComponents.appComponent

        // With the "newMirror" flavor the banner is added only while isMirrorOn() is true; every
        // other flavor always gets it.
        if (app.getFlavor() == "newMirror" && !app.isMirrorOn()) {
            return
        }

        val banner = PrivacyBannerBinding.inflate(LayoutInflater.from(this), null, false)

        val appConfig = AppConfig.getInstance()
        // isOpen is captured by the click listener, so each tap flips this local copy, persists it
        // and rewrites the label from the same string resource.
        var isOpen = appConfig.getBoolean("private_is_open_ad")
        banner.bannerText.text = getString(R.string.private_is_open_ad,if (isOpen)"开" else "关")
        banner.adToggle.setOnClickListener {
            isOpen = !isOpen
            appConfig.putBoolean("private_is_open_ad", isOpen)
            banner.bannerText.text = getString(
                R.string.private_is_open_ad,
                if (isOpen) "开" else "关"
            )
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.TOP
        )
        // Added with addContentView on top of whatever layout initViews set, pinned top-start and
        // pushed 100dp down.
        layoutParams.topMargin = DensityUtils.dpToPx(CommonApplication.context, 100f)
        addContentView(banner.root, layoutParams)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.unregister(this)
    }
}
