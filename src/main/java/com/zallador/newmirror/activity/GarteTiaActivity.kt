/*
 * Shows a waiting screen while a photo is prepared and sent for generation, then passes the output
 * to the next screen. initData reads the intent extras and the shared entry type, then starts a
 * looping loading image, a five-second progress countdown, the reward ad manager and the LiveData
 * observers. onFileReady rotates, crops or scales the input and then loads the reward ad. The
 * generation request is made only from the ad's fail or close callback, and every result LiveData
 * feeds handleGeneratedPhoto, which stores the output path in MediaCache, opens the next screen or
 * returns a result, and finishes.
 */
package com.zallador.newmirror.activity

import ad.AdCallback
import ads.AdIds
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.cache.MediaCache
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.zallador.common.ui.base.BaseActivity
import com.zallador.newmirror.R
import constant.PhotoType
import databinding.LayoutGeneratePictureWaitingBinding
import app.image.AppConfig
import app.image.BitmapScaler
import app.image.MediaSaver
import app.image.ToastHelper
import ad.reward.RewardAdManager
import app.gartetia.GarteTiaViewModel

class GarteTiaActivity : BaseActivity() {

    // 通过反射用 LayoutInflater 创建绑定，并设为内容视图
    private val binding: LayoutGeneratePictureWaitingBinding by lazy {
        (LayoutGeneratePictureWaitingBinding::class.java
            .getMethod("ods6AN", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutGeneratePictureWaitingBinding)
            .also { setContentView(it.root) }
    }

    /**
     * Assigned only in startCountDown; cancelCountDown and onDestroy need it set, since reading an
     * unassigned lateinit throws.
     */
    private lateinit var countDownTimer: CountDownTimer

    private var isBackLens = false
    /**
     * Percentage shown by both the progress bar and the text label, changed only through
     * updateProgress.
     */
    private var progress = 0
    private var photoType = PhotoType.PHOTO_ANIMATION.code
    private var photoRequestCode = 0
    /**
     * When true, an expression result is returned to the calling activity instead of opening the
     * editor.
     */
    private var isResult = false
    /**
     * The value 3 makes onFileReady copy the prepared image to the gallery.
     */
    private var enterType = 0
    /**
     * Input image path; onFileReady replaces it with the rotated or processed copy.
     */
    private var filePath = ""
    private var rewardAd: RewardAdManager? = null
    private val viewModel: GarteTiaViewModel by viewModels()

    override fun initViews() {
        // Logs an analytics event for the current entry type; any other value logs nothing.
        when (MediaCache.fakefunEnterType) {
            PhotoType.PHOTO_ANIMATION.code -> {
                AnalyticsTracker.trackAnimationPhoto("动图生成页")
            }
            PhotoType.PHOTO_EXPRESSION.code -> {
                AnalyticsTracker.trackExpressionPhoto("表情编辑生成页")
            }
            PhotoType.PHOTO_BEAUTY_FACE.code -> {
                AnalyticsTracker.trackBeautyFacePhoto("一键美颜加照片生成页")
            }
            PhotoType.PHOTO_OPEN_EYE.code -> {
                AnalyticsTracker.trackOpenEyePhoto("闭眼转睁眼生成页")
            }
        }

        onFileReady()
    }

    /**
     * Needs filePath, isBackLens and enterType already read by initData. An empty path here means
     * decoding or saving failed, so the screen closes without loading the ad, and no generation
     * request is made.
     */
    private fun onFileReady() {
        filePath = rotateIfNeeded(filePath)
        if (filePath.isEmpty()) {
            finish()
        } else {
            if (enterType == 3) {
                MediaSaver.saveImageToGallery(this, filePath) { }
            }
            loadRewardAd(AdIds.getBannerAdId(), AdIds.getRewardVideoTitle())
        }
    }

    /**
     * Three cases: back-lens input is cropped to the screen and also scaled if large, a large
     * non-back-lens input is decoded scaled down, and anything else keeps its path unchanged.
     */
    private fun processImagePath(path: String): String {
        var resultPath = path
        val isLarge = BitmapScaler.isLargeImage(path)
        if (isBackLens || isLarge) {
            var bmp: Bitmap? = null
            if (isBackLens) {
                bmp = MediaSaver.decodeAndCropToScreen(this, path, true)
                if (isLarge && bmp != null) bmp = BitmapScaler.scaleBitmap(bmp)
            } else {
                // 大图但无需裁剪镜头
                bmp = BitmapScaler.decodeScaledFile(path)
            }
            if (bmp == null) {
                ToastHelper.show("图片生成出错")
                resultPath = ""
            }
            if (bmp != null) {
                // The success callback sets resultPath to the saved JPEG and the failure callback
                // clears it. An empty return tells onFileReady to stop.
                MediaSaver.saveBitmapAsJpeg(bmp, { resultPath = it }) {
                    ToastHelper.show(it)
                    resultPath = ""
                }
            }
        }
        return resultPath
    }

    private fun observeViewModel() {
        // A session message cancels the whole flow: the countdown stops and the screen closes.
        viewModel.sessionResult.observe(this) {
            ToastHelper.show(it)
            cancelCountDown()
            finish()
        }
        // The four result streams share one handler.
        viewModel.resultBuffer.observe(this) {
            handleGeneratedPhoto(it)
        }
        viewModel.imageResult.observe(this) {
            handleGeneratedPhoto(it)
        }
        viewModel.faceResult.observe(this) {
            handleGeneratedPhoto(it)
        }
        viewModel.animationResult.observe(this) {
            handleGeneratedPhoto(it)
        }
    }

    private fun handleGeneratedPhoto(outPath: String?) {
        cancelCountDown()
        // A step of 100 pins the bar to full whatever the current value is.
        updateProgress(100)
        if (outPath.isNullOrEmpty()) {
            ToastHelper.show("图片生成失败")
            finish()
            return
        }

        // Animation output goes to videoString, every other type to bitmapString, where the next
        // screen reads it.
        if (photoType == PhotoType.PHOTO_ANIMATION.code) {
            MediaCache.videoString = outPath
        } else {
            MediaCache.bitmapString = outPath
        }

        if (photoType == PhotoType.PHOTO_EXPRESSION.code) {
            // The editor receives filePath, the prepared input, not outPath; outPath reaches it
            // only through MediaCache.bitmapString.
            runUnlessResult {
                ChangeExpressionActivity.start(filePath)
            }
        } else if (photoType == PhotoType.PHOTO_ANIMATION.code
            || photoType == PhotoType.PHOTO_OPEN_EYE.code
            || photoType == PhotoType.PHOTO_BEAUTY_FACE.code
        ) {
            ResultActivity.start()
        }
        finish()
    }

    private fun cancelCountDown() {
        countDownTimer.cancel()
    }

    override fun initData() {
        // The type comes from MediaCache, not the intent, so callers must set fakefunEnterType
        // before launching.
        photoType = MediaCache.fakefunEnterType
        filePath = intent.getStringExtra("filePath").orEmpty()
        isResult = intent.getBooleanExtra("isResult", false)
        isBackLens = intent.getBooleanExtra("isBackLens", false)

        enterType = intent.getIntExtra("enterType", 0)

        if (photoType == PhotoType.PHOTO_ANIMATION.code) {
        } else if (photoType == PhotoType.PHOTO_EXPRESSION.code
            || photoType == PhotoType.PHOTO_OPEN_EYE.code
        ) {
            // Only expression and open-eye read this code; for other types it stays 0.
            photoRequestCode = intent.getIntExtra("photo_request_code", 0)
        }

        val imageLoader = ImageLoader.Builder(binding.ivLoading.context)
            .components {
                // ImageDecoderDecoder needs API 28 (P), so older devices fall back to GifDecoder
                // to animate the loading drawable.
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }
            .build()
        imageLoader.enqueue(
            ImageRequest.Builder(binding.ivLoading.context)
                .data(R.drawable.generate_picture_loading)
                .placeholder(R.drawable.generate_picture_loading)
                .target(binding.ivLoading)
                .build()
        )
        initRewardAd()
        startCountDown()
        observeViewModel()
    }

    private fun initRewardAd() {
        // The generation request starts from the ad callbacks, both when the ad fails and when it
        // closes. Nothing is requested until the ad reports back.
        rewardAd = RewardAdManager(this, true, object : AdCallback {
            override fun onAdShowSuccess() {
            }

            override fun onAdShowFail() {
                dispatchByPhotoType()
            }

            override fun onAdClose() {
                dispatchByPhotoType()
            }

        })
    }

    private fun startCountDown() {
        // Ticks every 50 ms for 5 s, each adding 1%, so the bar creeps toward 100 while waiting;
        // onFinish adds 0 and leaves the value unchanged.
        countDownTimer = object : CountDownTimer(5000L, 50) {
            override fun onTick(millisUntilFinished: Long) {
                updateProgress(1)
            }

            override fun onFinish() {
                updateProgress(0)
            }
        }
        countDownTimer.start()
    }

    private fun updateProgress(step: Int) {
        // For example, progress 40 with step 1 becomes 41, and step 100 sets it to 100.
        progress = if (step < 100) progress + step else 100
        binding.progressBar.progress = progress

        val spannableString = SpannableString("$progress%")
        // For "41%" the index is 2, so the span covers only the digits and the percent sign keeps
        // the default color.
        val index = spannableString.indexOf("%")

        // The click handler is empty; the span is used only to color the digits and remove the
        // underline.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_FEDB85)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(clickableSpan, 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // LinkMovementMethod makes the clickable span active, and the transparent highlight stops
        // the text flashing when touched.
        binding.tvProgress.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProgress.highlightColor = Color.TRANSPARENT

        binding.tvProgress.text = spannableString
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountDown()
        rewardAd?.release()
    }

    /**
     * A photoType matching none of these makes no request, so no result arrives and the screen
     * waits.
     */
    private fun dispatchByPhotoType() {
        when {
            photoType == PhotoType.PHOTO_ANIMATION.code -> viewModel.requestPhotoAnimation(this, filePath)
            photoType == PhotoType.PHOTO_EXPRESSION.code -> viewModel.requestPhotoExpress(this, filePath, photoRequestCode)
            photoType == PhotoType.PHOTO_BEAUTY_FACE.code -> viewModel.requestPhotoBeautyFace(this, filePath)
            photoType == PhotoType.PHOTO_OPEN_EYE.code -> viewModel.requestPhotoOpenEye(this, filePath)
        }
    }

    private fun loadRewardAd(slotId: String?, placement: String?) {
        rewardAd?.init(AppConfig.getInstance().get("oaIdOrImei"), slotId, placement, 1)
    }

    /**
     * In result mode the original filePath is returned with RESULT_OK; handleGeneratedPhoto then
     * finishes, which delivers it to the caller.
     */
    private fun runUnlessResult(action: () -> Unit) {
        if (!isResult) {
            action()
        } else {
            val intent = Intent()
            intent.putExtra("extra_file_path", filePath)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * A positive rotation decodes the file, rotates it about (0, 0), saves it as JPEG and
     * processes that copy. Zero rotation processes the original path directly. A failed save
     * leaves the result empty.
     */
    private fun rotateIfNeeded(path: String): String {
        var resultPath = ""
        val angle = ImageUtils.getRotateDegree(path)
        if (angle > 0) {
            val bmp = BitmapFactory.decodeFile(path)
            val rotated = ImageUtils.rotate(bmp, angle, 0f, 0f)
            MediaSaver.saveBitmapAsJpeg(rotated, { resultPath = processImagePath(it) }) {
                ToastHelper.show(it)
            }
        } else {
            resultPath = processImagePath(path)
        }
        return resultPath
    }

    companion object {
        /**
         * Leaves isResult false and the request code 0, so an expression result opens the editor.
         * A null isBackLens is sent as false.
         */
        fun startPhotoActivity(filePath: String, enterType: Int, isBackLens: Boolean? = null) {
            val intent = Intent(Utils.getApp(), GarteTiaActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("enterType", enterType)
            intent.putExtra("isBackLens", isBackLens ?: false)
            ActivityUtils.startActivity(intent)
        }

        /**
         * Sets neither enterType nor isBackLens, so they read as 0 and false: no gallery copy and
         * no screen crop.
         */
        fun startPhotoActivityForResult(activity: Activity, filePath: String, photoRequestCode: Int, isResult: Boolean, requestCode: Int) {
            val intent = Intent(activity, GarteTiaActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("isResult", isResult)
            intent.putExtra("photo_request_code", photoRequestCode)
            ActivityUtils.startActivityForResult(activity, intent, requestCode)
        }
    }
}
