/*
 * Shows a full-screen loading dialog that back presses do not close, with one of two indicators
 * chosen by the "isGenuine" config flag, read once during construction. When the flag is false, it
 * shows a text view and plays a GIF in ivFunLoading through a Coil loader built for this dialog.
 * When it is true, it shows the gp_true_loading group and spins iv_loading_out with a linear view
 * animation. onStart makes the window transparent and then sizes it to the display, and onStop
 * clears the animation only in the animated case.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.image.AppConfig
import app.image.StatusBarUtils
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.zallador.common.R

/**
 * loading对话框
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.loading_dialog_style) {
    private var loadingImage: ImageView? = null
    /**
     * Cached in initLoading so that onStop clears the animation only for the branch that started
     * one.
     */
    private var isGenuine = false

    init {
        setContentView(R.layout.dialog_loading)
        initLoading()
    }

    override fun onStart() {
        super.onStart()
        StatusBarUtils.setTransparent(this.window)     // 全面屏
        this.window?.let {
            val defaultDisplay = it.windowManager.defaultDisplay
            val attributes = it.attributes
            it.apply {
                attributes.height = defaultDisplay.height
                attributes.width = defaultDisplay.width
                decorView.setPadding(0, 0, 0, 0)
                this.attributes = attributes
            }
        }
    }

    /**
     * This empty override means back presses never cancel the dialog, so only a dismiss call from
     * code closes it.
     */
    override fun onBackPressed() {
    }

    override fun onStop() {
        super.onStop()
        if (isGenuine) {
            loadingImage?.clearAnimation()
        }
    }

    fun initLoading() {
        isGenuine = AppConfig.getInstance().getBoolean("isGenuine", false)
        val genuineGroup: Group = findViewById(R.id.gp_true_loading)
        val plainLoadingText: TextView = findViewById(R.id.tv_loading_false)
        // Hidden first, so it stays gone on the GIF path; the else branch makes it visible again.
        genuineGroup.visibility = View.GONE
        //判断那种loading
        if (!isGenuine) {
            loadingImage = findViewById(R.id.ivFunLoading)
            plainLoadingText.visibility = View.VISIBLE
            loadingImage?.let {
                // GIF decoding: platform decoder from API 28, bundled decoder below
                val imageLoader = ImageLoader.Builder(it.context)
                    .components {
                        add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
                    }
                    .build()
                it.load(R.drawable.wait_loading, imageLoader)
            }
        } else {
            genuineGroup.visibility = View.VISIBLE
            loadingImage = findViewById(R.id.iv_loading_out)
            val loadAnimation =
                AnimationUtils.loadAnimation(context, R.anim.loading_ainm)
            loadAnimation.interpolator = LinearInterpolator()
            loadingImage?.startAnimation(loadAnimation)
        }
    }
}
