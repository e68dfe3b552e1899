/*
 * Shows a waiting animation while an image transformation runs, then opens RealResultActivity with
 * the result and closes itself. initData reads the intent extras, starts the animation, creates
 * the reward-ad manager and subscribes to the view model. startGeneration logs analytics, then
 * either sends the request at once (VIP) or loads a reward ad whose close or show-fail callback
 * sends it. Any view-model output ends the screen: a message shows a toast, and a decoded or ready
 * bitmap opens the result screen.
 */
package com.zallador.app_real.activity

import ads.AdIds
import ad.AdCallback
import ad.reward.RewardAdManager
import app.analytics.AnalyticsTracker
import app.image.Base64ImageCodec
import app.image.AppConfig
import app.image.ToastHelper
import app.transition.AiImageViewModel
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zallador.app_real.model.BaiDuCommonModel
import com.zallador.app_real.model.BaiduCartoonFaceModel
import com.zallador.common.ui.base.BaseActivity
import databinding.WaitingBinding

/**
 * 真人照片功能 - 生成中
 * 调用API并显示生成动画
 */
class RealGarteTiaActivity : BaseActivity() {

    private val binding by lazy { WaitingBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private var adLoader: RewardAdManager? = null
    private val viewModel by viewModels<AiImageViewModel>()

    /**
     * Kept at 3 until initData reads the intent extra; 3 is the background-replacement flow and 4
     * the cartoon-face flow, per the analytics calls in startGeneration.
     */
    private var enterType = 3
    private var filePath: String? = ""
    private var templateUrl: String? = ""

    private var lastEnterType: Int = -1
    private var lastStartTime: Long = System.currentTimeMillis()

    companion object {
        // A null templateUrl is stored as an empty string, so the extra is always present for
        // initData to read.
        fun start(filePath: String, enterType: Int, templateUrl: String? = null) {
            val intent = Intent(
                Utils.getApp(),
                RealGarteTiaActivity::class.java
            )
            intent.putExtra("filePath", filePath)
            intent.putExtra("enterType", enterType)
            intent.putExtra("templateUrl", templateUrl ?: "")
            ActivityUtils.startActivity(intent)
        }
    }

    private fun initAdLoader() {
        // Both close and show-fail send the request, so generation goes ahead whether or not the
        // ad was shown. filePath!! throws if the filePath extra was missing.
        adLoader = RewardAdManager(this, true, object : AdCallback {
            override fun onAdClose() {
                viewModel.requestChange(filePath!!, enterType, templateUrl)
            }

            override fun onAdShowFail() {
                viewModel.requestChange(filePath!!, enterType, templateUrl)
            }

            override fun onAdShowSuccess() {}

        })

    }


    /**
     * If decoding fails, no result screen opens, but the activity still finishes.
     */
    private fun openResult(base64Image: String) {
        val bitmap = Base64ImageCodec.decodeBase64ToBitmap(base64Image)
        if (bitmap != null) {
            RealResultActivity.start(bitmap, enterType, templateUrl)
        }
        finish()
    }

    override fun initViews() {
        // Any enterType other than 3 or 4 starts no generation and leaves the animation running.
        when (enterType) {
            3 -> {
                startGeneration(3)
            }
            4 -> {

                startGeneration(4)
            }
        }
    }

    private fun startGeneration(type: Int) {
        lastStartTime = System.currentTimeMillis()
        when (type) {
            3 -> {
                val templateUrl = this.templateUrl
                val templateId = if (templateUrl != null) {
                    // This keeps the text after the last "/", e.g. ".../a/b.png" gives "b.png". With
                    // no "/", lastIndexOf returns -1 and the whole string is kept, and an empty
                    // string gives "".
                    templateUrl.substring(templateUrl.lastIndexOf("/") + 1)
                } else {
                    null
                }
                AnalyticsTracker.trackBackgroundChange("替换背景照片生成页", templateId)
            }
            4 -> {
                AnalyticsTracker.trackCartoonFace("漫画脸照片生成页")
            }

        }
        lastEnterType = type
        // For non-VIP users, this call only starts the ad; the request waits for one of the
        // AdCallback methods.
        val isVip = AppConfig.get().getBoolean("is_vip")
        if (!isVip) {
            // 非会员先加载激励广告，生成任务在广告回调中发起
            val oaIdOrImei = AppConfig.get().getString("oaIdOrImei")
            // The manager is normally created in initData; this creates it again if it is still
            // null, and the second check returns early if that also left it null.
            if (adLoader == null) {
                initAdLoader()
                if (adLoader == null)
                    return
            }
            adLoader?.init(
                oaIdOrImei,
                AdIds.getBannerAdId(),
                AdIds.getRewardVideoTitle(),
                1
            )
        } else {
            viewModel.requestChange(filePath!!, type, templateUrl)
        }
    }


    override fun initData() {
        // The default is 3 when the extra is absent.
        enterType = intent.getIntExtra("enterType", 3)
        filePath = intent.getStringExtra("filePath")
        templateUrl = intent.getStringExtra("templateUrl")
        binding.animationView.start()
        initAdLoader()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Every message is treated as final: it is shown as a toast and the screen closes.
        viewModel.messageData
            .observe(this@RealGarteTiaActivity) { message: String? ->
                ToastHelper.show(message)
                finish()
            }
        viewModel.commonResult
            .observe(this@RealGarteTiaActivity) { result: BaiDuCommonModel ->
                openResult(result.image)
            }
        // The cartoon-face image is nullable; !! throws if the result carries none.
        viewModel.cartoonFaceResult
            .observe(this@RealGarteTiaActivity) { result: BaiduCartoonFaceModel ->
                openResult(result.image!!)
            }
        // This result is already a Bitmap, so it skips the base64 decoding in openResult.
        viewModel.bitmapResult
            .observe(this@RealGarteTiaActivity) {
                onOpenResult(it)
            }
    }

    private fun onOpenResult(mergedBitmap: Bitmap) {
        RealResultActivity.start(
            mergedBitmap,
            enterType,
            templateUrl
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.animationView.stop()
        // Releases the ad manager so its callbacks cannot send a request after the screen is gone.
        adLoader?.release()
    }
}
