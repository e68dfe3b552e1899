/*
 * Shows one template image chosen by a list position passed in the launching intent, and lets the
 * user go back or open the camera with the matching background template. Both initData and
 * onNewIntent read the position and pass it to loadTemplate, which rebinds the buttons, shows a
 * loading dialog and starts an asynchronous Coil load into the image view. The listener closes the
 * dialog on every terminal outcome. onResume reports the loaded file name to analytics, so it
 * relies on imageUrl having been set by an earlier loadTemplate call.
 */
package com.zallador.app_real.activity

import android.content.Intent
import android.view.View
import app.image.ImageLoaders
import app.image.NetLog
import app.image.StatusBarUtils
import app.analytics.AnalyticsTracker
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.databinding.ActivityRealTempleSingleBinding
import com.zallador.common.R
import com.zallador.common.ui.base.BaseActivity
import app.ai.TemplateUrls

class RealSingleTempleActivity : BaseActivity() {
    companion object {
        fun start(position: Int) {
            val intent = Intent(Utils.getApp(), RealSingleTempleActivity::class.java)
            intent.putExtra("position", position)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view, so the layout appears
     * only once something touches binding.
     */
    private val binding: ActivityRealTempleSingleBinding by lazy(RealSingleTempleBindingInitializer(this))
    private lateinit var imageUrl: String

    override fun initViews() {

    }

    override fun initData() {
        StatusBarUtils.setStatusBarLight(this, false)
        // A missing extra falls back to position 0, the first template.
        val position = intent.getIntExtra("position", 0)
        loadTemplate(position)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance reloads with the new position.
        val position = intent.getIntExtra("position", 0)
        loadTemplate(position)
    }
    private fun loadTemplate(position: Int) {
        // The listeners are set again on every load, so after onNewIntent the camera button
        // captures the new position rather than the old one.
        binding.backButton.setOnClickListener(::onBackClick)
        binding.cameraButton.setOnClickListener { view -> startCameraWithTemplate(position, view) }
        showLoadingDialogAsync()
        // The position must be a valid index into beautyTemplateUrls, or this lookup throws before
        // any request is sent.
        imageUrl = TemplateUrls.beautyTemplateUrls[position]
        ImageLoaders.buildImageLoader(this).enqueue(
            ImageRequest.Builder(binding.imageView.context)
                .data(imageUrl)
                .crossfade(true)
                .placeholder(R.mipmap.mine_logo)
                .target(binding.imageView)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    // Error, success and cancel each dismiss the dialog shown above, so it cannot
                    // stay open whichever way the request ends.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        NetLog.errorLog(result.toString())
                        dismissLoadingDialogAsync()
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        dismissLoadingDialogAsync()
                    }

                    override fun onCancel(request: ImageRequest) {
                        dismissLoadingDialogAsync()
                    }
                })
                .build()
        )
    }

    override fun onResume() {
        super.onResume()
        // 提取文件名部分（最后一个"/"之后的内容）
        val fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1)
        AnalyticsTracker.trackBackgroundChange("模板详情页", fileName)
    }
    private fun onBackClick(view: View) {
        finish()
    }

    private fun startCameraWithTemplate(position: Int, view: View) {
        // The same position picks the entry from backgroundTemplateUrls, not from the list the
        // image was shown from.
        RealCameraActivity.launch(3, TemplateUrls.backgroundTemplateUrls[position])
    }
}
